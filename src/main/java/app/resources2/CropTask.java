/*
 * Pairs a bitmap with a CropInfo; start hands itself to a new CropAsyncTask and returns STARTED at
 * once, before cropping finishes.
 */
package app.resources2;

import android.graphics.Bitmap;
import android.util.Log;

public class CropTask {
    public static final String TAG = "Cropper";
    public final Bitmap source;
    public final CropInfo info;

    public CropTask(CropInfo info, Bitmap source) {
        this.info = info;
        this.source = source;
    }

    public CropStatus start(CropCallback callback) {
        CropAsyncTask task = new CropAsyncTask(callback);
        task.execute(this);

        return CropStatus.STARTED;
    }

    public Bitmap crop() throws IllegalArgumentException {
        // The log line reads the source's size first, so a null source fails here before
        // BitmapCropper runs.
        Log.i(TAG, "cropinfo: " + info + ", bitmap: " + source.getWidth() + ", " + source.getHeight());

        return BitmapCropper.crop(source, info);
    }
}
