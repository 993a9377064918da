/*
 * Styles a platform Button as a sign-in button. applyStyle sets bold 14 sp text and a 48 dp
 * minimum size. It then picks the background, text colours and label from the button size and
 * colour scheme, with pickColor mapping schemes 0, 1 and 2 to the light, dark or auto choice.
 */
package app.signin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import annotation.Nullable2;

import graphics.DrawableCompat;

import resources.R;

import util.DeviceProperties;

public final class SignInButton extends Button {
   public SignInButton(Context context, @Nullable2 AttributeSet attrs) {
      // The attribute set is not passed on, so attributes given in layout XML do not reach the
      // Button; only the platform buttonStyle applies.
      super(context, null, android.R.attr.buttonStyle);
   }

   /**
    * Any scheme other than 0, 1 or 2 throws IllegalStateException.
    */
   public static final int pickColor(int colorScheme, int lightValue, int darkValue, int autoValue) {
      if (colorScheme != 0) {
         if (colorScheme != 1) {
            if (colorScheme != 2) {
               throw new IllegalStateException("Unknown color scheme: " + colorScheme);
            }
            return autoValue;
         }
         return darkValue;
      }
      return lightValue;
   }

   public final void applyStyle(Resources resources, int buttonSize, int colorScheme) {
      this.setTypeface(Typeface.DEFAULT_BOLD);
      this.setTextSize(14.0F);
      // Converts 48 dp to pixels, rounding by adding 0.5 before truncating: density 1.5 gives
      // 72.5, stored as 72.
      int minSize = (int)(resources.getDisplayMetrics().density * 48.0F + 0.5F);
      this.setMinHeight(minSize);
      this.setMinWidth(minSize);
      int lightIcon = R.drawable.lightIconDrawable;
      int darkIcon = R.drawable.darkIconDrawable;
      // The auto scheme takes the dark value for every resource chosen in this method.
      int backgroundId = pickColor(colorScheme, lightIcon, darkIcon, darkIcon);
      int lightStandard = R.drawable.lightStandardDrawable;
      int darkStandard = R.drawable.darkStandardDrawable;
      int standardBackgroundId = pickColor(colorScheme, lightStandard, darkStandard, darkStandard);
      // Sizes 0 and 1 use the standard background, and size 2 uses the icon background. Any other
      // size throws here, before any drawable is loaded.
      if (buttonSize != 0 && buttonSize != 1) {
         if (buttonSize != 2) {
            throw new IllegalStateException("Unknown button size: " + buttonSize);
         }
      } else {
         backgroundId = standardBackgroundId;
      }

      Drawable background = resources.getDrawable(backgroundId);
      DrawableCompat.Api21Impl.setTintList(background, resources.getColorStateList(R.color.tintColors));
      DrawableCompat.Api21Impl.setTintMode(background, PorterDuff.Mode.SRC_ATOP);
      this.setBackgroundDrawable(background);
      int lightText = R.color.lightTextColors;
      int darkText = R.color.darkTextColors;
      ColorStateList textColors = resources.getColorStateList(pickColor(colorScheme, lightText, darkText, darkText));
      Preconditions.checkNotNull(textColors);
      this.setTextColor(textColors);
      // Size 0 shows the long label, 1 the short one and 2 no text.
      if (buttonSize != 0) {
         if (buttonSize != 1) {
            if (buttonSize != 2) {
               throw new IllegalStateException("Unknown button size: " + buttonSize);
            }

            this.setText(null);
         } else {
            this.setText(resources.getString(R.string.signInWithGoogleTextShort));
         }
      } else {
         this.setText(resources.getString(R.string.signInWithGoogleText));
      }

      // Clears any transformation set by the button style, so the label shows exactly as stored in
      // the string resource.
      this.setTransformationMethod(null);
      if (DeviceProperties.isWearable(this.getContext())) {
         // Gravity.LEFT | Gravity.CENTER_VERTICAL
         this.setGravity(19);
      }

   }
}
