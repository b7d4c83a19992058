package com.android.sdk.ad.sougou;

import android.util.Log;
import android.view.MotionEvent;

/** Stand-in for the ad SDK's touch and lifecycle hooks, logging each call. */
public class SouGouAdMgr {

    public static void dispatchTouchEvent(MotionEvent ev) {
        Log.d("SouGouAdMgr", "dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
    }

    public static void onActivityDestroy() {
        Log.d("SouGouAdMgr", "onActivityDestroy");
    }
}
