/*
 * A shop item described by an id, a picture count and a price; the transient fields are kept out
 * of serialization. Picture asset paths are derived from id and pics and cached. The scaled,
 * corner-rounded checkout bitmap and the preview bitmaps are built once and then reused, while
 * full-size bitmaps are loaded anew on each call. The price text combines the configured
 * currency's symbol with the formatted amount.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

@Keep
class DemoItemShop {
    long id;
    String name;
    String desc;
    int pics;
    String prop;
    double price;
    String sale;

    transient int count = 1;
    private transient Bitmap checkoutBitmap;
    private transient List<Bitmap> bitmapsPreview;

    private transient List<String> picNames;

    /**
     * Fits the first picture inside width×height while keeping its aspect ratio. For example,
     * 400×200 into 100×100 gives ratio 2 > 1, so scale = 400/100 = 4 and the result is 100×50.
     * Because the result is cached, later calls ignore width and height. Requires pics ≥ 1.
     */
    Bitmap getCheckoutBitmap(Context context, int width, int height) {
        if (checkoutBitmap == null) {
            Bitmap b = ViewUtils.loadAssetBitmap(context, getPicNames().get(0));
            float original = ((float) b.getWidth() / b.getHeight());
            float target = ((float) width / height);
            float scale;
            if (original > target)
                scale = b.getWidth() / (float) width;
            else
                scale = b.getHeight() / (float) height;

            Bitmap bb = Bitmap.createScaledBitmap(b, (int) (b.getWidth() / scale), (int) (b.getHeight() / scale), true);
            // createScaledBitmap can return the same bitmap when the size does not change, so the
            // source is recycled only when a new one was made.
            if (bb != b)
                b.recycle();
            checkoutBitmap = ViewUtils.roundCorners(bb, ViewUtils.dpToPx(context, 12));
            bb.recycle();
        }
        return checkoutBitmap;
    }

    List<Bitmap> getFullBitmaps(Context context) {
        List<Bitmap> result = new ArrayList<>();

        for (String picName : getPicNames()) {
            Bitmap bitmap = ViewUtils.loadAssetBitmap(context, picName);
            result.add(bitmap);
        }
        return result;
    }

    /**
     * For id 5 and pics 2 this gives shop_items/shop5_1.png and shop_items/shop5_2.png.
     */
    List<String> getPicNames() {
        if (picNames == null) {
            picNames = new ArrayList<>(pics);
            for (int i = 1; i <= pics; ++i)
                picNames.add("shop_items/shop" + id + "_" + i + ".png");
        }
        return picNames;
    }

    /**
     * Scales every picture to the given width and keeps its aspect ratio, so 200×100 at width 100
     * becomes 100×50. The list is cached on the first call.
     */
    List<Bitmap> getPreviewBitmaps(Context context, int width) {
        if (bitmapsPreview == null) {
            bitmapsPreview = new ArrayList<>();

            for (String picName : getPicNames()) {
                Bitmap bitmap = ViewUtils.loadAssetBitmap(context, picName);

                float scale = width / (float) bitmap.getWidth();
                Bitmap bb = Bitmap.createScaledBitmap(bitmap, width, (int) (bitmap.getHeight() * scale), true);
                if (bb != bitmap)
                    bitmap.recycle();
                Bitmap rounded = ViewUtils.roundCorners(bb, ViewUtils.dpToPx(context, 12));
                bitmapsPreview.add(rounded);
                bb.recycle();
            }
        }

        return bitmapsPreview;
    }

    /**
     * Multiplies the unit price by số_lượng and formats it with the currency's fraction digits.
     */
    String getPriceDisplay(int số_lượng) {
        CurrencyInfo currencyInfo = CurrencyInfo.of(AppSettings.getInstance().getCurrency());
        return Currency.getInstance(currencyInfo.getCode()).getSymbol()
                + AmountFormatter.format(price * số_lượng, currencyInfo.getFractionDigits());
    }
}
