/*
 * Holds only a public string id and has no behaviour of its own.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

@Keep
public class TicketsConfirmResponseMoja {
    public String id;

}
