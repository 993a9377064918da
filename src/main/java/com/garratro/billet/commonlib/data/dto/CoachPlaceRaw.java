/*
 * Describes one place in a coach as stored by ObjectBox: identifying strings, a top-left position,
 * a kind held in params, and locked and sold flags. Two nested converters turn the position and
 * the params object into single strings and back, and CoachPlaceRawCursor uses them when it writes
 * an entity.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

@Keep
@Entity
public class CoachPlaceRaw {

    /**
     * Store key: CoachPlaceRawCursor.put sends this value as the key and then copies the key it
     * gets back into this field.
     */
    public long dbId;

    public String id;
    public String coachId;
    public String number;

    public TopLeft topLeft;

    public Params params;
    public boolean locked;
    public boolean sold;

    /**
     * True only when params exists and its kind is exactly "seat"; a null params or a null kind
     * gives false.
     */
    public boolean isSeat() {
        return params != null && "seat".equals(params.kind);
    }

    @Keep
    public static class TopLeft {
        public Double x;
        public Double y;

        public TopLeft(Double x, Double y) {
            this.x = x;
            this.y = y;
        }
    }

    @Keep
    public static class Params {
        public String kind;

        public Params(String kind) {
            this.kind = kind;
        }
    }

    public static class TopLeftConverter implements PropertyConverter<TopLeft, String> {

        @Override
        public TopLeft convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Expects "x;y", e.g. "1.5;2.0" gives TopLeft(1.5, 2.0); fewer than two parts throws
            // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
            String[] split = databaseValue.split(";");
            double x = Double.parseDouble(split[0]);
            double y = Double.parseDouble(split[1]);
            return new TopLeft(x, y);
        }

        @Override
        public String convertToDatabaseValue(TopLeft entityProperty) {
            // Joins x and y with ";", so TopLeft(1.5, 2.0) becomes "1.5;2.0", the form
            // convertToEntityProperty splits.
            return entityProperty == null ? null : entityProperty.x + ";" + entityProperty.y;
        }
    }

    public static class ParamsConverter implements PropertyConverter<Params, String> {

        @Override
        public Params convertToEntityProperty(String databaseValue) {
            // A null database value still yields a Params object, with a null kind, so isSeat then
            // returns false.
            return new Params(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(Params entityProperty) {
            return entityProperty == null ? null : entityProperty.kind;
        }
    }
}
