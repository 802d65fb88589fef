/*
 * The four setters only store values: autoToScroll and fistTimeScroll are read once on attach, so
 * they must be set before the view joins a window, while scrollRate and scrollLoop are read on
 * every tick of the posted runnable.
 */
package com.fenriza.xinguzheng.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自动滚动的ScrollView: 挂到窗口后先等 fistTimeScroll 毫秒, 再每 scrollRate 毫秒向下滚 1 像素;
 * 到底后 scrollLoop 为真则回到顶部继续, 否则停下. 离开窗口时停止.
 */
public class EncyclopediaAutoScrollView extends ScrollView {
    private boolean autoToScroll;
    private int fistTimeScroll;
    private int scrollRate;
    private boolean scrollLoop;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(0);
            // 到底: 内容高度减去自身高度
            if (child == null || getScrollY() >= child.getHeight() - getHeight()) {
                if (!scrollLoop) {
                    return;
                }
                scrollTo(0, 0);
            } else {
                scrollBy(0, 1);
            }
            // Reposting keeps the loop going; the early return above is its only stop besides
            // detaching.
            postDelayed(this, scrollRate);
        }
    };

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoToScroll(boolean autoToScroll) {
        this.autoToScroll = autoToScroll;
    }

    public void setFistTimeScroll(int fistTimeScroll) {
        this.fistTimeScroll = fistTimeScroll;
    }

    public void setScrollRate(int scrollRate) {
        this.scrollRate = scrollRate;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoToScroll) {
            postDelayed(scrollRunnable, fistTimeScroll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable stops further ticks; a later reattach starts again after
        // the first delay.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
