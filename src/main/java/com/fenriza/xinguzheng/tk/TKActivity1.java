/*
 * Shows a full-screen page with a back image, a back card, a share button and a market button,
 * plus a banner placed in express_container through BannerUtil. Share and market taps are routed
 * to this activity's onClick by view ID, and both buttons behave like those in TKActivity, apart
 * from the share text. The back card posts ComEvent(60) before finishing, while the back image
 * only finishes. The activity also serves as the listener for a native express ad. A loaded ad
 * replaces the old one in container, and onDestroy releases the current ad view.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.fenriza.xinguzheng.R;
import com.fenriza.xinguzheng.util.BannerUtil;
import com.fenriza.xinguzheng.util.NavigationBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TKActivity1 extends AppCompatActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    private ImageView mBack;
    private RelativeLayout re_share1, re_opinion1;
    /**
     * The ad view currently shown; it is kept so it can be destroyed when replaced or when the
     * activity ends.
     */
    private NativeExpressADView nativeExpressADView;
    private CardView card_back;

    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    /**
     * When true, a loaded ad is stored but not added to container or rendered.
     */
    private boolean isPreloadVideo;
    /**
     * Same behaviour as in TKActivity: above M, both branches set SYSTEM_UI_FLAG_VISIBLE.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏//隐藏
        this.getSupportActionBar().hide();
        StatusColor(true);
        // Asks ImmersionBar for dark status bar text and icons; init applies the settings.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_tk1);
        // Must follow setContentView, because startdata looks its views up with findViewById.
        startdata();
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(this.findViewById(android.R.id.content));
        }
        FrameLayout express_container = findViewById(R.id.express_container);
        BannerUtil bannerUtil = new BannerUtil();
        // Passes the container, a banner position ID and the sizes 360 and 280 to
        // BannerUtil.Bannershow.
        bannerUtil.Bannershow(this, express_container, "YOUR_BANNER_POS_ID", 360, 280);
    }

    /**
     * Share and market go through this activity's onClick. mBack just finishes, while card_back
     * posts ComEvent(60) first.
     */
    private void startdata() {
        mBack = findViewById(R.id.mBack);
        card_back = findViewById(R.id.card_back);
        re_share1 = findViewById(R.id.re_share1);
        re_opinion1 = findViewById(R.id.re_opinion1);
        re_share1.setOnClickListener(this);
        re_opinion1.setOnClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ComEvent(60));
                finish();
            }
        });
    }

    /**
     * Dispatches by view ID, and any other ID does nothing. The market path posts ComEvent(40) and
     * the share path posts ComEvent(20).
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.re_opinion1) {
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
                    // Called from the background thread after the 2000 ms sleep, or at once if the
                    // sleep is interrupted.
                    finish();

                }
            }).start();
        } else if (view.getId() == R.id.re_share1) {
            EventBus.getDefault().post(new ComEvent(20));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TITLE, "分享：" + getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "在吗? 快来跟我一起弹古筝吧!" + "\n" + "进入各大应用商店搜索《" + getString(R.string.app_name) + "》或点击下方链接即可免费下载:" + "\n" + "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=YOUR_VIVO_APP_ID&resource=301&source=7");
            share = Intent.createChooser(share, "请选择一个要发送的应用：");
            if (share == null) {
                return;
            }
            // A failed chooser start shows a short toast instead of throwing.
            try {
                startActivity(share);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(TKActivity1.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }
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

    /**
     * 是否安装应用市场
     */
    public static boolean isMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.size() == 0) {
            return false;
        }
        return true;
    }



    /*
 * 刷新广告
 */

    private void refreshAd() {
        try {
            nativeExpressAD = new NativeExpressAD(this,
                    getMyADSize(), getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Both dimensions are SDK constants rather than pixel sizes.
     */
    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    private String getPosId() {
        return "YOUR_NATIVE_POS_ID";
    }

    @Override

    public void onADLoaded(List<NativeExpressADView> adList) {
        // The previous ad view is destroyed before it is replaced, so only one is kept at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Takes the first ad in the list, so an empty list would throw IndexOutOfBoundsException
        // here.
        nativeExpressADView = adList.get(0);

        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Removes the closed ad from the container, and does nothing when container is null or
        // already empty.
        if (container != null && container.getChildCount() > 0) {

            container.removeAllViews();

        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        // Logs the SDK's error message under the tag "msg=".
        Log.i("msg=",""+adError.getErrorMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeExpressADView stays null when no ad has loaded, and then nothing is destroyed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

}
