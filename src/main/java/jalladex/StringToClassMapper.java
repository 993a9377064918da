package jalladex;

import kotlin.jvm.functions.Function1;

// Maps a string through the user profile fragment's text helper
public final class StringToClassMapper implements Function1 {
    public StringToClassMapper() {
    }

    @Override
    public final Object invoke(Object text) {
        // An argument that is not a String throws ClassCastException.
        return UserProfileSaComposeFragment.noOpText((String) text);
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public StringToClassMapper(int i) {
    }
}
