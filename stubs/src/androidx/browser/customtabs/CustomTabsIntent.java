package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the Custom Tabs library (not served here): a view intent with the Custom Tabs
 * extras a browser reads, with the members the app calls.
 */
public final class CustomTabsIntent {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
    public static final String EXTRA_SECONDARY_TOOLBAR_COLOR = "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR";
    public static final String EXTRA_NAVIGATION_BAR_COLOR = "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR";
    public static final String EXTRA_NAVIGATION_BAR_DIVIDER_COLOR = "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR";
    public static final String EXTRA_COLOR_SCHEME_PARAMS = "androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS";
    public static final String EXTRA_TITLE_VISIBILITY_STATE = "android.support.customtabs.extra.TITLE_VISIBILITY";
    public static final String EXTRA_SHARE_STATE = "androidx.browser.customtabs.extra.SHARE_STATE";
    public static final String EXTRA_TOOLBAR_CORNER_RADIUS_DP = "androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP";
    public static final String EXTRA_DISABLE_BOOKMARKS_BUTTON = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON";
    public static final int NO_TITLE = 0;
    public static final int SHOW_PAGE_TITLE = 1;

    @NonNull
    public final Intent intent;

    CustomTabsIntent(@NonNull Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(@NonNull Context context, @NonNull Uri url) {
        intent.setData(url);
        ContextCompat.startActivity(context, intent, null);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);
        private final SparseArray<Bundle> colorSchemeParams = new SparseArray<>();

        public Builder() {
            Bundle bundle = new Bundle();
            bundle.putBinder(EXTRA_SESSION, null);
            intent.putExtras(bundle);
        }

        @NonNull
        public Builder setColorSchemeParams(int colorScheme, @NonNull CustomTabColorSchemeParams params) {
            colorSchemeParams.put(colorScheme, params.bundle);
            return this;
        }

        @NonNull
        public Builder setShowTitle(boolean showTitle) {
            intent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, showTitle ? SHOW_PAGE_TITLE : NO_TITLE);
            return this;
        }

        @NonNull
        public Builder setToolbarCornerRadiusDp(int cornerRadiusDp) {
            intent.putExtra(EXTRA_TOOLBAR_CORNER_RADIUS_DP, cornerRadiusDp);
            return this;
        }

        @NonNull
        public Builder setShareState(int shareState) {
            intent.putExtra(EXTRA_SHARE_STATE, shareState);
            return this;
        }

        @NonNull
        public Builder setBookmarksButtonEnabled(boolean enabled) {
            intent.putExtra(EXTRA_DISABLE_BOOKMARKS_BUTTON, !enabled);
            return this;
        }

        @NonNull
        public CustomTabsIntent build() {
            if (colorSchemeParams.size() > 0) {
                Bundle schemes = new Bundle();
                for (int i = 0; i < colorSchemeParams.size(); i++) {
                    schemes.putBundle(String.valueOf(colorSchemeParams.keyAt(i)), colorSchemeParams.valueAt(i));
                }
                intent.putExtra(EXTRA_COLOR_SCHEME_PARAMS, schemes);
            }
            return new CustomTabsIntent(intent);
        }
    }
}
