/*
 * Opens the lesson screen TeachActivity1 at chosen positions and checks its title, its fading text
 * view and its auto-scrolling ScrollView. Robolectric's main looper is paused, so the tests
 * advance its clock by set amounts to run posts, animations and delayed scrolls. The open helper
 * is public and is also used by TeachActivityTest. It sleeps before idling so that a post from
 * another thread has reached the main queue.
 */
package com.fenriza.xinguzheng.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenriza.xinguzheng.R;
import com.fenriza.xinguzheng.util.FadeInTextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeachActivity1Test {

    /** Opens TeachActivity1 the way TeachActivity does, then lets the worker thread's post run. */
    public static TeachActivity1 open(Intent intent) throws InterruptedException {
        TeachActivity1 activity = Robolectric.buildActivity(TeachActivity1.class, intent).setup().get();
        // 300 ms is a wait for the background post to arrive, not a guarantee that it has.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TeachActivity1 open(int position) throws InterruptedException {
        // The intent carries only the "position" extra, the index that the list screen would pass.
        return open(new Intent(RuntimeEnvironment.getApplication(), TeachActivity1.class)
                .putExtra("position", position));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLessonOfItsPositionAndDefaultsForUnknownOnes() throws Exception {
        TeachActivity1 a = open(4);
        assertEquals("古筝琴弦分辨", text(a, R.id.teach_tv_title));
        assertTrue(text(a, R.id.fade_in_tv).startsWith("分辨琴弦："));

        a = open(12);
        assertEquals("摇指", text(a, R.id.teach_tv_title));
        assertTrue(text(a, R.id.fade_in_tv).startsWith("摇指技巧："));

        // 99 is outside the thirteen lessons, so the screen falls back to a generic title and
        // empty text.
        a = open(99);
        assertEquals("古筝教学", text(a, R.id.teach_tv_title));
        assertEquals("", text(a, R.id.fade_in_tv));

        a.findViewById(R.id.no_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void textFadesInAndTellsItsListener() throws Exception {
        FadeInTextView tv = open(2).findViewById(R.id.fade_in_tv);
        final boolean[] done = {false};
        tv.setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
            @Override
            public void animationFinish() {
                done[0] = true;
            }
        });
        tv.startFadeInAnimation();
        // Starting the fade sets alpha to 0 at once, and the listener has not fired yet.
        assertEquals(0f, tv.getAlpha(), 0.001f);
        assertFalse(done[0]);
        // idleFor moves the looper clock forward without real sleeping; within 1100 ms of it the
        // fade completes and calls animationFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(done[0]);
        assertEquals(1f, tv.getAlpha(), 0.001f);
    }

    @Test
    public void scrollsAfterItsFirstWaitAndLoopsBackToTheTop() throws Exception {
        // Taken before open(), so a 5000 ms wait counted from attachment must end at or after
        // start + 5000.
        long start = SystemClock.uptimeMillis();
        ScrollView sv = open(4).findViewById(R.id.atuo_scollview);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (sv.getScrollY() == 0) {
            // Polls in 50 ms steps of looper time and fails if nothing has scrolled by 8000 ms.
            assertTrue(SystemClock.uptimeMillis() < start + 8000);
            looper.idleFor(Duration.ofMillis(50));
        }
        // it waits 5000 ms after it is attached, which is after start
        assertTrue(SystemClock.uptimeMillis() >= start + 5000);

        // The largest scroll offset is the content height minus the viewport height.
        int range = sv.getChildAt(0).getHeight() - sv.getHeight();
        int prev = sv.getScrollY();
        // Advances until scrollY drops, when it wraps back to the top, with at most 3 * range
        // steps; prev holds the last value before the drop.
        for (int i = 0; i < 3 * range && sv.getScrollY() >= prev; i++) {
            prev = sv.getScrollY();
            looper.idleFor(Duration.ofMillis(50));
        }
        // The drop must come from the very bottom, so the scroll reached the full range before
        // looping.
        assertEquals(range, prev);
        // At most 1 allows for one scroll step in the same tick as the jump back to the top.
        assertTrue(sv.getScrollY() <= 1);
    }
}
