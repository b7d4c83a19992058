/*
 * Robolectric tests drive a Probe subclass of MainActivity through its bottom sheet. Each test
 * gets a freshly set up activity and looks up the sheet, the bar and the BottomSheetBehavior. It
 * then feeds synthetic touches or clicks, advancing the main looper so settling finishes before it
 * checks state, peek height and top. Probe records the flag the activity reports on state changes.
 * The last test counts the log entries written under the SouGouAdMgr tag.
 */
package com.fileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// Robolectric's screen is 320 x 470 px with a 24 px status bar; main page 200, bar 48.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Captures the flag passed to onStateChanged so tests can assert on it.
     */
    public static class Probe extends MainActivity {
        boolean expanded;

        @Override
        protected void onStateChanged(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /**
     * JUnit creates a new instance for each test, so these initializers give every test its own
     * set-up activity.
     */
    private final ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
    private final Probe activity = controller.get();
    private final View sheet = activity.findViewById(R.id.design_bottom_sheet);
    private final View bar = activity.findViewById(R.id.design_bottom_sheet_bar);
    private final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);

    /**
     * Advances the main looper's clock, running posted tasks and animation frames that fall due
     * within the span.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, long downTime, int y) {
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 300, y, 0));
        // About one frame, so the behavior handles each event before the next one arrives.
        idle(16);
    }

    private void dragUp() { // a finger drags the sheet's top edge to the top
        long downTime = SystemClock.uptimeMillis();
        int y = sheet.getTop() + 10;
        touch(MotionEvent.ACTION_DOWN, downTime, y);
        // Steps of 20 px starting 10 px below the sheet top: at top 224 the moves go 234, 214, …
        // 14, then the up lands at -6.
        for (; y > 0; y -= 20) touch(MotionEvent.ACTION_MOVE, downTime, y);
        touch(MotionEvent.ACTION_UP, downTime, y);
        // Two seconds lets the settle animation finish before any assertion.
        idle(2000);
    }

    private void assertSheet(int state, int peek, int top) {
        assertEquals(state, behavior.getState());
        assertEquals(peek, behavior.getPeekHeight());
        assertEquals(top, sheet.getTop());
    }

    @Test
    public void opensCollapsedAndSizesSheetAndPeek() {
        // Peek 246 fills the screen below the 200 px main page and the 24 px status bar, putting
        // the collapsed top at 224.
        assertSheet(BottomSheetBehavior.STATE_COLLAPSED, 470 - 200 - 24, 200 + 24);
        assertEquals(470 - 48, sheet.getHeight());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void dragUpExpandsSheetBelowBarShownAtTop() {
        dragUp();
        // The 422 px sheet with its top at 48 sits just under the bar and ends at the screen's 470
        // px bottom.
        assertSheet(BottomSheetBehavior.STATE_EXPANDED, 470, 48);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getTop() + bar.getTranslationY(), 0);
        assertFalse(behavior.isHideable());
        assertTrue(activity.expanded);
    }

    @Test
    public void backCollapsesSheetAndHidesBar() {
        dragUp();
        // The second tap lands on an already collapsed sheet and must leave its state, peek and
        // top unchanged.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.back_hdr_imageview).performClick();
            idle(2000);
            assertSheet(BottomSheetBehavior.STATE_COLLAPSED, 246, 224);
            assertEquals(View.INVISIBLE, bar.getVisibility());
        }
    }

    @Test
    public void newsShowsHeadlinesAndMoreHidesSheet() {
        RecyclerView list = activity.findViewById(R.id.news_list);
        // Three rows are laid out, and the first is bound to the first headline.
        assertEquals(3, list.getChildCount());
        assertEquals("Library extends opening hours", ((TextView) list.getChildAt(0)).getText().toString());
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.news_more).performClick();
            idle(2000);
            // Hidden means peek 0 and a top at 470, fully below the screen; the second tap checks
            // that More keeps a hidden sheet hidden.
            assertSheet(BottomSheetBehavior.STATE_HIDDEN, 0, 470);
        }
    }

    @Test
    public void touchesAndDestroyReachAdManager() {
        // A down at y 100, above the collapsed sheet's top of 224.
        touch(MotionEvent.ACTION_DOWN, 0, 100);
        controller.destroy();
        // Exactly two entries under the tag after one touch and one destroy.
        assertEquals(2, ShadowLog.getLogsForTag("SouGouAdMgr").size());
    }
}
