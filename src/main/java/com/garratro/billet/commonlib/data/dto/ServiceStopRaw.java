/*
 * Holds a raw service stop as an ObjectBox entity, with getName choosing a label to display.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;

@Entity
@Keep
public class ServiceStopRaw {
    public long id;
    public String address;
    public String name;
    public String shortName;
    public String description;
    public String placeId;
    public long seqno;
    public int type;
    public LatLonRaw latlon;
    public boolean active;

    public String getName() {
        // Falls back through name, shortName and address, skipping null or empty ones. If all
        // three are empty it returns description, which may itself be null or empty.
        return !TextUtils.isEmpty(name) ? name :
                !TextUtils.isEmpty(shortName) ? shortName :
                        !TextUtils.isEmpty(address) ? address : description;
    }
}
