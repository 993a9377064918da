/*
 * Describes a crop rectangle in source pixels, plus whether to pad it, the two padding sizes and
 * the fill color; rotate and scale derive instances for a turned or resized source image, and
 * BitmapCropper reads the fields to cut the bitmap.
 */
package app.resources2;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Encapsulates crop information.
 */
public class CropInfo {
    public final int x, y;
    public final int width, height;
    public final boolean addPadding;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int backgroundColor;

    public CropInfo(int x, int y, int width, int height) {
        this(x, y, width, height, false, 0, 0, 0xffffffff);
    }

    public CropInfo(int x, int y, int width, int height, boolean addPadding, int horizontalPadding, int verticalPadding, int color) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.addPadding = addPadding;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.backgroundColor = color;
    }

    public static CropInfo ofBitmap(Bitmap bitmap, boolean addPadding, int horizontalPadding, int verticalPadding, int color) {
        return new CropInfo(0, 0, bitmap.getWidth(), bitmap.getHeight(), addPadding, horizontalPadding, verticalPadding, color);
    }

    public static CropInfo ofRect(Rect rect, boolean addPadding, int horizontalPadding, int verticalPadding, int color) {
        return new CropInfo(rect.left, rect.top, rect.width(), rect.height(), addPadding, horizontalPadding, verticalPadding, color);
    }

    /**
     * One quarter turn of an image whose x extent is size: new x is old y, new y is size minus the
     * old right edge. Size 100, x 10, y 20, width 30, height 40 gives x 20, y 60, width 40, height
     * 30.
     */
    public CropInfo reflectAt(int size) {

        int reflectX = y;
        int reflectY = size - (x + width);

        // width/height and the two paddings swap places
        return new CropInfo(reflectX, reflectY, height, width, addPadding, verticalPadding, horizontalPadding, backgroundColor);
    }

    /**
     * times is taken modulo 4, so 5 acts as 1; a negative count not divisible by 4 skips the loop
     * and returns this.
     */
    public CropInfo rotate(int width, int height, int times) {
        times = times % 4;

        if (times == 0) {
            return this;
        }

        CropInfo cropInfo = this;

        for (int i = 0; i < times; i++) {

            // Each turn swaps the image's sides, so turns alternate width and height; times 2 on a
            // 100 by 50 image reflects at 100, then at 50.
            int size = i % 2 == 1 ? height : width;
            cropInfo = cropInfo.reflectAt(size);
        }

        return cropInfo;
    }

    public CropInfo scale(float scale) {
        // Products are truncated toward zero: x 5 at scale 0.5 becomes 2; addPadding and the color
        // carry over.
        return new CropInfo((int)(x * scale), (int)(y * scale),
                (int) (width * scale), (int) (height * scale),
                addPadding, (int) (horizontalPadding * scale), (int) (verticalPadding * scale),
                backgroundColor);
    }

    @Override
    public String toString() {
        return "CropInfo{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", addPadding=" + addPadding +
                ", verticalPadding=" + verticalPadding +
                ", horizontalPadding=" + horizontalPadding +
                '}';
    }
}
