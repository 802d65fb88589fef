/*
 * Drives GZTunerActivity under Robolectric with a fake microphone: feed installs a source that
 * every AudioRecord reads from, the activity is built and resumed, and awaitUpdate idles the main
 * looper until the posted reading replaces the hint. Each test tears down through pause, so
 * onPause stops the listening thread.
 */
package com.fenriza.xinguzheng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GZTunerActivityTest {

    @Test
    public void withoutPermissionExplainsThenAsks() {
        // setup runs create, start and resume; without the microphone permission, onCreate shows
        // the dialog and onResume starts nothing.
        ActivityController<GZTunerActivity> c = Robolectric.buildActivity(GZTunerActivity.class).setup();
        GZTunerActivity activity = c.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FamilyDialog3);
        assertTrue(dialog.isShowing());
        assertEquals("需要麦克风权限", text(dialog, R.id.message));
        assertTrue(text(dialog, R.id.content).contains("麦克风"));
        assertEquals("允许", text(dialog, R.id.yes));
        assertEquals("取消", text(dialog, R.id.no));

        // Yes dismisses the dialog and then requests RECORD_AUDIO without finishing the activity.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertFalse(activity.isFinishing());

        // refused: the status line says so
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(text(activity, R.id.tv_hint).contains("未获得麦克风权限"));
        c.pause().stop().destroy();
    }

    @Test
    public void withoutPermissionCancelClosesTheTuner() {
        ActivityController<GZTunerActivity> c = Robolectric.buildActivity(GZTunerActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dismisses and finishes before any permission request is made.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(c.get().isFinishing());
        assertEquals(null, shadowOf(c.get()).getLastRequestedPermission());
        c.pause().stop().destroy();
    }

    @Test
    public void grantedShowsNoteCentsAndString() {
        // Granting before the activity is built lets onResume start listening at once and skips
        // the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 440 Hz gives MIDI 69, A4; it is 31 semitones above D2, 31 % 12 = 7 is PENTA index 3, so
        // the string is 21 − (2·5 + 3) = 8.
        assertTone(440, "A4", "第8弦");
        // 293.66 Hz gives MIDI 62; 24 semitones above D2 gives index 0, so 21 − 10 = 11.
        assertTone(293.66, "D4", "第11弦");
        // 261.63 Hz gives MIDI 60; 22 % 12 = 10 is not in PENTA, so stringOf gives 0 and the text
        // is empty.
        assertTone(261.63, "C4", ""); // not a string of a D-tuned guzheng
    }

    @Test
    public void grantedSilenceAsksForAPluck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A zero-amplitude source has RMS 0, under the 500 threshold, so detectPitch returns 0 and
        // show asks for a pluck.
        feed(0);
        ActivityController<GZTunerActivity> c = Robolectric.buildActivity(GZTunerActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        awaitUpdate(c.get());
        assertEquals("请拨动一根琴弦", text(c.get(), R.id.tv_hint));
        c.pause().stop().destroy();
    }

    private static void assertTone(double hz, String note, String string) {
        // The source must be installed before setup, since startListening in onResume creates the
        // AudioRecord.
        feed(hz);
        ActivityController<GZTunerActivity> c = Robolectric.buildActivity(GZTunerActivity.class).setup();
        GZTunerActivity activity = c.get();
        awaitUpdate(activity);
        assertTrue(text(activity, R.id.tv_note).contains(note));
        assertEquals(string, text(activity, R.id.tv_string));
        assertTrue(text(activity, R.id.tv_freq).endsWith("Hz"));
        // Text such as "+2 音分" becomes "+2", and Integer.parseInt accepts the leading sign.
        String cents = text(activity, R.id.tv_cents).replace(" 音分", "");
        assertTrue(cents, Math.abs(Integer.parseInt(cents)) <= 3);
        c.pause().stop().destroy();
    }

    /** The listening thread reads at once under Robolectric: wait until it has posted a reading. */
    private static void awaitUpdate(Activity activity) {
        // At most 40 waits of 50 ms, about 2 s; the loop ends as soon as the hint leaves the
        // listening text.
        for (int i = 0; i < 40 && text(activity, R.id.tv_hint).equals("正在聆听…"); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling runs the Runnable posted by runOnUiThread, which calls show on the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Every AudioRecord reads a continuous sine of hz (amplitude 8000); 0 gives silence. */
    private static void feed(final double hz) {
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
                return new ShadowAudioRecord.AudioRecordSource() {
                    // The sample counter lives in the source, so consecutive reads continue the
                    // same sine without a phase jump.
                    long n;

                    @Override
                    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                        for (int i = 0; i < size; i++, n++) {
                            // Amplitude 8000 gives an RMS of about 5657, well above detectPitch's
                            // quiet threshold.
                            data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * n / 44100));
                        }
                        return size;
                    }
                };
            }
        });
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
