/*
 * A centered dialog with a message, a content text and yes and no buttons, styled by
 * R.style.CustomDialog. Callers must set text and listeners through the setters before the first
 * show, because onCreate copies the stored strings into the views only once, in initData. A null
 * string leaves the layout's own text. Button clicks are only forwarded to the listeners, so
 * closing the dialog is up to them.
 */
package com.fenriza.xinguzheng;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FamilyDialog3 extends Dialog {


    private TextView message;
    private TextView content;
    private Window window = null;

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private String titleStr;//从外界设置的title文本
    private String messageStr;//从外界设置的消息文本
    //确定文本和取消文本的显示内容
    private String yesStr, noStr;
    private String contentStr;

    private onNoClickListener noOnClickListener;//取消按钮被点击了的监听器
    private onYesOnClickListener yesOnClickListener;//确定按钮被点击了的监听器
    private RelativeLayout add;

    public FamilyDialog3(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_family3);

        // Touching outside the dialog cancels it without calling either listener.
        setCanceledOnTouchOutside(true);

        // initView must come first, because initData and initEvent both use the views it finds and
        // would hit null fields otherwise.
        initView();
        initData();
        initEvent();

        windowDeploy();

    }

    private void initView() {
        //按钮
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        message = findViewById(R.id.message);
        content = findViewById(R.id.content);
        add = findViewById(R.id.add);
    }

    private void initData() {
        if (messageStr != null) {
            //设置提醒消息
            message.setText(messageStr);
        }
        if (yesStr != null) {
            //设置确定按钮的文本
            yes.setText(yesStr);
        }

        if (noStr != null) {
            //设置取消按钮的文本
            no.setText(noStr);
        }

        if (contentStr != null) {
            //设置内容文本
            content.setText(contentStr);
        }

    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (yesOnClickListener != null) {
                    yesOnClickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });
    }

    private void windowDeploy() {
        window = getWindow(); //得到当前窗体
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnClickListener(String str, onYesOnClickListener yesOnClickListener) {
        // A null str keeps the earlier button text, but the listener is replaced even when null,
        // which removes the previous one.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnClickListener = yesOnClickListener;
    }

    /**
     * 设置取消按钮的显示内容和监听
     */

    public void setNoOnClickListener(String str, onNoClickListener noOnClickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnClickListener = noOnClickListener;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * The value is only stored, so a call after the dialog is first shown leaves the visible
     * message unchanged.
     */
    public void setMessage(String message) {
        messageStr = message;
    }


    /**
     * Like setMessage, this takes effect only if called before onCreate runs initData.
     */
    public void setContent(String content) {
        contentStr = content;
    }

    public interface onNoClickListener {
        public void onNoClick();
    }

    public interface onYesOnClickListener {
        public void onYesClick();
    }
}
