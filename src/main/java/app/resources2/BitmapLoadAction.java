/*
 * Crops a bitmap asynchronously: the crop region is scaled by workingRatio, and start runs this
 * action on a new CropAsyncTask and returns STARTED at once.
 */
package app.resources2;

import android.graphics.Bitmap;

public class BitmapLoadAction extends CropTask {

    public BitmapLoadAction(CropInfo cropInfo, Bitmap source, float workingRatio) {
        super(cropInfo.scale(workingRatio),source);
    }
    @Override
    public CropStatus start(CropCallback cropCallback) {
        CropAsyncTask cropAsyncTask = new CropAsyncTask(cropCallback);
        cropAsyncTask.execute(this);
        return CropStatus.STARTED;
    }

}
