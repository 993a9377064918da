/*
 * Holds a key and a nested Params object with one string, trainsAvailable, annotated with
 * trains_available.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Keep;

import d.a.d.y.a;
import d.a.d.y.c_2;

@Keep
public class TrainInstanceConfig {
    public String key;
    public Params params;

    @Keep
    public static class Params {
        @a
        @c_2("trains_available")
        public String trainsAvailable;
    }
}
