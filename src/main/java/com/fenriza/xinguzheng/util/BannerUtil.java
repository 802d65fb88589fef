/*
 * Requests a single native express ad through the ad SDK and, when it arrives, swaps it into the
 * given layout and renders it; closing the ad empties the layout again. Only the load, close and
 * no-ad callbacks act, and the rest are left empty.
 */
package com.fenriza.xinguzheng.util;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads one banner ad of the given size and position id into a FrameLayout. A position id that is
 * not a number, or no ad, leaves the layout empty.
 */
public class BannerUtil {

    public void Bannershow(Activity activity, final FrameLayout layout, String posId, int width, int height) {
        try {
            // Width and height become the ad size; the listener keeps the final layout passed in,
            // and loadAD(1) asks for one ad.
            new NativeExpressAD(activity, new ADSize(width, height), posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // Clearing first means a later load replaces the previous ad instead of
                    // stacking beside it.
                    layout.removeAllViews();
                    NativeExpressADView adView = adList.get(0);
                    layout.addView(adView);
                    // Rendering starts only after the view is in the layout.
                    adView.render();
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    layout.removeAllViews();
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onNoAD(AdError error) {
                    // A failed request is only logged, so the layout keeps whatever it already
                    // held.
                    Log.i("msg=", "" + error.getErrorMsg());
                }
            }).loadAD(1);
        } catch (NumberFormatException e) {
        }
    }
}
