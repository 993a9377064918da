package tags.compose;

import kotlin.jvm.functions.Function1;

public final class CardKeyFunction implements Function1 {
    public CardKeyFunction() {}

    /**
     * The key of a CardSelectUi comes from ChooseCardDialogKt.cardKey, of a CardListItem from
     * CardsScreen.cardKey. Throws ClassCastException for anything else.
     */
    @Override
    public final Object invoke(Object item) {
        if (item instanceof CardSelectUi) {
            return ChooseCardDialogKt.cardKey((CardSelectUi) item);
        }
        return CardsScreen.cardKey((CardListItem) item);
    }

    public CardKeyFunction(int i) {}
}
