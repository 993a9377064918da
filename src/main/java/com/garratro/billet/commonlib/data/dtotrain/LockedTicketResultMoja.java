/*
 * Holds only the id of a locked ticket; the payment request classes collect these ids.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

@Keep
public class LockedTicketResultMoja {
    public String id;
}
