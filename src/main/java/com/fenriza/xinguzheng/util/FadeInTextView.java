/*
 * Text passed to setTextString stays hidden until startFadeInAnimation copies it into the view,
 * and an optional one-method listener hears when the fade ends.
 */
package com.fenriza.xinguzheng.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 淡入显示文字的TextView: setTextString 保存文字, startFadeInAnimation 显示并在 1000 ms 内从透明到不透明.
 */
public class FadeInTextView extends AppCompatTextView {
    /**
     * Starts empty, so starting the fade before any setTextString shows no text.
     */
    private String textString = "";
    private TextAnimationListener textAnimationListener;

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }

    public void startFadeInAnimation() {
        setText(textString);
        // Resetting alpha to 0 first makes each call restart the fade from transparent, even after
        // a finished one.
        setAlpha(0f);
        // 属性动画, 由主线程Looper驱动
        animate().alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束时才读取监听器: 调用方在开始之后才设置它
                if (textAnimationListener != null) {
                    textAnimationListener.animationFinish();
                }
            }
        });
    }

    /**
     * Replacing or clearing the listener before the fade ends changes who is notified.
     */
    public void setTextAnimationListener(TextAnimationListener textAnimationListener) {
        this.textAnimationListener = textAnimationListener;
    }

    public interface TextAnimationListener {
        void animationFinish();
    }
}
