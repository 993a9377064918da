package app.cards.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CardsInstanceHolder {
   /**
    * Field type is kept so the lazy class key still resolves to z_2.
    */
   @KeepFieldType
   public static z_2 instance;
   // Class name of the view model, used as its lazy map key
   public static String className = "pi.z";
}
