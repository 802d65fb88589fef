/*
 * Checks the settings menu, the about screen and the web page screen by clicking their views and
 * reading the intents and extras that the activity shadow records. The about banner comes from the
 * ad stub, whose loadAD posts placeholder views to the main looper, so the test idles that looper
 * before looking. A lesson screen must end with an empty banner container; the test name ties this
 * to a position id that the stub's constructor rejects. WebviewActivity is built from its
 * "makeurl" and "makeview" extras.
 */
package com.fenriza.xinguzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriza.xinguzheng.teach.TeachActivity1;
import com.fenriza.xinguzheng.tk.TKActivity;
import com.fenriza.xinguzheng.tk.TKActivity1;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings menu, the about screen with its banner, and the web page it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsRowsOpenTheirScreens() {
        SetActivity1 set = Robolectric.buildActivity(SetActivity1.class).setup().get();
        Object[][] rows = {{R.id.set_about, AppActivity.class}, {R.id.set_share, TKActivity.class},
                {R.id.set_support, TKActivity1.class}};
        for (Object[] row : rows) {
            set.findViewById((Integer) row[0]).performClick();
            // Each click's intent is taken off the shadow's queue in turn, so rows are checked in
            // click order.
            assertEquals(((Class<?>) row[1]).getName(),
                    shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        set.findViewById(R.id.set_back).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndItsBannerAndOpensTheIcpPage() {
        AppActivity about = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Running the posted loadAD Runnable delivers the placeholder views; before that the
        // banner container cannot hold one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("古筝", ((TextView) about.findViewById(R.id.text_about_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.text_about_version)).getText().toString());
        ImageView logo = about.findViewById(R.id.ig_logo);
        // The logo must have a decoded bitmap with real width, not merely some drawable.
        assertTrue(((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() > 0);
        FrameLayout banner = about.findViewById(R.id.express_container);
        // The first child is a NativeExpressADView, which in this build is the stub's grey "AD"
        // placeholder.
        assertTrue(banner.getChildAt(0) instanceof NativeExpressADView);

        about.findViewById(R.id.icp_text).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The default is true, so this passes only if the about screen put "makeview" as false
        // explicitly.
        assertFalse(web.getBooleanExtra("makeview", true));
        assertNotNull(web.getStringExtra("makeurl"));
        about.findViewById(R.id.ig_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void bannerWithANonNumericIdStaysEmpty() throws Exception {
        TeachActivity1 lesson = Robolectric.buildActivity(TeachActivity1.class).setup().get();
        // Gives time for work off the main thread to post before the looper is idled; 100 ms is a
        // wait, not a guarantee.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) lesson.findViewById(R.id.express_container)).getChildCount());
    }

    @Test
    public void webPageLoadsItsUrlAndShowsItsBarByMakeview() {
        for (boolean makeview : new boolean[] {false, true}) {
            Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("makeurl", "http://localhost/icp")
                    .putExtra("makeview", makeview).setClassName("com.fenriza.xinguzheng", WebviewActivity.class.getName());
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
            // The WebView shadow records the last URL passed to loadUrl, so no network is touched.
            assertEquals("http://localhost/icp", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            // "makeview" true leaves web_bar VISIBLE; false hides it with GONE, not INVISIBLE.
            assertEquals(makeview ? View.VISIBLE : View.GONE, web.findViewById(R.id.web_bar).getVisibility());
            web.findViewById(R.id.web_back).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
