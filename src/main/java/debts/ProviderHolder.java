package debts;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProviderHolder {

    /**
     * Only keeps the DebtsViewModel type referenced. The field is never assigned in this class.
     */
    @KeepFieldType
    public static DebtsViewModel keepFieldType;

    // Name of the map key class, resolved lazily.
    public static String lazyClassKeyName = "uf.c0";
}
