/*
 * Stores a bus number together with a route, a merchant and a list of clippies as ObjectBox
 * relations.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class DummyBus {
    /**
     * Set by DummyBusCursor after each put to the store that wrote the entity.
     */
    transient BoxStore __boxStore;

    public long id;

    public String number;

    public ToMany<DummyClippie> clippies = new ToMany<>(this, DummyBusProperties.clippies);
    public ToOne<DummyRoute> route = new ToOne<>(this, DummyBusProperties.route);
    public ToOne<DummyMerchant> merchant = new ToOne<>(this, DummyBusProperties.merchant);

    public DummyBus() {
        this(null);
    }

    public DummyBus(String number) {
        this.number = number;
    }
}
