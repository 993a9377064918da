/*
 * Dagger factory for the Boolean.TRUE value marked with the HiltViewModelMap.KeySet qualifier.
 */
package app.cards.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Key-set provider for CardsViewModel. Every accessor returns true, and one shared instance is reached
 * through getInstance().
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class CardsKeySetProvider implements Factory {
   public CardsKeySetProvider() {
   }

   /**
    * The int is not read and the body is empty; CardsKeySetHolder calls this constructor with 0.
    */
   public CardsKeySetProvider(int i) {
   }

   public static CardsKeySetProvider getInstance() {
      return CardsKeySetProvider.CardsKeySetHolder.instance;
   }

   public static boolean isEnabled() {
      return true;
   }

   public Boolean getFlag() {
      return Boolean.TRUE;
   }

   @Override
   public Object get() {
      return Boolean.TRUE;
   }

   /**
    * Lazy holder idiom: the JVM builds the instance when getInstance() first touches this class,
    * with no locking written here.
    */
   public static final class CardsKeySetHolder {
      public static final CardsKeySetProvider instance = new CardsKeySetProvider(0);
   }
}
