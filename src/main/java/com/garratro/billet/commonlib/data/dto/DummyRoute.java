/*
 * Stores a route name and the list of buses on it as a to-many relation; DummyRouteCursor fills
 * __boxStore after a put.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class DummyRoute {
    transient BoxStore __boxStore;

    public long id;

    public String name;

    public ToMany<DummyBus> buses = new ToMany<>(this, DummyRouteProperties.buses);

    public DummyRoute() {
        this(null);
    }

    public DummyRoute(String name) {
        this.name = name;
    }
}
