/*
 * Shows an about screen with the app's name, version and logo, plus a banner and a registration
 * link. In onCreate, init must run before the setText and setImageBitmap calls because it assigns
 * the views they use. The back image finishes the activity, and the registration text opens
 * WebviewActivity.
 */
package com.fenriza.xinguzheng;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenriza.xinguzheng.util.BannerUtil;

public class AppActivity extends AppCompatActivity {
    private ImageView ig_logo,ig_back;
    private TextView textVersion,textName,icp_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        StatusColor(true);
        setContentView(R.layout.activity_opinion);
        init();
        textName.setText(AppUtils.getAppName(this));
        textVersion.setText(AppUtils.getVersionName(this));
        ig_logo.setImageBitmap(AppUtils.getBitmap(this));

        FrameLayout layout = findViewById(R.id.express_container);
        BannerUtil bannerUtil = new BannerUtil();
        // BannerUtil receives this activity, the express_container frame as the container, a slot
        // id and the sizes 380 and 80.
        bannerUtil.Bannershow(this, layout,  "953004843", 380, 80);
    }
    private void init(){
        ig_logo = findViewById(R.id.ig_logo);
        textVersion = findViewById(R.id.text_about_version);
        textName = findViewById(R.id.text_about_name);
        ig_back = findViewById(R.id.ig_back);
        icp_text = findViewById(R.id.icp_text);

        ig_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        icp_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries two extras: makeview set to false and makeurl set to the page
                // address.
                Intent intent = new Intent(AppActivity.this, WebviewActivity.class);
                intent.putExtra("makeview", false);
                intent.putExtra("makeurl", "https://beian.miit.gov.cn/");
                startActivity(intent);
            }
        });

    }
    /**
     * True asks for dark status bar icons on a light bar, and false resets the flags to plain
     * visible. Each call replaces the whole flag set rather than adding to it. Below the version
     * check nothing changes.
     */
    private void StatusColor(boolean trans) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            if (trans) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
