/*
 * Checks the share and rate popups TKActivity and TKActivity1 by clicking their views and reading
 * the chooser intent, the toast and the finish state. It also records the ids of ComEvent posts
 * through EventBus. The test registers itself on the default bus before each test and unregisters
 * after; the bus is process-wide, so a leftover subscriber would keep collecting events. With the
 * default posting thread mode the @Subscribe method runs during the post, so ids land in post
 * order.
 */
package com.fenriza.xinguzheng.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fenriza.xinguzheng.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share / rate popups and the events they post. */
@RunWith(RobolectricTestRunner.class)
public class TKActivityTest {

    /**
     * Ids of the ComEvents received by this test, in the order they were posted.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ComEvent event) {
        events.add(event.getid());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the next started intent, which must be a chooser wrapping the share intent in
     * EXTRA_INTENT, with text that names the app.
     */
    static void assertSharesTheApp(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("《古筝》"));
    }

    @Test
    public void sharesRatesShakesAndCloses() {
        ActivityController<TKActivity> controller = Robolectric.buildActivity(TKActivity.class).setup();
        TKActivity tk = controller.get();
        tk.findViewById(R.id.re_share).performClick();
        assertSharesTheApp(tk);
        tk.findViewById(R.id.re_opinion).performClick();
        // The rate click ends in this toast here, which says that no app market is installed.
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        // The share click posts 20 and the rate click 40, in click order.
        assertEquals(List.of(20, 40), events);

        // the buttons first shake 5 s after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        View share = tk.findViewById(R.id.re_share), rate = tk.findViewById(R.id.re_opinion);
        assertTrue(shadowOf(share).getAnimations().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Exactly one shake animation on each button after the first round.
        assertEquals(1, shadowOf(share).getAnimations().size());
        assertEquals(1, shadowOf(rate).getAnimations().size());

        tk.findViewById(R.id.mBack).performClick();
        assertTrue(tk.isFinishing());
        // once the screen is destroyed, its buttons shake no more
        controller.pause().stop().destroy();
        // After destroy, 3100 ms more of looper time passes; the count staying at 1 shows that no
        // further shake started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, shadowOf(share).getAnimations().size());
    }

    @Test
    public void supportScreenSharesAndItsTwoBacksDiffer() {
        TKActivity1 tk = Robolectric.buildActivity(TKActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper is idled, this screen's banner container stays empty.
        assertEquals(0, ((FrameLayout) tk.findViewById(R.id.express_container)).getChildCount());
        tk.findViewById(R.id.re_share1).performClick();
        assertSharesTheApp(tk);
        tk.findViewById(R.id.mBack).performClick();
        assertTrue(tk.isFinishing());
        // Share and mBack together added only 20.
        assertEquals(List.of(20), events);

        // A second instance, since the first is already finishing.
        tk = Robolectric.buildActivity(TKActivity1.class).setup().get();
        tk.findViewById(R.id.card_back).performClick();
        assertTrue(tk.isFinishing());
        // card_back posts 60, which the mBack click did not, so the two backs differ in the event
        // they send.
        assertEquals(List.of(20, 60), events);
    }
}
