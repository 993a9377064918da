/*
 * Holds one coach as parsed data, with its places and params, and picks a display name from a JSON
 * localization string.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CoachRaw {
    public String id;
    public String type;
    public boolean active;
    public String name;
    public String regId;
    public String localization;
    public List<CoachPlaceRaw> places;
    public Params params;
    public CoachClassRaw coachClass;

    public String getName(String language) {
        String name;
        try {
            // Falls back to the plain name field, or "" if that is empty, whenever localization is
            // null, not valid JSON, or lacks a non-empty "ar" or "en" entry; e.g.
            // {"ar":"x","en":"y"} gives "x" for "ar" and "y" for any other language.
            String json = localization != null ? localization : "";
            JSONObject localizations = new JSONObject(json);
            if (TextUtils.isEmpty(localizations.optString("ar")) || TextUtils.isEmpty(localizations.optString("en"))) {
                throw new JSONException("");
            }
            name = "ar".equals(language) ? localizations.optString("ar") : localizations.optString("en");
        } catch (JSONException e) {
            name = !TextUtils.isEmpty(this.name) ? this.name : "";
        }
        return name;
    }


    public boolean hasSeats() {
        // Only the exact string "false" in no_seats counts as having seats; null params or any
        // other value gives false.
        return params != null && "false".equals(params.no_seats);
    }

    @Keep
    public static class Params {
        public String seats_count;
        public String coach_cols;
        public String no_seats;
    }
}
