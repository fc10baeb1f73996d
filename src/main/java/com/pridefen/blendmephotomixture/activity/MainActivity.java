/*
 * Start screen that fills the shared background list once per process and opens SecondActivity
 * when btn_start is tapped.
 */
package com.pridefen.blendmephotomixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridefen.blendmephotomixture.R;

import base.BaseActivity;

import java.util.ArrayList;

import model.BackgroundItem;

/**
 * The start screen. It fills backgroundList, which the later screens read, and Start opens the
 * background chooser.
 */
public class MainActivity extends BaseActivity {
    /**
     * back_1 … back_20, filled once; static so that the later screens read it.
     */
    public static ArrayList<BackgroundItem> backgroundList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The static list outlives the activity, so a recreated screen skips filling and doesn't
        // add the twenty items again.
        if (backgroundList.isEmpty()) {
            for (int i = 1; i <= 20; i++) {
                // getIdentifier looks the drawable up by name at runtime, e.g. back_7, and returns
                // 0 for a name that doesn't exist.
                backgroundList.add(new BackgroundItem(getResources().getIdentifier("back_" + i, "drawable", getPackageName())));
            }
        }
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SecondActivity.class));
            }
        });
    }
}
