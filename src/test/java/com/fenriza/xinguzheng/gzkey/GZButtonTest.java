/*
 * Tests the GZButton key view on its own, with no activity. It is measured and laid out at 2100 by
 * 300 px, so the 21 visible white keys are 100 px wide, and touches go straight to onTouchEvent. A
 * KeyListener records pressed and released key codes and every reported first-key position. The
 * last test swaps PlayTool's static SoundPool for a new one under a shadow that records stop
 * calls, and restores the shared pool in finally so that later tests still use it.
 */
package com.fenriza.xinguzheng.gzkey;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GZButtonTest {
    private GZButton view;
    /**
     * Filled by the listener in call order; positions also holds the report made during layout.
     */
    private final List<Integer> pressed = new ArrayList<Integer>();
    private final List<Integer> released = new ArrayList<Integer>();
    private final List<Integer> positions = new ArrayList<Integer>();

    @Before
    public void setUp() {
        view = new GZButton(RuntimeEnvironment.getApplication(), null);
        view.setKeyListener(new GZButton.KeyListener() {
            @Override
            public void onKeyPressed(Key key) {
                pressed.add(key.getKeyCode());
            }

            @Override
            public void onKeyUp(Key key) {
                released.add(key.getKeyCode());
            }

            @Override
            public void currentFirstKeyPosition(int firstPosition) {
                positions.add(firstPosition);
            }
        });
        // With 100 px white keys and a 300 px height, 0.6 gives green keys 60 px wide and 180 px
        // tall; centred on the x = 100 line between whites, that is the 70..130 span.
        view.setGreenButtonWidthRatioToWhiteButtonWidth(0.6f);
        view.setGreenButtonHeightRatio(0.6f);
        // white keys 100 px wide; green key 22 spans x 70..130, y 0..180
        view.measure(View.MeasureSpec.makeMeasureSpec(2100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Layout makes the view report its first position once, which the positions list later
        // starts with.
        view.layout(0, 0, 2100, 300);
    }

    private void touch(int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(e);
        // The event comes from a pool, so it is returned once the view has handled it.
        e.recycle();
    }

    @Test
    public void greenKeyIsHitBeforeWhiteKeys() {
        touch(MotionEvent.ACTION_DOWN, 95, 20);     // top, over the 21/23 line: green 22
        touch(MotionEvent.ACTION_UP, 95, 20);
        touch(MotionEvent.ACTION_DOWN, 95, 290);    // below the green key: white 21
        touch(MotionEvent.ACTION_UP, 95, 290);
        touch(MotionEvent.ACTION_DOWN, 105, 290);   // white 23
        // CANCEL releases a key just as UP does, which is why 23 also appears in released.
        touch(MotionEvent.ACTION_CANCEL, 105, 290);
        assertEquals(Arrays.asList(22, 21, 23), pressed);
        assertEquals(Arrays.asList(22, 21, 23), released);
    }

    @Test
    public void moveToPositionClampsAndReportsOnlyChanges() {
        assertEquals(Arrays.asList(0), positions);  // reported once on layout
        // 100 clamps to the largest position, 31; repeating it reports nothing; -5 clamps to 0;
        // the second 0 reports nothing. This leaves [0, 31, 0] after the layout report.
        view.moveToPosition(100);
        view.moveToPosition(100);
        view.moveToPosition(-5);
        view.moveToPosition(0);
        assertEquals(Arrays.asList(0, 31, 0), positions);
        assertEquals(31, view.getMaxMovePosition());
    }

    @Test
    public void showNextAndPreviousMoveOneOctave() {
        // Steps of seven: 7, 14, 21, 28, then 35 clamps to 31, and the sixth step stays at 31 and
        // is not reported. Back one gives 24, moveTo gives 3, back gives -4 clamped to 0, and the
        // last back changes nothing.
        for (int i = 0; i < 6; i++) {
            view.showNext();
        }
        view.showPrevious();
        view.moveToPosition(3);
        view.showPrevious();
        view.showPrevious();
        assertEquals(Arrays.asList(0, 7, 14, 21, 28, 31, 24, 3, 0), positions);
    }

    /** Keeps the stream IDs that SoundPool.stop is given. */
    @Implements(SoundPool.class)
    public static class ShadowStoppedSoundPool extends ShadowSoundPool {
        /**
         * Stream IDs in the order stop received them.
         */
        final List<Integer> stopped = new ArrayList<Integer>();

        @Implementation
        protected void stop(int streamID) {
            stopped.add(streamID);
        }
    }

    @Test
    @Config(shadows = ShadowStoppedSoundPool.class)
    public void stopSilencesTheStreamThatPlayStarted() {
        // Kept so the shared pool can be put back in finally, whatever the assertions do.
        SoundPool shared = PlayTool.musicPlay;
        // A pool built inside this test is created under the ShadowStoppedSoundPool that @Config
        // names, so Shadow.extract below returns that type.
        PlayTool.musicPlay = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        try {
            // Key 5 goes to play and the same key to stop; stop must receive the stream ID that
            // play returned, 1, not 5.
            PlayTool.play(5);
            PlayTool.stop(5);
            // Robolectric's SoundPool starts every play on stream 1
            ShadowStoppedSoundPool pool = Shadow.extract(PlayTool.musicPlay);
            assertEquals(Arrays.asList(1), pool.stopped);
        } finally {
            PlayTool.musicPlay = shared;
        }
    }
}
