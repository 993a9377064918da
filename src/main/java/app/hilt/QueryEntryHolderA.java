package app.hilt;

import factories.Generated;
import factories.Holder;
import factories.Injected;

@Generated
@Holder
public final class QueryEntryHolderA {
    public static String entryClassName = "rh.q4";
    @Injected
    public static TripPlanViewModel componentRef;
}
