/*
 * Reads an ATM withdrawal registration response. Each getter returns null instead of throwing when
 * data is absent, and the order id getter also when order is absent.
 */
package com.garratro.billet.clientv2.data.other;

import androidx.annotation.Keep;

import java.util.Map;

import androidx.annotation.Nullable;

@Keep
public class ResponseWithdrawAtmRegister {
    StatusData data;

    @Nullable
    public String getSMdOrder() {
        return (data == null || data.order == null ? null : data.order.orderId);
    }

    @Nullable
    public Integer getStatus() {
        // Boxed from a primitive int, so this is null only when data itself is null.
        return (data == null ? null : data.status);
    }

    @Nullable
    public String getStatusDescription() {
        return (data == null ? null : data.statusDescription);
    }

    public static class StatusData {
        public OrderData order;
        public int status;
        public String statusDescription;
    }

    public static class OrderData {
        public String orderId;
        public Map<String, String> params;
    }
}
