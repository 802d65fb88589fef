/*
 * A full-screen screen with a scrollable GZButton keyboard, a seek bar that scrolls it, 21 overlay
 * images that fade on key presses, and buttons that open other activities. onCreate sets immersive
 * flags and inflates the layout, then initkey sets up sound, the seek bar and the keyboard
 * listener. After that, initview finds the views and initdata attaches the navigation clicks. The
 * keyboard and seek bar feed each other: the listener moves the bar to the first key position the
 * keyboard reports, and moving the bar moves the keyboard.
 */
package com.fenriza.xinguzheng;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.fenriza.xinguzheng.gzkey.GZButton;
import com.fenriza.xinguzheng.gzkey.Key;
import com.fenriza.xinguzheng.gzkey.PlayTool;
import com.fenriza.xinguzheng.util.NavigationBarUtil;

public class Main extends AppCompatActivity {
    //练习
    private RelativeLayout mlianxi;
    //曲谱
    private RelativeLayout mxinshang;
    //跟练
    private RelativeLayout mluyin;
    //设置
    private RelativeLayout mset;
    private ImageButton imgback;

    private ImageView img_back, img_pratiace;
    private LinearLayout ll_tab_one, ll_tab_two, ll_tab_three, ll_tab_four, ll_tab_five;

    /**
     * Written by both key callbacks and read straight after, it holds only the code of the latest
     * event.
     */
    private int keycode;
    private Key key;
    private int state;
    private SeekBar seekBar;
    private GZButton keyBoard;

    /**
     * press1 to press21 are overlays found in initview. The listener fades one per key code and
     * clears it when that key is released.
     */
    private ImageView press1;

    private ImageView press2;

    private ImageView press3;

    private ImageView press4;

    private ImageView press5;

    private ImageView press6;

    private ImageView press7;

    private ImageView press8;

    private ImageView press9;

    private ImageView press10;

    private ImageView press11;

    private ImageView press12;

    private ImageView press13;

    private ImageView press14;

    private ImageView press15;

    private ImageView press16;

    private ImageView press17;

    private ImageView press18;

    private ImageView press19;

    private ImageView press20;

    private ImageView press21;

AlphaAnimation fingerAnimation;
    /**
     * Each of the 21 handled codes maps to one overlay, for example code 21 to press1, 25 to
     * press9 and 55 to press21. A code not in the chain starts no fade. The codes do not rise with
     * the overlay number: 24 maps to press3 while 22 maps to press4.
     */
    GZButton.KeyListener listener = new GZButton.KeyListener() {

        @Override
        public void onKeyPressed(Key key) {
            keycode = key.getKeyCode();
            // Fades from full to 10% opacity over one second. Each press gets a fade of its own,
            // so starting or clearing it leaves the fades on other overlays running.
            fingerAnimation = new AlphaAnimation(1.0f,0.1f);
            fingerAnimation.setDuration(1000);
            if (keycode == 55) {
                press21.startAnimation(fingerAnimation);
            } else if (keycode == 53) {
                press20.startAnimation(fingerAnimation);
            } else if (keycode == 30) {
                press19.startAnimation(fingerAnimation);
            } else if (keycode == 50) {
                press18.startAnimation(fingerAnimation);
            } else if (keycode == 48) {
                press17.startAnimation(fingerAnimation);
            } else if (keycode == 47) {
                press16.startAnimation(fingerAnimation);
            } else if (keycode == 45) {
                press15.startAnimation(fingerAnimation);
            } else if (keycode == 27) {
                press14.startAnimation(fingerAnimation);
            } else if (keycode == 41) {
                press13.startAnimation(fingerAnimation);
            } else if (keycode == 40) {
                press12.startAnimation(fingerAnimation);
            } else if (keycode == 38) {
                press11.startAnimation(fingerAnimation);
            } else if (keycode == 36) {
                press10.startAnimation(fingerAnimation);
            } else if (keycode == 25) {
                press9.startAnimation(fingerAnimation);
            } else if (keycode == 33) {
                press8.startAnimation(fingerAnimation);
            } else if (keycode == 31) {
                press7.startAnimation(fingerAnimation);
            } else if (keycode == 29) {
                press6.startAnimation(fingerAnimation);
            } else if (keycode == 28) {
                press5.startAnimation(fingerAnimation);
            } else if (keycode == 22) {
                press4.startAnimation(fingerAnimation);
            } else if (keycode == 24) {
                press3.startAnimation(fingerAnimation);
            } else if (keycode == 23) {
                press2.startAnimation(fingerAnimation);
            } else if (keycode == 21) {
                press1.startAnimation(fingerAnimation);
            }
        }

        @Override
        public void onKeyUp(Key key) {
            keycode = key.getKeyCode();
            if (keycode == 55) {
                press21.clearAnimation();
            } else if (keycode == 53) {
                press20.clearAnimation();
            } else if (keycode == 30) {
                press19.clearAnimation();
            } else if (keycode == 50) {
                press18.clearAnimation();
            } else if (keycode == 48) {
                press17.clearAnimation();
            } else if (keycode == 47) {
                press16.clearAnimation();
            } else if (keycode == 45) {
                press15.clearAnimation();
            } else if (keycode == 27) {
                press14.clearAnimation();
            } else if (keycode == 41) {
                press13.clearAnimation();
            } else if (keycode == 40) {
                press12.clearAnimation();
            } else if (keycode == 38) {
                press11.clearAnimation();
            } else if (keycode == 36) {
                press10.clearAnimation();
            } else if (keycode == 25) {
                press9.clearAnimation();
            } else if (keycode == 33) {
                press8.clearAnimation();
            } else if (keycode == 31) {
                press7.clearAnimation();
            } else if (keycode == 29) {
                press6.clearAnimation();
            } else if (keycode == 28) {
                press5.clearAnimation();
            } else if (keycode == 22) {
                press4.clearAnimation();
            } else if (keycode == 24) {
                press3.clearAnimation();
            } else if (keycode == 23) {
                press2.clearAnimation();
            } else if (keycode == 21) {
                press1.clearAnimation();
            }
        }

        @Override
        public void currentFirstKeyPosition(int firstPosition) {

            seekBar.setMax(keyBoard.getMaxMovePosition());
            seekBar.setProgress(firstPosition);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IMMERSIVE_STICKY lets an edge swipe show the bars for a moment, after which they hide
        // again without the flags being set anew.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE                         //布局稳健，不会因对隐藏状态栏而改变布局
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION              //隐藏底部虚拟键
                        | View.SYSTEM_UI_FLAG_FULLSCREEN                   //全屏（隐藏状态栏）
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The window flag also hides the status bar, alongside the view flags set just above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        if (NavigationBarUtil.hasNavigationBar(this)) {
            // 设置底部布局不与底部导航栏重叠
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // Order matters. initview finds the press views, and initdata uses
        // the views it finds. Key events can only arrive after onCreate returns, so attaching the
        // listener in initkey first still finds them in place.
        initkey();
        initview();
        initdata();

    }

    private void initkey() {
        // PlayTool is initialised with this activity here, before the keyboard is given its
        // listener.
        PlayTool.init(this);
        //设置音乐声音
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        seekBar = findViewById(R.id.activity_play_seek_bar);
        keyBoard = findViewById(R.id.keyboard);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Runs for user drags and for setProgress calls from the key listener alike, since
                // the fromUser flag b is not checked.
                keyBoard.moveToPosition(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is refreshed when a drag starts, so the drag uses the value the keyboard
                // reports at that moment rather than one set earlier.
                seekBar.setMax(keyBoard.getMaxMovePosition());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After stepping back, the pronunciation text size is set to 12 scaled pixels
                // converted to pixels; at a scaledDensity of 3 that is 36. The next button leaves
                // the size as it is.
                keyBoard.showPrevious();

                keyBoard.setPronuncTextDimension(12f
                        * getResources().getDisplayMetrics().scaledDensity);
            }
        });

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoard.showNext();

            }
        });
        // Attaching the listener is what ties key presses to the overlays and the keyboard
        // position to the seek bar.
        keyBoard.setKeyListener(listener);

        // A height ratio of 1 and a width ratio of 0.001 relative to the white button width are
        // handed to the keyboard's green button sizing.
        keyBoard.setGreenButtonHeightRatio(1f);

        keyBoard.setGreenButtonWidthRatioToWhiteButtonWidth(0.001f);
    }

    private void initview() {
        mlianxi = findViewById(R.id.mlianxi);
        mxinshang = findViewById(R.id.mxinshang);
        mluyin = findViewById(R.id.mluyin);
        mset = findViewById(R.id.mset);
        imgback = findViewById(R.id.imgback);
        ll_tab_one = findViewById(R.id.ll_tab_one);
        ll_tab_two = findViewById(R.id.ll_tab_two);
        ll_tab_three = findViewById(R.id.ll_tab_three);
        ll_tab_four = findViewById(R.id.ll_tab_four);
        ll_tab_five = findViewById(R.id.ll_tab_five);
        img_back = findViewById(R.id.img_back);
        img_pratiace = findViewById(R.id.img_pratiace);
        press1 = findViewById(R.id.press1);
        press2 = findViewById(R.id.press2);
        press3 = findViewById(R.id.press3);
        press4 = findViewById(R.id.press4);
        press5 = findViewById(R.id.press5);
        press6 = findViewById(R.id.press6);
        press7 = findViewById(R.id.press7);
        press8 = findViewById(R.id.press8);
        press9 = findViewById(R.id.press9);
        press10 = findViewById(R.id.press10);
        press11 = findViewById(R.id.press11);
        press12 = findViewById(R.id.press12);
        press13 = findViewById(R.id.press13);
        press14 = findViewById(R.id.press14);
        press15 = findViewById(R.id.press15);
        press16 = findViewById(R.id.press16);
        press17 = findViewById(R.id.press17);
        press18 = findViewById(R.id.press18);
        press19 = findViewById(R.id.press19);
        press20 = findViewById(R.id.press20);
        press21 = findViewById(R.id.press21);

    }

    private void initdata() {
        // mlianxi and img_pratiace both open PracticeActivity, mluyin and ll_tab_two both open
        // TeachActivity, and img_back and imgback both finish this screen.
        mlianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, PracticeActivity.class);
                startActivity(intent);
            }
        });

        mxinshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        mluyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, TeachActivity.class);
                startActivity(intent);
            }
        });
        mset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // ll_tab_one opens SetActivity1 and ll_tab_five opens GZTunerActivity. Each start keeps
        // Main on the back stack, so backing out of them returns here.
        ll_tab_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, SetActivity1.class);
                startActivity(intent);
            }
        });
        ll_tab_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, TeachActivity.class);
                startActivity(intent);
            }


        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        ll_tab_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, GZTunerActivity.class);
                startActivity(intent);

            }
        });

        img_pratiace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, PracticeActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
