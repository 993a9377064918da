package app.resources2;

import android.graphics.Bitmap;

/**
 * Callbacks arrive in this order: onStart, then onSuccess or onCancel, then onFinish, which
 * CropAsyncTask calls in every case. Only onSuccess must be overridden.
 */
public abstract class CropCallback {

    public CropCallback() {
        super();
    }
    /**
     *
     * This method is called on UI thread before starting any background cropping.
     * The UI elements, which must be disabled while cropping, like "crop button", "rotate button",
     * "scale button", should be disabled on this method as per application requirement.
     */
    public void onStart() {

    }

    /**
     *
     * This method is called once cropping is done and there is no error occurred.
     * The 'bitmap' parameter on this method is a cropped bitmap.
     *
     * @param bitmap a cropped bitmap
     */
    public abstract void onSuccess(Bitmap bitmap);

    /**
     * This method is called if cropping was cancelled or there was any exception. Notify user as
     * per you requirement.
     */
    public void onCancel() {

    }

    /**
     * This method is called after cropping is done.
     * You should enable  all the UI elements here, which were disabled in onStart() method.
     */
    public void onFinish() {

    }
}
