/*
 * Stores train searches a user has run in an ObjectBox box, keyed by departure and destination
 * station ids along with the chosen dates. create builds an unsaved record and derives day offsets
 * from the current day. replaceSearch deletes any saved search for the same station pair, compared
 * case-insensitively, and then stores a fresh one. removeUnknownStations drops saved searches
 * whose stations are missing from a supplied station map. Every box is reached through
 * App.getBoxStore().
 */
package com.garratro.billet.commonlib.data.dto;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.data.dtotrain.Station;
import com.garratro.billet.commonlib.utils.ViewUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Entity
public class TrainSavedSearch {
    /**
     * TrainSavedSearchCursor.put writes the stored id back here. A value of 0 makes the store
     * assign a new id.
     */
    public long id;

    public String departureId;
    public String destinationId;

    public Date departureDate;
    public boolean searchBothWays;
    public Date backDate;
    public int diffDeparture;
    public int diffBack;
    public long lastUsed;

    public TrainSavedSearch(){}

    public TrainSavedSearch(long id, String departureId, String destinationId, Date departureDate,
                            boolean searchBothWays, Date backDate, int diffDeparture, int diffBack, long lastUsed) {
        this.id = id;
        this.departureId = departureId;
        this.destinationId = destinationId;
        this.departureDate = departureDate;
        this.searchBothWays = searchBothWays;
        this.backDate = backDate;
        this.diffDeparture = diffDeparture;
        this.diffBack = diffBack;
        this.lastUsed = lastUsed;
    }

    /**
     * departureDate must be non-null because its getTime() is called unconditionally. A null
     * backDate makes the search one-way, with diffBack set to 0.
     */
    public static TrainSavedSearch create(String departureId, String destinationId,
                                          Date departureDate, Date backDate){
        TrainSavedSearch search = new TrainSavedSearch();
        search.id = 0;
        search.departureId = departureId;
        search.destinationId = destinationId;
        search.departureDate = departureDate;
        search.searchBothWays = backDate != null;
        search.backDate = backDate;
        // Counts whole days from the value ViewUtils.truncateToDay gives for now up to
        // departureDate, using 86,400,000 ms per day and integer division. For example, a
        // departure 2 days and 10 hours later gives 2, and a partial negative day truncates toward
        // zero.
        search.diffDeparture = (int) ((departureDate.getTime() - ViewUtils.truncateToDay(new Date(), true).getTime()) / (24*60*60*1000));
        search.diffBack = backDate != null? (int) ((backDate.getTime() - ViewUtils.truncateToDay(new Date(), true).getTime()) / (24*60*60*1000)) : 0;
        // Epoch milliseconds of the moment the record was built.
        search.lastUsed = (new Date()).getTime();
        return search;
    }

    /**
     * transient keeps this flag out of the stored entity, so it is not restored when a search is
     * loaded.
     */
    transient
    public boolean isEven;
    public static void removeUnknownStations(Map<String, Station> map){
        List<TrainSavedSearch> list = App.getBoxStore().boxFor(TrainSavedSearch.class).getAll();
        // An empty station map skips the pass, so no search is removed when no stations are known.
        if(list.size() != 0 && map.size() != 0){
            List<TrainSavedSearch> removeThese = new LinkedList<>();
            for(TrainSavedSearch trainSavedSearch: list){
                // map.get returns null for a missing key or a null value. If either station fails
                // this check, the search is removed.
                if (map.get(trainSavedSearch.departureId) == null || map.get(trainSavedSearch.destinationId) == null) {
                    removeThese.add(trainSavedSearch);
                }
            }
            if(removeThese.size() > 0) {
                App.getBoxStore().boxFor(TrainSavedSearch.class).remove(removeThese);
            }
        }
    }

    public static void replaceSearch(String departureId, String destinationId,
                                        Date departureDate, Date backDate){
        List<TrainSavedSearch> list = App
                .getBoxStore()
                .boxFor(TrainSavedSearch.class)
                .query()
                .equal(TrainSavedSearchProperties.departureId, departureId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .and()
                .equal(TrainSavedSearchProperties.destinationId, destinationId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .find();
        if(list.size() > 0){
            App
                    .getBoxStore()
                    .boxFor(TrainSavedSearch.class)
                    .remove(list);
        }
        // The new record has id 0, so put inserts it as a new row rather than reusing a removed
        // id.
        App.getBoxStore().boxFor(TrainSavedSearch.class).put(TrainSavedSearch.create(departureId, destinationId, departureDate, backDate));
    }
}
