/*
 * Holds a withdrawal request; its order number and timestamp are made at construction.
 */
package com.garratro.billet.clientv2.data.other;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Date;
import java.util.UUID;

import app.format.FormatUtils;

import text.StringConcat;

@Keep
public class RequestWithdrawYemen {
    public String amount;
    public String username;
    public String extOrderNumber;
    public String terminalDate;

    public RequestWithdrawYemen(long amountCents, @NonNull String username) {
        this.amount = StringConcat.concat("", amountCents);
        this.username = username;
        // A random UUID is made per instance: resending one object repeats its number, while a new
        // object gets a new one.
        this.extOrderNumber = UUID.randomUUID().toString();
        this.terminalDate = FormatUtils.formatIsoMillis(new Date());
    }
}
