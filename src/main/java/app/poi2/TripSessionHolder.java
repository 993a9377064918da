package app.poi2;

import l00.Generated;
import l00.Inject;
import l00.Scope;

@Generated
@Scope
public final class TripSessionHolder {
    public static String targetClassName = "th.w";

    @Inject
    public static PoiViewModel viewModel;
}
