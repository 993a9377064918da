/*
 * Kotlin callback that casts its argument to List and passes it to updateCards on the held object.
 * A non-List argument throws ClassCastException.
 */
package app.cards.di;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardsListCallback implements Function1 {
   public final z_2 cards;

   public CardsListCallback(z_2 cards) {
      this.cards = cards;
   }

   @Override
   public final Object invoke(Object result) {
      z_2 viewModel = this.cards;
      List cardList = (List)result;
      viewModel.updateCards(cardList);
      return Unit.INSTANCE;
   }
}
