package com.android.sdk.ad.dsp.framework.utils;

import java.util.Calendar;

/** Replacement for the ad SDK's date helper, which can't be had here. */
public class DateUtils {

    /** Today's day of the month, from the clock. */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
