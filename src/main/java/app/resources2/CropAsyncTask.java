/*
 * Runs one CropTask on a background thread through AsyncTask and reports on the UI thread via
 * CropCallback: onStart first, then at most one of onCancel or onSuccess, then onFinish.
 */
package app.resources2;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class CropAsyncTask extends AsyncTask<CropTask, Void, BitmapResult> {
    public final CropCallback callback;
    public boolean outOfMemory;

    public CropAsyncTask(CropCallback callback) {
        this.callback = callback;
        this.outOfMemory = false;
    }

    @Override
    public BitmapResult doInBackground(CropTask... tasks) {
        try {
            // Only tasks[0] is cropped; a call with no tasks throws
            // ArrayIndexOutOfBoundsException.
            Bitmap bitmap = tasks[0].crop();
            return BitmapResult.success(bitmap);
        } catch (OutOfMemoryError error) {
            // The null result plus this flag makes onPostExecute report the failure as a cancel.
            this.outOfMemory = true;
            return null;
        } catch (IllegalArgumentException exception) {
            return BitmapResult.error();
        }
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public void onPostExecute(BitmapResult result) {
        if (result == null || outOfMemory) {
            callback.onCancel();

        } else {
            // A SUCCESS result with a null bitmap reaches neither onCancel nor onSuccess, only
            // onFinish.
            if (result.getStatus() == CropStatus.ERROR) {
                callback.onCancel();

            }

            if (result.getBitmap() != null) {
                callback.onSuccess(result.getBitmap());
            }
        }

        callback.onFinish();
    }

}
