package tags.compose;

import kotlin.jvm.functions.Function1;

/**
 * Throws ClassCastException unless given a CardSelectUi. The key comes from cardKey.
 */
public final class CardKeyFunction implements Function1 {
    public CardKeyFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ChooseCardDialogKt.cardKey((CardSelectUi) obj);
    }

    public CardKeyFunction(int i) {
    }
}
