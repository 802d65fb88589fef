/*
 * Binds four rows of the settings layout to clicks: one closes the screen, and three each open
 * another screen with an explicit Intent that carries no extras and expects no result.
 */
package com.fenriza.xinguzheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenriza.xinguzheng.tk.TKActivity;
import com.fenriza.xinguzheng.tk.TKActivity1;

/**
 * Settings menu: about, share and support (share or rate).
 */
public class SetActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        findViewById(R.id.set_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
        findViewById(R.id.set_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets are started by class, so the layout ids alone decide which row opens
                // which screen.
                startActivity(new Intent(SetActivity1.this, AppActivity.class));
            }
        });
        findViewById(R.id.set_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and support both lead to screens in the tk package; this row opens the
                // share one.
                startActivity(new Intent(SetActivity1.this, TKActivity.class));
            }
        });
        findViewById(R.id.set_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity1.this, TKActivity1.class));
            }
        });
    }
}
