/*
 * Wrapper holding a list of EventEntryRaw items in the field events.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListEventRaw {
    public List<EventEntryRaw> events;
}
