// Stand-in for the ad SDK, which cannot be had here: it serves placeholder views, no real ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;

    /** A position id that is not a number is rejected with NumberFormatException. */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        Long.parseLong(posId);
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    /** Hands count placeholder views to onADLoaded on the main thread. */
    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<NativeExpressADView> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeExpressADView(context, size, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onNoAD(AdError error);
    }
}
