package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Holds the class name used as the lazy map key of the view model key set.
@DaggerGenerated
@IdentifierNameString
public final class RepoBindingHolderCopy {
    /**
     * No shown code reads this field; only its declared type matters.
     */
    @KeepFieldType
    public static b repoBinding;
    public static String repoKey = "oe.b";
}
