/*
 * Builds the nested body of a card payment request: a payment whose card source holds the card
 * details and the user's phone and name, and whose idtag target holds the tag id and the return
 * and fail URLs. The public constructor's ten strings are handed down level by level. Each nested
 * constructor keeps its own fields and builds the next level, so the whole tree exists once the
 * outer constructor returns. The type strings on each level are fixed constants set by field
 * initializers.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.ViewUtils;

@Keep
public class Request3DsRegister {

    Data data;

    /**
     * All ten parameters are Strings, so arguments given in the wrong order still compile. Data
     * and DataAttributes repeat the same order, and DataAttributesSource takes the card and user
     * subset in the same relative order.
     */
    public Request3DsRegister(String amount, String amountCurrency, String number, String cardholder, String expiry, String cvc,
                              String phone, String firstName, String lastName, String idtagId) {
        data = new Data(amount, amountCurrency, number, cardholder, expiry, cvc, phone, firstName, lastName, idtagId);
    }

    @Keep
    static class Data {
        DataAttributes attributes;
        String type = "payment";

        Data(String amount, String amountCurrency, String number, String cardholder, String expiry, String cvc,
             String phone, String firstName, String lastName, String idtagId) {
            attributes = new DataAttributes(amount, amountCurrency, number, cardholder, expiry, cvc, phone, firstName, lastName, idtagId);
        }
    }

    @Keep
    static class DataAttributes {
        DataAttributesSource source;
        DataAttributesTarget target;
        String amount;
        String amountCurrency;

        DataAttributes(String amount, String amountCurrency, String number, String cardholder, String expiry, String cvc,
                       String phone, String firstName, String lastName, String idtagId) {
            // The arguments split here: the four card fields plus phone, first and last name go to
            // the source, idtagId alone goes to the target, and amount and currency stay on this
            // level.
            source = new DataAttributesSource(number, cardholder, expiry, cvc, phone, firstName, lastName);
            target = new DataAttributesTarget(idtagId);
            this.amount = amount;
            this.amountCurrency = amountCurrency;
        }
    }

    @Keep
    static class DataAttributesSource {
        String type = "card";
        DataAttributesSourceAttributes attributes;

        DataAttributesSource(String number, String cardholder, String expiry, String cvc,
                             String phone, String firstName, String lastName) {
            attributes = new DataAttributesSourceAttributes(number, cardholder, expiry, cvc, phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributes {
        String number;
        String cardholder;
        String expiry;
        String cvc;
        DataAttributesSourceAttributesUser user;

        DataAttributesSourceAttributes(String number, String cardholder, String expiry, String cvc,
                                       String phone, String firstName, String lastName) {
            this.number = number;
            this.cardholder = cardholder;
            this.expiry = expiry;
            this.cvc = cvc;
            user = new DataAttributesSourceAttributesUser(phone, firstName, lastName);
        }
    }

    @Keep
    static class DataAttributesSourceAttributesUser {
        String phone;
        String firstName;
        String lastName;

        DataAttributesSourceAttributesUser(String phone, String firstName, String lastName) {
            this.phone = phone;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }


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

        DataAttributesTargetAttributes(String id) {
            this.id = id;
            // Each target gets its own Params, whose field initializers read both URLs from
            // ViewUtils at the moment this constructor runs.
            params = new Params();
        }
    }

    @Keep
    static class Params {
        String returnUrl = ViewUtils.getReturnUrl();
        String failUrl = ViewUtils.getFailUrl();
    }
}
