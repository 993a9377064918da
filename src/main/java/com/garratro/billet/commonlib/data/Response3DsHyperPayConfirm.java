/*
 * Holds the reply to a HyperPay confirmation: the resulting account and the event entry.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.common.AccountRaw;
import com.garratro.billet.commonlib.data.dto.EventEntryRaw;

@Keep
public class Response3DsHyperPayConfirm {
    public AccountRaw account;
    public EventEntryRaw event;
}
