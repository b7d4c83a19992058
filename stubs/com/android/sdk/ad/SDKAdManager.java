package com.android.sdk.ad;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad SDK's manager: with no ad network here, a request is logged and fails. */
public class SDKAdManager {

    public interface VideoCallback {
        void onRewardVerify();

        void onPlayComplete();

        void onPlayError();

        void onPlayCancel();
    }

    public static void showRewardVideo(Activity activity, String slot, VideoCallback callback) {
        Log.i("SDKAdManager", "showRewardVideo " + slot + ": no ad network");
        callback.onPlayError();
    }
}
