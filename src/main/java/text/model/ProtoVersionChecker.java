/*
 * Accepts only the values 0, 1 and 2 through a. DEFAULT_CHECKER is one shared instance, and the
 * int constructor ignores its argument.
 */
package text.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.hw_2;

public final class ProtoVersionChecker implements hw_2 {
    public static final hw_2 DEFAULT_CHECKER = new ProtoVersionChecker(0);

    public ProtoVersionChecker() {
    }

    @Override
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2;
    }

    public ProtoVersionChecker(int i) {
    }
}
