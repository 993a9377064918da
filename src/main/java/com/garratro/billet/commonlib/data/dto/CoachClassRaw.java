/*
 * Describes a coach class from raw data, so that getName can choose an Arabic or English label and
 * isServicePoint can test the used parameter.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dtotrain.LocalizationMap;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CoachClassRaw {

    @Keep
    public static class Params {
        public String code;
        public String used;

        public String no_seat_percent;
        public String quota_no_seat_percent;
    }

    public String id;
    public String name;
    public String shortName;
    public Params params;
    public String localization;
    public LocalizationMap localizationMap;

    /**
    * Получение локализованного названия класса
    * @param lang - язык запроса
    * @return - переведенное название класса
    */
    public String getName(String lang){
        // The map is used only when both its ar and en values are non-empty. Lang "ar" picks
        // Arabic, and any other value, null included, picks English.
        if(localizationMap != null && !TextUtils.isEmpty(localizationMap.ar) && !TextUtils.isEmpty(localizationMap.en)){
            return "ar".equals(lang) ? localizationMap.ar : localizationMap.en;
        }else{
            try {
                // A null localization becomes "", which JSONObject rejects; the exception then
                // falls through to name, or to shortName when name is empty.
                JSONObject localizationRaw = new JSONObject(localization == null ? "" : localization);
                if(!TextUtils.isEmpty(localizationRaw.optString("ar")) && !TextUtils.isEmpty(localizationRaw.optString("en"))){
                    return "ar".equals(lang) ? localizationRaw.optString("ar") : localizationRaw.optString("en");
                }
            } catch (JSONException ignored) {
            }
            return  !TextUtils.isEmpty(name) ? name : shortName;
        }
    }

    public boolean isServicePoint(){
        // This is a substring test, so a used value such as "x,service_point" also matches.
        return params != null && params.used != null && params.used.contains("service_point");
    }
}
