/*
 * Adapts FragmentTilesSaCompose.tileKey to Function1: invoke casts its argument to MenuTile, so
 * any other type throws ClassCastException, and returns tileKey's result.
 */
package jalladex;

import kotlin.jvm.functions.Function1;

import menu.tiles.MenuTile;

public final class SaBindingFunction1 implements Function1 {
    public SaBindingFunction1() {}

    public SaBindingFunction1(int i) {}

    @Override
    public final Object invoke(Object obj) {
        return FragmentTilesSaCompose.tileKey((MenuTile) obj);
    }
}
