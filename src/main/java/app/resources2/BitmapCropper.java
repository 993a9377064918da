/*
 * Cuts a CropInfo rectangle out of a bitmap, either as a plain copy or drawn into a square canvas
 * filled with a color when padding is on.
 */
package app.resources2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapCropper {
    /**
     * Returns null for a null source; on OutOfMemoryError it recycles any bitmap already made,
     * then rethrows.
     */
    public static Bitmap cropWithPadding(Bitmap src, CropInfo cropInfo, int color) throws OutOfMemoryError {
        if (src == null) {
            return null;
        }

        Bitmap finalBitmap = null;
        try {
            // The square's side is the larger padded extent. Width 100, height 60, paddings 10 and
            // 5: max(120, 70) gives 120, the region lands at (10,5)-(110,65) and the rest shows
            // the fill color.
            int dimens = Math.max(cropInfo.width + (cropInfo.horizontalPadding * 2), cropInfo.height + (cropInfo.verticalPadding * 2));
            finalBitmap = Bitmap.createBitmap(dimens, dimens, src.getConfig());

            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawColor(color);

            Rect dest = new Rect(cropInfo.horizontalPadding, cropInfo.verticalPadding, cropInfo.horizontalPadding + cropInfo.width, cropInfo.verticalPadding + cropInfo.height);
            Rect src2 = new Rect(cropInfo.x, cropInfo.y, cropInfo.x + cropInfo.width, cropInfo.y + cropInfo.height);

            canvas.drawBitmap(src, src2, dest, null);
        } catch (OutOfMemoryError error) {
            if (finalBitmap != null && !finalBitmap.isRecycled()) {
                finalBitmap.recycle();
            }

            throw error;
        }

        return finalBitmap;
    }

    public static Bitmap crop(Bitmap src, CropInfo cropInfo) throws OutOfMemoryError, IllegalArgumentException {
        // On the direct path, Bitmap.createBitmap throws IllegalArgumentException when the region
        // reaches outside the source.
        if (!cropInfo.addPadding) {
            return Bitmap.createBitmap(src, cropInfo.x, cropInfo.y, cropInfo.width, cropInfo.height);
        }

        return BitmapCropper.cropWithPadding(src, cropInfo, cropInfo.backgroundColor);
    }
}
