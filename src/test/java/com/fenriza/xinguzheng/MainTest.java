/*
 * Drives the launcher screen, Main, under Robolectric through its real views: touches at computed
 * key centres on the GZButton keyboard, the seek bar, the octave buttons and the link rows.
 * Results are read from the shadow of the static PlayTool.musicPlay SoundPool and from the intents
 * the activity shadow records. JUnit builds a new instance for each test, so each test gets a
 * fresh Main from the field initialisers. The sound shadow is shared static state, so a test
 * clears its played list just before the touch it checks.
 */
package com.fenriza.xinguzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.fenriza.xinguzheng.gzkey.GZButton;
import com.fenriza.xinguzheng.gzkey.PlayTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Starts the app's launcher, Main, under Robolectric and plays it as a person would. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the keyboard is
     * laid out with a real width before touch() derives coordinates from it.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();
    private final GZButton keyboard = main.findViewById(R.id.keyboard);
    private final SeekBar seekBar = main.findViewById(R.id.activity_play_seek_bar);

    /** Touches the white key at index (0..20) of the visible ones; returns the finger's up event. */
    static MotionEvent touch(GZButton keyboard, int index) {
        // Centre of a key, assuming 21 equal white keys across the view: on a 2100 px wide
        // keyboard, index 0 gives 0.5 * 2100 / 21 = 50 and index 20 gives 2050.
        float x = (index + 0.5f) * keyboard.getWidth() / 21f;
        // Two pixels above the bottom edge, below the green keys, which GZButtonTest shows sit in
        // the top part of the view and are hit before white keys.
        float y = keyboard.getHeight() - 2;
        // Only the down is dispatched. The up event is returned unsent so the caller can check the
        // held state first and release later; it is stamped 10 ms after the down.
        keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
    }

    /**
     * PlayTool.musicPlay is one static pool, so this shadow records sounds played from any
     * screen's keyboard.
     */
    static ShadowSoundPool sounds() {
        return shadowOf(PlayTool.musicPlay);
    }

    @Test
    public void startsWithItsKeyboardAndSeekBarRange() {
        assertTrue(keyboard.getWidth() > 0);
        // The seek bar's range is the keyboard's largest first-key position, so each unit of
        // progress is one white key of scroll.
        assertEquals(keyboard.getMaxMovePosition(), seekBar.getMax());
        assertEquals(0, seekBar.getProgress());
    }

    @Test
    public void keyPlaysItsSoundAndFadesItsStringWhileHeld() {
        // Each row is {visible key index, press view, sound}: the leftmost key pairs with press1
        // and sound21, the rightmost with press21 and sound1, so the sound numbers run opposite to
        // the press views.
        int[][] cases = {{0, R.id.press1, R.raw.sound21}, {20, R.id.press21, R.raw.sound1}};
        for (int[] c : cases) {
            // Cleared for each row so that a sound from the previous row cannot satisfy this row's
            // check.
            sounds().clearPlayed();
            View press = main.findViewById(c[1]);
            MotionEvent up = touch(keyboard, c[0]);
            assertTrue(sounds().wasResourcePlayed(c[2]));
            // While the finger is down, the key's press view runs the very same fingerAnimation
            // instance that Main holds.
            assertSame(main.fingerAnimation, press.getAnimation());
            keyboard.dispatchTouchEvent(up);
            // Dispatching the held-back up event removes the animation from the press view.
            assertNull(press.getAnimation());
        }
    }

    @Test
    public void seekBarScrollsTheKeyboard() {
        seekBar.setProgress(10);
        // the 11th white key, code 38, is now first: press11, sound ID 18 (sound11)
        sounds().clearPlayed();
        touch(keyboard, 0);
        assertTrue(sounds().wasResourcePlayed(R.raw.sound11));
        assertSame(main.fingerAnimation, main.findViewById(R.id.press11).getAnimation());
        // Touching a key leaves the seek bar where it was; only the bar moves the keyboard here.
        assertEquals(10, seekBar.getProgress());
    }

    @Test
    public void buttonsMoveAnOctave() {
        // Each button2 click moves forward one octave of seven white keys, 0 to 7 to 14; button1
        // then moves back to 7.
        main.findViewById(R.id.button2).performClick();
        main.findViewById(R.id.button2).performClick();
        assertEquals(14, seekBar.getProgress());
        main.findViewById(R.id.button1).performClick();
        assertEquals(7, seekBar.getProgress());
    }

    @Test
    public void linksOpenTheirScreensAndBackClosesMain() {
        // Pairs each clickable view with the screen it must start; two different views lead to
        // each of PracticeActivity and TeachActivity.
        Object[][] links = {{R.id.mlianxi, PracticeActivity.class}, {R.id.img_pratiace, PracticeActivity.class},
                {R.id.mluyin, TeachActivity.class}, {R.id.ll_tab_two, TeachActivity.class},
                {R.id.ll_tab_one, SetActivity1.class}, {R.id.ll_tab_five, GZTunerActivity.class}};
        for (Object[] link : links) {
            main.findViewById((Integer) link[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(((Class<?>) link[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        for (int back : new int[] {R.id.img_back, R.id.imgback}) {
            // A fresh Main for each back view, because after the first click the activity would
            // already be finishing and the second check would prove nothing.
            Activity a = Robolectric.buildActivity(Main.class).setup().get();
            a.findViewById(back).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void practiceScreenPlaysItsOwnKeyboard() {
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        sounds().clearPlayed();
        touch((GZButton) practice.findViewById(R.id.practice_keyboard), 1);
        // With the practice keyboard unscrolled, index 1 plays sound20, following the same
        // reversed numbering as Main, where index 0 plays sound21.
        assertTrue(sounds().wasResourcePlayed(R.raw.sound20));
        practice.findViewById(R.id.practice_back).performClick();
        assertTrue(practice.isFinishing());
    }
}
