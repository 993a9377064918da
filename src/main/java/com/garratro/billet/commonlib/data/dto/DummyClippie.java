/*
 * Stores a clippie name and a to-one link to its DummyBus; __boxStore is filled in by
 * DummyClippieCursor after a put.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class DummyClippie {
    transient BoxStore __boxStore;

    public long id;

    public String name;

    public ToOne<DummyBus> bus = new ToOne<>(this, DummyClippieProperties.bus);

    public DummyClippie() {

    }

    public DummyClippie(String name) {
        this.name = name;
    }
}
