package com.garratro.billet.commonlib;

import com.saptco.android.afc.R;

/**
 * The attribute sets of the common views, as the app's R holds them.
 */
public final class AttrIds {
    public static final int[] MessageBar = R.styleable.MessageBar;
    public static final int MessageBar_colorBackground = R.styleable.MessageBar_messageBarColorBackground;
    public static final int MessageBar_colorForeground = R.styleable.MessageBar_messageBarColorForeground;
    public static final int MessageBar_textSize = R.styleable.MessageBar_messageBarTextSize;
    public static final int MessageBar_maxLines = R.styleable.MessageBar_messageBarMaxLines;

    public static final int[] CommonButtonLight = R.styleable.CommonButtonLight;
    public static final int CommonButtonLight_text = R.styleable.CommonButtonLight_android_text;
    public static final int CommonButtonLight_textSize = R.styleable.CommonButtonLight_android_textSize;

    public static final int[] CommonButtonLightAccent = R.styleable.CommonButtonLightAccent;
    public static final int CommonButtonLightAccent_text = R.styleable.CommonButtonLightAccent_android_text;
    public static final int CommonButtonLightAccent_textSize = R.styleable.CommonButtonLightAccent_android_textSize;

    private AttrIds() {
    }
}
