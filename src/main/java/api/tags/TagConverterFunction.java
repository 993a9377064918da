/*
 * Function that casts its argument to a Card and returns LocalTagRepo.hasFlag for it; the int
 * constructor ignores its argument.
 */
package api.tags;

import kotlin.jvm.functions.Function1;

import app.billet.model.Card;

public final class TagConverterFunction implements Function1 {
    public TagConverterFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        Card card = (Card) obj;
        return LocalTagRepo.hasFlag(card);
    }

    public TagConverterFunction(int i) {
    }
}
