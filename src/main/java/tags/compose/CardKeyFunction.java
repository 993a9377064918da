package tags.compose;

import kotlin.jvm.functions.Function1;

public final class CardKeyFunction implements Function1 {
    public CardKeyFunction() {}

    /**
     * Throws ClassCastException for anything that is not a CardListItem.
     */
    @Override
    public final Object invoke(Object item) {
        return CardsScreen.cardKey((CardListItem) item);
    }

    public CardKeyFunction(int i) {}
}
