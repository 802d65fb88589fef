package com.fenriza.xinguzheng.gzkey;

import android.graphics.RectF;

/**
 * One key of the keyboard. Codes are MIDI numbers (21..108); codes whose note is 1, 3, 6, 8 or 10
 * within the octave are green keys, the rest white.
 */
public class Key {
    private final int keyCode;
    final boolean green;
    final RectF rect = new RectF();   // 在 GZButton 中的位置
    boolean pressed;

    Key(int keyCode) {
        this.keyCode = keyCode;
        int n = keyCode % 12;
        green = n == 1 || n == 3 || n == 6 || n == 8 || n == 10;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
