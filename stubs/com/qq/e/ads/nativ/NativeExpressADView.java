// Stand-in for the ad SDK, which cannot be had here: a plain placeholder ad, a solid grey box
// with the word "AD".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("AD");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GRAY);
        setTextColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth(size.width > 0 ? (int) (size.width * density) : 0);
        setMinimumHeight(size.height > 0 ? (int) (size.height * density) : 0);
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
    }
}
