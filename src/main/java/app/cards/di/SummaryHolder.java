package app.cards.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SummaryHolder {
   /**
    * Field type is kept so the lazy class key still resolves to f0_2.
    */
   @KeepFieldType
   public static f0_2 instance;
   // Class name of the view model, used as its lazy map key
   public static String className = "pi.f0";
}
