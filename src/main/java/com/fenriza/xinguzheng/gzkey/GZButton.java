/*
 * Draws a scrollable guzheng keyboard and turns touches into notes: the constructor builds 88 Key
 * objects, layoutKeys places them from the width and the current position, onDraw paints the keys,
 * and onTouchEvent maps each pointer to the key under it, plays it through PlayTool and reports to
 * an optional KeyListener; every position change goes through moveToPosition, which clamps, relays
 * out and reports.
 */
package com.fenriza.xinguzheng.gzkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenriza.xinguzheng.R;

/**
 * 古筝键盘: 88 keys (codes 21..108), 21 white keys across the width; green keys sit over the line
 * between their white neighbours. The position is the index of the first visible white key.
 */
public class GZButton extends View {

    /**
     * onKeyPressed fires on a touch-down that hits a key, and onKeyUp when that pointer lifts or
     * the gesture is cancelled; currentFirstKeyPosition fires after a size change or after a move
     * that changes the position.
     */
    public interface KeyListener {
        void onKeyPressed(Key key);

        void onKeyUp(Key key);

        void currentFirstKeyPosition(int firstPosition);
    }

    private static final int VISIBLE_WHITE = 21;   // 一弦一键
    private static final int WHITE_COUNT = 52;
    private static final int OCTAVE = 7;
    // 唱名, by keyCode % 12 (0 = C); null for green notes
    private static final String[] PRONUNC = {"do", null, "re", null, "mi", "fa", null, "sol",
            null, "la", null, "si"};

    private final Key[] keys = new Key[88];
    /**
     * An entry lives only from its pointer's down to its up, so each key is released by the
     * pointer that pressed it and several fingers can hold different keys.
     */
    private final SparseArray<Key> touched = new SparseArray<Key>();   // pointer id -> key
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int whiteColor, greenColor, pressedColor, borderColor, textColor;
    private float greenWidthRatio = 0.6f;
    private float greenHeightRatio = 0.6f;
    /**
     * Ranges from 0 to 31, the last start that still shows 21 white keys.
     */
    private int position;
    private KeyListener keyListener;

    public GZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Key(21 + i);
        }
        whiteColor = ContextCompat.getColor(context, R.color.white_string);
        greenColor = ContextCompat.getColor(context, R.color.green_string);
        pressedColor = ContextCompat.getColor(context, R.color.key_pressed);
        borderColor = ContextCompat.getColor(context, R.color.key_border);
        textColor = ContextCompat.getColor(context, R.color.text);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setKeyListener(KeyListener listener) {
        keyListener = listener;
    }

    public void setGreenButtonWidthRatioToWhiteButtonWidth(float ratio) {
        greenWidthRatio = ratio;
        refresh();
    }

    public void setGreenButtonHeightRatio(float ratio) {
        greenHeightRatio = ratio;
        refresh();
    }

    /**
     * Text size does not change the key rectangles, so a redraw is enough here.
     */
    public void setPronuncTextDimension(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    public int getMaxMovePosition() {
        return WHITE_COUNT - VISIBLE_WHITE;
    }

    public void moveToPosition(int newPosition) {
        // Example: from 28, showNext asks for 35, which is clamped to 31; the listener hears 31
        // because the position changed, while asking for 31 again only redraws.
        newPosition = Math.max(0, Math.min(newPosition, getMaxMovePosition()));
        boolean changed = newPosition != position;
        position = newPosition;
        refresh();
        if (changed && keyListener != null) {
            keyListener.currentFirstKeyPosition(position);
        }
    }

    public void showPrevious() {
        moveToPosition(position - OCTAVE);
    }

    public void showNext() {
        moveToPosition(position + OCTAVE);
    }

    private void refresh() {
        layoutKeys();
        invalidate();
    }

    // 计算每个键的位置; a green key is centred on the right edge of the white key before it
    private void layoutKeys() {
        // Before the first layout the width is 0; onSizeChanged runs this again once a size is
        // known.
        if (getWidth() == 0) {
            return;
        }
        float w = getWidth() / (float) VISIBLE_WHITE;
        // Keys before the position get a negative x and fall off the left edge; at position 7 the
        // lowest white key starts at -7w.
        float x = -position * w;   // left edge of the next white key
        for (Key k : keys) {
            if (k.green) {
                float half = w * greenWidthRatio / 2;
                // Key 22 follows white key 21, so it is centred on x = w·(1 − position), the
                // boundary between keys 21 and 23.
                k.rect.set(x - half, 0, x + half, getHeight() * greenHeightRatio);
            } else {
                k.rect.set(x, 0, x + w, getHeight());
                x += w;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys();
        if (keyListener != null) {
            keyListener.currentFirstKeyPosition(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Key k : keys) {
            if (!k.green) {
                fill(canvas, k, whiteColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                canvas.drawRect(k.rect, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                // White codes always land on a non-null entry of PRONUNC; the label sits one text
                // size above the key's bottom edge.
                canvas.drawText(PRONUNC[k.getKeyCode() % 12], k.rect.centerX(),
                        k.rect.bottom - paint.getTextSize(), paint);
            }
        }
        // Greens are painted in a second pass so they cover the white keys they overlap.
        for (Key k : keys) {
            if (k.green) {
                fill(canvas, k, greenColor);
            }
        }
    }

    private void fill(Canvas canvas, Key k, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(k.pressed ? pressedColor : color);
        canvas.drawRect(k.rect, paint);
    }

    // green keys lie on top, so they are hit first
    private Key findKey(float x, float y) {
        for (Key k : keys) {
            if (k.green && k.rect.contains(x, y)) {
                return k;
            }
        }
        for (Key k : keys) {
            if (!k.green && k.rect.contains(x, y)) {
                return k;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                Key key = findKey(event.getX(index), event.getY(index));
                if (key != null) {
                    touched.put(id, key);
                    key.pressed = true;
                    invalidate();
                    // Codes 21..108 become 1..88 for PlayTool.
                    PlayTool.play(key.getKeyCode() - 20);
                    if (keyListener != null) {
                        keyListener.onKeyPressed(key);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer that landed on no key has no entry, so release gets null and returns.
                release(touched.get(id));
                touched.remove(id);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the whole gesture, so every held key is released.
                for (int i = 0; i < touched.size(); i++) {
                    release(touched.valueAt(i));
                }
                touched.clear();
                break;
        }
        // Returning true for every event keeps this view receiving the gesture; moves are not
        // handled, so a finger keeps the key it landed on until it lifts.
        return true;
    }

    private void release(Key key) {
        if (key == null) {
            return;
        }
        key.pressed = false;
        invalidate();
        if (keyListener != null) {
            keyListener.onKeyUp(key);
        }
    }
}
