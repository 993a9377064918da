/*
 * Builds a nested card-payment request. The public constructor passes its eleven arguments down
 * through Data and DataAttributes, which split them into a card source and an idtag target. Every
 * parameter is a String, so a swapped argument at any level still compiles; the order must stay
 * identical all the way down. Both redirect URLs are read from ViewUtils when the target's Params
 * is created, once per request.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.ViewUtils;

@Keep
public class Request3DsComplete {
    /**
     * This is the only field, and the whole request sits under it as type and attributes.
     */
    Data data;

    public Request3DsComplete(String transferId,
                              String amount,
                              String amountCurrency,
                              String cardNumber,
                              String cardholder,
                              String cardExpiry,
                              String cardCvc,
                              String phone,
                              String firstName,
                              String lastName,
                              String idtagId) {
        data = new Data(transferId, amount, amountCurrency, cardNumber, cardholder,
                cardExpiry, cardCvc, phone, firstName, lastName, idtagId);
    }

    /**
     * Fixes type to "payment" and passes every argument to DataAttributes unchanged.
     */
    @Keep
    static class Data {
        String type = "payment";
        DataAttributes attributes;

        Data(String transferId,
             String amount,
             String amountCurrency,
             String cardNumber,
             String cardholder,
             String cardExpiry,
             String cardCvc,
             String phone,
             String firstName,
             String lastName,
             String idtagId
        ) {
            attributes = new DataAttributes(transferId, amount, amountCurrency, cardNumber,
                    cardholder, cardExpiry, cardCvc, phone, firstName, lastName, idtagId);
        }
    }

    /**
     * Splits the inputs: card and user details go to source and idtagId goes to target. Amount and
     * currency stay here, with transferId stored as id.
     */
    @Keep
    static class DataAttributes {
        DataAttributesSource source;
        DataAttributesTarget target;
        String amount;
        String amountCurrency;
        String id;

        DataAttributes(String transferId,
                       String amount,
                       String amountCurrency,
                       String cardNumber,
                       String cardholder,
                       String cardExpiry,
                       String cardCvc,
                       String phone,
                       String firstName,
                       String lastName,
                       String idtagId
        ) {
            source = new DataAttributesSource(
                    cardNumber, cardholder, cardExpiry, cardCvc, phone, firstName, lastName
            );
            target = new DataAttributesTarget(idtagId);
            this.amount = amount;
            this.amountCurrency = amountCurrency;
            this.id = transferId;
        }
    }

    /**
     * Tags the source as "card" and keeps the card fields one level deeper, in attributes.
     */
    @Keep
    static class DataAttributesSource {
        String type = "card";
        DataAttributesSourceAttributes attributes;

        DataAttributesSource(String cardNumber,
                             String cardholder,
                             String cardExpiry,
                             String cardCvc,
                             String phone,
                             String firstName,
                             String lastName
        ) {
            attributes = new DataAttributesSourceAttributes(
                    cardNumber, cardholder, cardExpiry, cardCvc, phone, firstName, lastName
            );
        }
    }

    @Keep
    static class DataAttributesSourceAttributes {
        String number;
        String cardholder;
        String expiry;
        String cvc;
        DataAttributesSourceAttributesUser user;

        /**
         * Renames cardNumber, cardExpiry and cardCvc to number, expiry and cvc, and groups the
         * phone and names into a separate user object.
         */
        DataAttributesSourceAttributes(String cardNumber,
                                       String cardholder,
                                       String cardExpiry,
                                       String cardCvc,
                                       String phone,
                                       String firstName,
                                       String lastName) {
            number = cardNumber;
            this.cardholder = cardholder;
            expiry = cardExpiry;
            cvc = cardCvc;
            user = new DataAttributesSourceAttributesUser(phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributesUser {
        String phone;
        String firstName;
        String lastName;

        /**
         * The phone ends up at data.attributes.source.attributes.user.phone in the finished object
         * tree.
         */
        DataAttributesSourceAttributesUser(String phone,
                                           String firstName,
                                           String lastName) {
            this.phone = phone;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /**
     * Tags the target as "idtag" and wraps its id together with the redirect params.
     */
    @Keep
    static class DataAttributesTarget {
        String type = "idtag";
        DataAttributesTargetAttributes attributes;

        DataAttributesTarget(String idtagId) {
            attributes = new DataAttributesTargetAttributes(idtagId);
        }
    }

    @Keep
    static class DataAttributesTargetAttributes {
        String id;
        Params params;

        DataAttributesTargetAttributes(String idtagId) {
            this.id = idtagId;
            this.params = new Params();
        }
    }

    /**
     * Both URLs are taken when this object is built, which happens each time a request is
     * constructed.
     */
    @Keep
    static class Params {
        String returnUrl = ViewUtils.getUrl();
        String failUrl = ViewUtils.getFailUrl();
    }
}
