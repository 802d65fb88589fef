/*
 * Fills a list from the lessons string array and, on a tap, opens the lesson screen with the
 * tapped row's index as an int extra.
 */
package com.fenriza.xinguzheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenriza.xinguzheng.teach.TeachActivity1;

/**
 * 教学列表: 点击第 i 课打开 TeachActivity1, 并带上 "position" = i.
 */
public class TeachActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach);

        findViewById(R.id.no_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control only finishes this screen.
                finish();
            }
        });

        ListView listView = findViewById(R.id.teach_list);
        // Rows appear in the array's order, so reordering the array changes which index each
        // lesson title sends.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.lessons)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeachActivity.this, TeachActivity1.class);
                // The index is zero-based: tapping the first row sends 0 and the third sends 2.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
