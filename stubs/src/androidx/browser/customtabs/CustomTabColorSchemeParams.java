package androidx.browser.customtabs;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Stand-in for the Custom Tabs library (not served here): the toolbar and navigation bar colours
 * of one colour scheme, with the members the app calls.
 */
public final class CustomTabColorSchemeParams {
    final Bundle bundle;

    CustomTabColorSchemeParams(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        @NonNull
        public Builder setToolbarColor(@ColorInt int color) {
            bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color | 0xff000000);
            return this;
        }

        @NonNull
        public Builder setSecondaryToolbarColor(@ColorInt int color) {
            bundle.putInt(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR, color);
            return this;
        }

        @NonNull
        public Builder setNavigationBarColor(@ColorInt int color) {
            bundle.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, color | 0xff000000);
            return this;
        }

        @NonNull
        public Builder setNavigationBarDividerColor(@ColorInt int color) {
            bundle.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_DIVIDER_COLOR, color);
            return this;
        }

        @NonNull
        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(new Bundle(bundle));
        }
    }
}
