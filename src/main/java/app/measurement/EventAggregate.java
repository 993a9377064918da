/*
 * Accumulates filter results for one name, keyed by filter id, into two bit sets, a map of longs
 * and a map of long lists, and turns them into a proto in toProto. Among its methods, applyEvent
 * is the only one that changes state, and it divides every stored time by 1000 first. One
 * constructor starts empty and enabled. The other restores saved bits, longs and single list
 * values, starts disabled and keeps the config it came with, which toProto passes on.
 */
package app.measurement;

import androidx.annotation.NonNull;

import collection.CompactMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventAggregate {
    public String name;
    public final FilterEvaluator owner;
    public BitSet boolBits;
    public Map<Integer, List<Long>> listValues;
    public Map<Integer, Long> longValues;
    public BitSet boolValues;
    public boolean enabled;
    public com.google.android.gms.internal.measurement.f5_2.m_2 config;

    // Static access to the bool bits of the given aggregate.
    public static BitSet getBoolBits(EventAggregate eventAggregate) {
        return eventAggregate.boolBits;
    }

    /**
     * Each non-null part of the result is merged under the result's filter id; null parts leave
     * the stored state alone.
     */
    public final void applyEvent(@NonNull FilterResult filterResult) {
        int filterId = filterResult.getFilterId();
        Boolean bool = filterResult.boolValue;
        if (bool != null) {
            this.boolValues.set(filterId, bool.booleanValue());
        }
        Boolean bool2 = filterResult.boolBit;
        if (bool2 != null) {
            this.boolBits.set(filterId, bool2.booleanValue());
        }
        if (filterResult.longValue != null) {
            Long l = this.longValues.get(filterId);
            // Integer division truncates. With 5 stored, 7000 becomes 7 and replaces it, while
            // 4999 becomes 4 and is dropped.
            long longValue = filterResult.longValue / 1000;
            if (l == null || longValue > l) {
                this.longValues.put(filterId, Long.valueOf(longValue));
            }
        }
        if (filterResult.listValue != null) {
            List<Long> arrayList = this.listValues.get(filterId);
            // The first list value for a filter id creates that id's list.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                this.listValues.put(filterId, arrayList);
            }
            if (filterResult.clearsList()) {
                arrayList.clear();
            }
            com.google.android.gms.internal.measurement.ud_2.a();
            // When the dedupeTimestamps flag is on for this name, clearsListWhenFlagged also
            // empties the list.
            if (this.owner.host.config.isEnabled(this.name, ConfigFlags.dedupeTimestamps) && filterResult.clearsListWhenFlagged()) {
                arrayList.clear();
            }
            com.google.android.gms.internal.measurement.ud_2.a();
            // With the flag on, a value already present is skipped: list [3] and 3500 give 3, so
            // the list stays [3]. With the flag off, 3500 would add a second 3.
            if (this.owner.host.config.isEnabled(this.name, ConfigFlags.dedupeTimestamps)) {
                long longValue2 = filterResult.listValue / 1000;
                if (arrayList.contains(longValue2)) {
                    return;
                }
                arrayList.add(longValue2);
                return;
            }
            arrayList.add(filterResult.listValue / 1000);
        }
    }

    @NonNull
    public final com.google.android.gms.internal.measurement.f5_2.d_2 toProto(int i) {
        com.google.android.gms.internal.measurement.f5_2.d_2.a_2 resultBuilder = com.google.android.gms.internal.measurement.f5_2.d_2.L();
        resultBuilder.E(i);
        resultBuilder.H(this.enabled);
        com.google.android.gms.internal.measurement.f5_2.m_2 existingConfig = this.config;
        if (existingConfig != null) {
            resultBuilder.G(existingConfig);
        }
        com.google.android.gms.internal.measurement.f5_2.m_2.a_2 valuesBuilder = com.google.android.gms.internal.measurement.f5_2.m_2.T();
        valuesBuilder.H(MeasurementUtils.toLongList(this.boolBits));
        valuesBuilder.L(MeasurementUtils.toLongList(this.boolValues));
        Map<Integer, Long> map = this.longValues;
        ArrayList arrayList = null;
        // A null longValues, reachable through the restoring constructor, leaves the long entries
        // unset; a null listValues still sets an empty list.
        if (map == null) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(this.longValues.size());
            for (Integer num : this.longValues.keySet()) {
                int intValue = num.intValue();
                Long l2 = this.longValues.get(Integer.valueOf(intValue));
                // Null map values are skipped rather than written.
                if (l2 != null) {
                    com.google.android.gms.internal.measurement.f5_2.e_2.a_2 entryBuilder = com.google.android.gms.internal.measurement.f5_2.e_2.L();
                    entryBuilder.E(intValue);
                    entryBuilder.F(l2.longValue());
                    arrayList2.add((com.google.android.gms.internal.measurement.f5_2.e_2) entryBuilder.v());
                }
            }
            arrayList = arrayList2;
        }
        if (arrayList != null) {
            valuesBuilder.F(arrayList);
        }
        Map<Integer, List<Long>> map2 = this.listValues;
        List<com.google.android.gms.internal.measurement.f5_2.n_2> listProtos = map2 == null ? Collections.emptyList() : new ArrayList(map2.size());
        if (map2 != null) {
            for (Integer num2 : map2.keySet()) {
                com.google.android.gms.internal.measurement.f5_2.n_2.a_2 listBuilder = com.google.android.gms.internal.measurement.f5_2.n_2.M();
                listBuilder.E(num2.intValue());
                List<Long> list = map2.get(num2);
                if (list != null) {
                    // Sorts the stored list in place, so it also stays sorted inside this
                    // aggregate after the call.
                    Collections.sort(list);
                    listBuilder.F(list);
                }
                listProtos.add((com.google.android.gms.internal.measurement.f5_2.n_2) listBuilder.v());
            }
        }
        valuesBuilder.J(listProtos);
        resultBuilder.F(valuesBuilder);
        return (com.google.android.gms.internal.measurement.f5_2.d_2) resultBuilder.v();
    }

    public EventAggregate(FilterEvaluator evaluator, String str) {
        this.owner = evaluator;
        this.name = str;
        // A fresh aggregate is enabled and starts with empty state.
        this.enabled = true;
        this.boolBits = new BitSet();
        this.boolValues = new BitSet();
        this.longValues = new CompactMap();
        this.listValues = new CompactMap();
    }

    public EventAggregate(FilterEvaluator evaluator, String str, com.google.android.gms.internal.measurement.f5_2.m_2 config, BitSet bitSet, BitSet bitSet2, Map map, Map map2) {
        this.owner = evaluator;
        this.name = str;
        // The given bit sets and long map are kept by reference, not copied.
        this.boolBits = bitSet;
        this.boolValues = bitSet2;
        this.longValues = map;
        this.listValues = new CompactMap();
        // Each value in map2 is a single Long that becomes a one-element list; a null map2 leaves
        // listValues empty.
        if (map2 != null) {
            for (Object num : map2.keySet()) {
                ArrayList arrayList = new ArrayList();
                arrayList.add((Long) map2.get(num));
                this.listValues.put((Integer) num, arrayList);
            }
        }
        // Restored aggregates start disabled and keep the config they were saved with.
        this.enabled = false;
        this.config = config;
    }
}
