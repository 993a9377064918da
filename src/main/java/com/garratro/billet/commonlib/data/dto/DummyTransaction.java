/*
 * Records one transaction's date, cash flag, amount and currency, with to-one links to the route,
 * merchant, bus and clippie involved.
 */
package com.garratro.billet.commonlib.data.dto;

import com.garratro.billet.commonlib.model.settings.AppSettings;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;

@Entity
public class DummyTransaction {
    transient BoxStore __boxStore;

    public long id;

    public ToOne<DummyRoute> route = new ToOne<>(this, DummyTransactionProperties.route);
    public ToOne<DummyMerchant> merchant = new ToOne<>(this, DummyTransactionProperties.merchant);
    public ToOne<DummyBus> bus = new ToOne<>(this, DummyTransactionProperties.bus);
    public ToOne<DummyClippie> clippie = new ToOne<>(this, DummyTransactionProperties.clippie);

    public Date date = null;
    public boolean cash = false;
    public double amount = 0.0;
    /**
     * The currency is read from the AppSettings singleton each time an instance is created, so a
     * later settings change leaves existing objects as they were.
     */
    public String currency = AppSettings.getInstance().getCurrency();
}
