/*
 * Supplies the activity needed for 3-D Secure UI, and optionally an a_2 instance (null by
 * default).
 */
package app.threeds;

import android.app.Activity;

import com.oppwa.mobile.connect.threeds.a_2;

public interface ThreeDsActivityListener {

    Activity getActivity();

    default a_2 getThreeDsSdk() {
        return null;
    }
}
