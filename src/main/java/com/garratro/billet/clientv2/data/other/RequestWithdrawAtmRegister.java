/*
 * Holds an ATM withdrawal registration request, nested as data, then a fixed type "transfer", then
 * details. The details carry the amount in cents and a string map of params.
 */
package com.garratro.billet.clientv2.data.other;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.Nullable;

@Keep
public class RequestWithdrawAtmRegister {
    TransferData data;

    public RequestWithdrawAtmRegister(long amountCents, @Nullable String username) {
        data = new TransferData(amountCents, username);
    }

    public static class TransferData {
        public String type = "transfer";
        public TransferDetails details;

        public TransferData(long amountCents, @Nullable String username) {
            details = new TransferDetails(amountCents, username);
        }
    }

    public static class TransferDetails {
        public long amount;
        public Map<String, String> params;

        public TransferDetails(long amountCents, @Nullable String username) {
            amount = amountCents;
            params = new HashMap<>();
            params.put("paymentType", "ATM");
            // TextUtils.isEmpty is true for both null and "", so a missing username leaves params
            // holding only the paymentType key.
            if (!TextUtils.isEmpty(username)) {
                params.put("username", username);
            }
        }
    }
}
