/*
 * Lazily creates one shared holder on the first getInstance call and keeps a single
 * ThreeDsWorkflow reference, which stays null until setSdk supplies one.
 */
package app.threeds;

import annotation.Nullable2;

public class SdkHolder {

    public static SdkHolder instance;

    public ThreeDsWorkflow sdk;

    public SdkHolder() {
    }

    public static SdkHolder getInstance() {
        if (instance == null) {
            instance = new SdkHolder();
        }
        return instance;
    }

    public void setSdk(@Nullable2 ThreeDsWorkflow sdk) {
        this.sdk = sdk;
    }

    @Nullable2
    public ThreeDsWorkflow getSdk() {
        return sdk;
    }
}
