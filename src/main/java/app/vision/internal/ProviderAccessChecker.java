/*
 * Classifies a permission target by its URI authority. The result is 2 only when the authority
 * contains '@' and the INTERACT_ACROSS_USERS check returns 0; otherwise it is 3.
 */
package app.vision.internal;

import android.content.Context;

import permissions.PermissionUtils;

public final class ProviderAccessChecker extends PermissionCheckerBase {
    public ProviderAccessChecker() {
    }

    @Override
    public final int checkPermission(Context context, Target permissionTarget, boolean isExported) {
        // 64 is '@'
        if (permissionTarget.uri.getAuthority().lastIndexOf(64) < 0 || PermissionUtils.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS") != 0) {
            return 3;
        }
        return 2;
    }

    public ProviderAccessChecker(int i) {
    }
}
