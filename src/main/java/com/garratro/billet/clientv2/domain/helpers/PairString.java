package com.garratro.billet.clientv2.domain.helpers;

/**
 * A PairNN of two strings (credentials, tokens, label and value rows).
 */
public class PairString extends PairNN<String, String> {

    public PairString(String first, String second) {
        super(first, second);
    }

    public static PairString create(String a, String b) {
        return new PairString(a, b);
    }
}
