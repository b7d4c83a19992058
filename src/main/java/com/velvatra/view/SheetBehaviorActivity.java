/*
 * Hosts a bottom sheet above a main page. onCreate looks up the sheet, its bar and the main
 * container, and sizes them from layout listeners once real heights exist. The sheet's peek height
 * starts at two thirds of the screen and is then recomputed from the main container's height.
 * updateBehaviorStatus resets the peek height on each state change and reports to the
 * onStateChanged hook whether the sheet is expanded. Subclasses drive the sheet through
 * closeSheetBehavior, hideSheetBehavior and onClickMore. Touches and destruction are forwarded to
 * SouGouAdMgr.
 */
package com.velvatra.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.sdk.ad.SDKAdManager;
import com.android.sdk.ad.dsp.framework.utils.DateUtils;
import com.android.sdk.ad.dsp.framework.utils.DeviceUtils;
import com.android.sdk.ad.sougou.SouGouAdMgr;
import com.fileManager.R;

public abstract class SheetBehaviorActivity extends Activity {

    private int mScreenHeight;
    /**
     * Peek height used for every state other than expanded or hidden. The layout listener later
     * overwrites the onCreate estimate.
     */
    private int mNewsDefaultHeight;
    /**
     * Set once the sheet height has been fixed, so that the first listener resizes the sheet only
     * a single time.
     */
    private boolean isSetBottomSheetHeight;
    private BottomSheetBehavior mDesignBottomSheetBehavior;
    private RelativeLayout mDesignBottomSheetBarLayout;
    private RelativeLayout mDesignBottomSheetLayout;
    private View mMainFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] screenSize = DeviceUtils.getScreenSize(getApplicationContext());
        // The larger screen dimension is taken so the value is the portrait height whatever the
        // current orientation.
        mScreenHeight = Math.max(screenSize[0], screenSize[1]);
        // Division happens before multiplication, so the result is truncated first. For example,
        // 1000 / 3 = 333, then 333 * 2 = 666.
        mNewsDefaultHeight = mScreenHeight / 3 * 2;

        mDesignBottomSheetBarLayout = findViewById(R.id.design_bottom_sheet_bar);
        mDesignBottomSheetBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Heights are zero until the first layout pass. mDesignBottomSheetLayout is only
                // assigned further down, but it is set by the time this callback runs after
                // layout.
                if (!isSetBottomSheetHeight && mDesignBottomSheetBarLayout.getHeight() > 0) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mDesignBottomSheetLayout.getLayoutParams();
                    // The sheet fills the coordinator minus the bar. For example, 1800 - 120 =
                    // 1680, so the expanded sheet sits just below the bar.
                    params.height = findViewById(R.id.bottom_sheet_coordinator_layout).getHeight() -
                            mDesignBottomSheetBarLayout.getHeight();
                    mDesignBottomSheetLayout.setLayoutParams(params);
                    isSetBottomSheetHeight = true;
                    mDesignBottomSheetBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        findViewById(R.id.back_hdr_imageview).setOnClickListener(v -> {
            closeSheetBehavior();
            // The reward video is requested only when DateUtils.getCurrentDay() returns 15. The
            // sheet collapses on back either way.
            if (DateUtils.getCurrentDay() == 15) {
                SDKAdManager.showRewardVideo(this, "DJ", new SDKAdManager.VideoCallback() {
                    @Override
                    public void onRewardVerify() {

                    }

                    @Override
                    public void onPlayComplete() {

                    }

                    @Override
                    public void onPlayError() {

                    }

                    @Override
                    public void onPlayCancel() {

                    }
                });
            }
        });
        mDesignBottomSheetLayout = findViewById(R.id.design_bottom_sheet);
        mDesignBottomSheetBehavior = BottomSheetBehavior.from(mDesignBottomSheetLayout);
        mDesignBottomSheetBehavior.setPeekHeight(mNewsDefaultHeight);
        mMainFragmentContainer = findViewById(R.id.main_page_container);
        mMainFragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mMainFragmentContainer.getHeight() > 0) {
                    mMainFragmentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Peek height is the space left below the main container. For example, 1920 -
                    // 1200 - 60 = 660.
                    mNewsDefaultHeight = mScreenHeight -
                            mMainFragmentContainer.getHeight() -
                            DeviceUtils.getStatusBarHeight(getApplicationContext());
                    if (mDesignBottomSheetBehavior != null) {
                        mDesignBottomSheetBehavior.setPeekHeight(mNewsDefaultHeight);
                    }
                }
            }
        });
        mDesignBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                updateBehaviorStatus(newState);
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // The bar is shown only while the sheet's top is within twice the bar height of
                // the top of the screen.
                if (view.getTop() < mDesignBottomSheetBarLayout.getHeight() * 2) {
                    mDesignBottomSheetBarLayout.setVisibility(View.VISIBLE);
                    mDesignBottomSheetBarLayout.setAlpha(slideOffset);
                    // The bar slides with the sheet. For example, with a 100 px bar and a sheet
                    // top of 150, the translation is 150 - 200 = -50, and alpha follows the slide
                    // offset.
                    mDesignBottomSheetBarLayout.setTranslationY(view.getTop() -
                            mDesignBottomSheetBarLayout.getHeight() * 2);
                } else {
                    mDesignBottomSheetBarLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        NewsFragment newsFragment = new NewsFragment();
        ViewGroup container = findViewById(R.id.main_news_layout);
        container.addView(newsFragment.onCreateView(this));
    }


    protected void closeSheetBehavior() {
        if (mDesignBottomSheetBehavior != null) {
            // Peek height is reset before the state change so the collapse settles at
            // mNewsDefaultHeight.
            updateBehaviorStatus(BottomSheetBehavior.STATE_COLLAPSED);
            mDesignBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    protected void hideSheetBehavior() {
        if (mDesignBottomSheetBehavior != null) {
            // Hideable must be true first, since BottomSheetBehavior ignores STATE_HIDDEN for a
            // sheet that is not hideable.
            mDesignBottomSheetBehavior.setHideable(true);
            updateBehaviorStatus(BottomSheetBehavior.STATE_HIDDEN);
            mDesignBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void updateBehaviorStatus(int state) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            // When expanded, the peek height is set to the full screen height and hiding is turned
            // off. A hidden sheet gets a peek of 0, and every other state goes back to the default
            // peek with hiding off.
            mDesignBottomSheetBehavior.setPeekHeight(mScreenHeight);
            mDesignBottomSheetBehavior.setHideable(false);
        } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
            mDesignBottomSheetBehavior.setPeekHeight(0);
        } else {
            mDesignBottomSheetBehavior.setPeekHeight(mNewsDefaultHeight);
            mDesignBottomSheetBehavior.setHideable(false);
        }
        onStateChanged(state == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hook for subclasses. It is empty here and receives true only for STATE_EXPANDED.
     */
    protected void onStateChanged(boolean expanded) {

    }

    protected void onScrolled(View view, int dx, int dy) {

    }

    /**
     * By default, a "more" click hides the sheet entirely rather than collapsing it.
     */
    protected void onClickMore(View view) {
        hideSheetBehavior();
    }

    /**
     * Declares the same two signatures as the protected onScrolled and onClickMore methods.
     */
    public interface SheetBehaviorCallback {
        void onScrolled(View view, int dx, int dy);

        void onClickMore(View view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches SouGouAdMgr before normal dispatch, and the result still comes from
        // the superclass.
        SouGouAdMgr.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SouGouAdMgr.onActivityDestroy();
    }
}
