package app.hilt;

import factories.Generated;
import factories.Holder;
import factories.Injected;

@Generated
@Holder
public final class ComponentEntryHolderA {
    public static String entryClassName = "rh.e4";
    @Injected
    public static ViewmodelMapStd componentRef;
}
