/*
 * Holds a station's id, default name and localizations. getLocalizedName returns the Arabic entry
 * for "ar", falling back to name, and returns name otherwise, caching the first result whatever
 * lang is passed later.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

@Keep
public class Station {

    public String id;
    public String name;
    public LocalizationMap localizationMap;
    private String localizedName;

    public String getLocalizedName(String lang) {
        if (localizedName == null) {
            if ("ar".equals(lang)) {
                localizedName = localizationMap != null ? localizationMap.ar : null; // to avoid NPE
                if (localizedName == null) localizedName = name;
            } else {
                localizedName = name;
            }
        }

        return localizedName;
    }
}
