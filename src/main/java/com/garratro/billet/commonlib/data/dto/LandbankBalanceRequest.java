/*
 * Request body that carries a single key string, set at construction.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

@Keep
public class LandbankBalanceRequest {
    public String key;

    public LandbankBalanceRequest(String key) {
        this.key = key;
    }
}
