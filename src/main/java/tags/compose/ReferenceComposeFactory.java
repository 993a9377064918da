/*
 * Implements a6.g1_2 by returning CardNumberMaskKt.groupTextByFour applied to the given text.
 */
package tags.compose;

import androidx.compose.ui.text.e_2;

public final class ReferenceComposeFactory implements a6.g1_2 {
    public ReferenceComposeFactory() {
    }

    @Override
    public final a6.e1_2 a(e_2 text) {
        return CardNumberMaskKt.groupTextByFour(text);
    }

    /**
     * Ignores its int argument.
     */
    public ReferenceComposeFactory(int i) {
    }
}
