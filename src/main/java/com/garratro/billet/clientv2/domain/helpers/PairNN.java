/*
 * Holds two non-null values as an immutable pair, with value equality over both members and
 * conversion to the androidx Pair. The fields are final and public, so callers read first and
 * second directly or through component1 and component2.
 */
package com.garratro.billet.clientv2.domain.helpers;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.Objects;

public class PairNN<F, S> {
    @NonNull
    public final F first;
    @NonNull
    public final S second;

    public PairNN(@NonNull F first, @NonNull S second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    public F component1() {
        return first;
    }

    @NonNull
    public S component2() {
        return second;
    }

    public static <A, B> PairNN<A, B> create(@NonNull A a, @NonNull B b) {
        return new PairNN<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Type arguments are not checked, so pairs with equal
        // members are equal whatever their declared types.
        if (!(o instanceof PairNN)) {
            return false;
        }
        PairNN<?, ?> p = (PairNN<?, ?>) o;
        return Objects.equals(p.first, this.first) && Objects.equals(p.second, this.second);
    }

    public Pair<F, S> getPair() {
        return new Pair<>(this.first, this.second);
    }

    @Override
    public int hashCode() {
        // Relies on both members being non-null. XOR ignores order, so swapped pairs get the same
        // hash.
        return (this.first.hashCode()) ^ (this.second.hashCode());
    }

    @Override
    @NonNull
    public String toString() {
        return "PairNN{" + this.first + " " + this.second + "}";
    }
}
