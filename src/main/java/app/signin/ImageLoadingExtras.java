/*
 * Holds constant strings: an action name and keys for extras carrying a URI, a result receiver, a
 * priority, an error code and a network choice; the class has no behaviour of its own.
 */
package app.signin;

import androidx.annotation.NonNull;

@sdk.SdkApi
public final class ImageLoadingExtras {

    @NonNull
    @sdk.SdkApi
    public static final String loadImageAction = "com.google.android.gms.common.images.LOAD_IMAGE";

    @NonNull
    @sdk.SdkApi
    public static final String uriExtra = "com.google.android.gms.extras.uri";

    @NonNull
    @sdk.SdkApi
    public static final String resultReceiverExtra = "com.google.android.gms.extras.resultReceiver";

    @NonNull
    @sdk.SdkApi
    public static final String priorityExtra = "com.google.android.gms.extras.priority";

    @NonNull
    @sdk.SdkApi
    public static final String errorCodeExtra = "gms_error_code";

    @NonNull
    @sdk.SdkApi
    public static final String networkToUseExtra = "networkToUse";

}
