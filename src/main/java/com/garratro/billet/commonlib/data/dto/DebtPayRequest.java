/*
 * Holds one keyHash string, set from the constructor argument.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

@Keep
public class DebtPayRequest {
    public String keyHash;

    public DebtPayRequest(String key) {
        keyHash = key;
    }
}
