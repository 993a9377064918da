/*
 * Builds a request that creates a card of type "virtual_card" linked to one account and one fare
 * and paid from a second account. Numeric ids from the dto objects are turned into strings, and
 * the payment account also takes its currency.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.Fare;

@Keep
public class RequestAddVirtualCard {
    String name;
    String type;
    LinkAccount account;
    VirtualFare fare;
    PaymentAccount paymentAccount;

    public RequestAddVirtualCard(String name, Fare fare, Account account, Account documentAccount) {
        this.name = name;
        this.type = "virtual_card";
        this.account = new LinkAccount();
        this.account.id = "" + account.getId();
        this.fare = new VirtualFare();
        this.fare.id = "" + fare.getId();
        this.paymentAccount = new PaymentAccount();
        // The payment account's id and currency come from documentAccount, not from account.
        this.paymentAccount.id = "" + documentAccount.getId();
        this.paymentAccount.balanceCurrency = documentAccount.getCurrency();
    }

    @Keep
    static class LinkAccount {
        String id;
    }

    @Keep
    static class VirtualFare {
        String id;
    }

    @Keep
    static class PaymentAccount {
        String id;
        String balanceCurrency;
    }
}
