package com.android.sdk.ad.dsp.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Replacement for the ad SDK's device helper, which can't be had here. */
public class DeviceUtils {

    /** The display's {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The platform's status_bar_height dimension in pixels. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }
}
