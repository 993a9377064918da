package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

/**
 * Response holding only the qr value.
 */
@Keep
public class QrResponse {
    public String qr;
}
