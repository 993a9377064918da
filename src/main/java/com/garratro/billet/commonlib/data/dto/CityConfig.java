/*
 * Holds one city's country code, names and a JSON configuration string as a stored entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.Entity;

@Entity
public class CityConfig {
    /**
     * Package-private so that CityConfigCursor, in the same package, can read and assign it.
     */
    long id;
    public String countryCode; // код страны
    public String cityNameEn; // наименование города на английском
    public String cityNameSelect; // наименование города на языке выбранного приложения
    public String configJson;



    public CityConfig(long id, String countryCode, String cityNameEn, String cityNameSelect, String configJson) {
        this.id = id;
        this.countryCode = countryCode;
        this.cityNameEn = cityNameEn;
        this.cityNameSelect = cityNameSelect;
        this.configJson = configJson;
    }

}
