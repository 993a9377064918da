/*
 * Mirrors an account record. current and status are boxed so they can be null when absent, whereas
 * balance and type default to 0.
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

@Keep
public class AccountRaw {
    public double balance;
    public String balanceCurrency;
    public String id;
    public Boolean current;
    public String name;
    public String number;
    public String alias;
    public Integer status;
    public int type;
}
