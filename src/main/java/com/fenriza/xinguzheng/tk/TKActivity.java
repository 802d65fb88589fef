/*
 * Runs a full-screen page with a back button, a share button and a market button, and the two
 * buttons shake on a repeating timer. Each button's runnable reposts itself on its own Handler
 * every 3000 ms, after a first delay of 5000 ms. onDestroy removes both runnables, which ends the
 * loop. Share posts ComEvent(20) and opens a system chooser with a text message. Market posts
 * ComEvent(40), opens this app's market page, and closes the page 2 seconds later from a
 * background thread.
 */
package com.fenriza.xinguzheng.tk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenriza.xinguzheng.R;
import com.fenriza.xinguzheng.util.NavigationBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TKActivity extends AppCompatActivity {
    private RelativeLayout mBack, re_share, re_opinion;
    private ImageView img_gz1, img_gz2;
    /**
     * Both Handlers are created while the activity is being constructed on the main thread, so the
     * shake runnables run on the UI thread. There is one handler per runnable.
     */
    private Handler handler = new Handler(), handler2 = new Handler();
    /**
     * Reposts itself, so re_share shakes every 3000 ms after a first delay of 5000 ms, until
     * onDestroy removes it.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            startShakeByView(re_share, 0.9f, 0.95f, 5);
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Works like runnable1, but for re_opinion and on handler2.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            startShakeByView(re_opinion, 0.9f, 0.95f, 5);
            handler2.postDelayed(this, 3000);
        }
    };
    /**
     * The scale runs from scaleSmall to scaleLarge over 1000 ms and pivots at the view's top-left
     * corner. The rotation swings between -shakeDegrees and +shakeDegrees around the centre, 100
     * ms per swing. With repeat count 10 and REVERSE, the rotation runs 11 times, about 1100 ms.
     * With the values 0.9, 0.95 and 5, the view grows from 90% to 95% while rocking ±5°, then
     * idles roughly 1900 ms before the next 3000 ms post. fillAfter is not set, so the view snaps
     * back when the set ends.
     */
    private void startShakeByView(View shakeView, float scaleSmall, float scaleLarge, float shakeDegrees) {
        Animation scaleAnimation = new ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge);
        Animation rotateAnimation = new RotateAnimation(-shakeDegrees, shakeDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1000);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(10);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotateAnimation);
        shakeView.startAnimation(animationSet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏//隐藏
        this.getSupportActionBar().hide();
        // The translucent status and navigation flags exist only from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        StatusColor(true);
        setContentView(R.layout.activity_tk);
        // The content view is passed to NavigationBarUtil only when the device reports a
        // navigation bar.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        img_gz1 = findViewById(R.id.img_gz1);
        img_gz2 = findViewById(R.id.img_gz2);
        // The runnables refer to re_share and re_opinion, which are assigned further down. This
        // still works because the callbacks first run 5000 ms later, after onCreate has returned.
        handler.postDelayed(runnable1, 5000);
        handler2.postDelayed(runnable2, 5000);
        mBack = findViewById(R.id.mBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        re_share = findViewById(R.id.re_share);
        re_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before the chooser opens, so subscribers hear of the tap
                // even if sharing then fails.
                EventBus.getDefault().post(new ComEvent(20));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TITLE, "分享：" + getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "在吗? 推荐给你一款好玩的弹古筝APP《" + getString(R.string.app_name) + "》" + "进入各大应用商店搜索或点击下方链接即可免费下载:" + "\n" + "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=YOUR_VIVO_APP_ID&resource=301&source=7");
                share = Intent.createChooser(share, "请选择一个要发送的应用：");
                if (share == null) {
                    return;
                }
                // If no activity can take the chooser intent, a short toast is shown instead of
                // letting the exception propagate.
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TKActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        re_opinion = findViewById(R.id.re_opinion);
        re_opinion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Posts ComEvent(40) before goToMarket runs, whatever the market lookup returns.
                EventBus.getDefault().post(new ComEvent(40));
                goToMarket();
                // 2 秒后关闭当前页面
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Runs on the background thread after the 2000 ms sleep, and also right
                        // away if the sleep was interrupted.
                        finish();

                    }
                }).start();

            }
        });

    }

    private void goToMarket() {
        if (!isMarketInstalled(this.getApplicationContext())) {
            Toast.makeText(this.getApplicationContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();//如果没有应用市场，则提示信息
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(this.getApplicationContext().getPackageManager()) != null) {//可以接收
                this.startActivity(intent);
            }
        } catch (Exception e) {//无法接收
            Toast.makeText(this.getApplicationContext(), "手机没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removing the callbacks, the runnables would keep reposting after destroy and
        // keep shaking views of a finished activity.
        handler.removeCallbacks(runnable1);
        handler2.removeCallbacks(runnable2);
    }

    /**
     * 是否安装应用市场
     */
    public static boolean isMarketInstalled(Context context) {
        // Builds an intent that has only data and no action, then asks PackageManager for the
        // activities matching it with MATCH_DEFAULT_ONLY. An empty list gives false and any match
        // gives true.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * On API levels above M, sets the decor view's system UI visibility to SYSTEM_UI_FLAG_VISIBLE
     * (0), which clears earlier flags. Both branches set the same value.
     */
    private void StatusColor(boolean type) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (type) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
