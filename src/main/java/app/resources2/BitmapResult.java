/*
 * Built through three factories that fix the status; gestureInProgress and error both leave the
 * bitmap null.
 */
package app.resources2;

import android.graphics.Bitmap;

/**
 * Holds the cropped bitmap and the crop status.
 */
public class BitmapResult {
    public final Bitmap bitmap;
    public final CropStatus status;

    public BitmapResult(Bitmap bitmap, CropStatus status) {
        this.bitmap = bitmap;
        this.status = status;
    }

    /**
     * Both failure factories give a null bitmap, so callers must check the status or null before
     * using getBitmap.
     */
    public static BitmapResult gestureInProgress() {
        return new BitmapResult(null, CropStatus.FAILURE_GESTURE_IN_PROCESS);
    }

    public static BitmapResult error() {
        return new BitmapResult(null, CropStatus.ERROR);
    }

    public static BitmapResult success(Bitmap bitmap) {
        return new BitmapResult(bitmap, CropStatus.SUCCESS);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CropStatus getStatus() {
        return status;
    }
}
