/*
 * Shows MainActivity.backgroundList in a grid through BackgroundAdapter and loads a native ad
 * whose listener gets the ad container. The activity keeps the NativeAd in a field for its whole
 * life.
 */
package com.pridefen.blendmephotomixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.pridefen.blendmephotomixture.R;

import adapter.BackgroundAdapter;
import base.BaseActivity;
import listeners.SecondAdListener;

/**
 * The background chooser: a tapped background becomes BackgroundAdapter.selectedPosition and the
 * blend screen opens on it. A native ad shows below the grid.
 */
public class SecondActivity extends BaseActivity {
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        GridView grid = findViewById(R.id.gv_background);
        // The grid reads MainActivity's static list, so it shows whatever that screen filled.
        grid.setAdapter(new BackgroundAdapter(this, MainActivity.backgroundList));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Stored in the static field before the next screen starts, so it is already set
                // when that screen opens.
                BackgroundAdapter.selectedPosition = position;
                startActivity(new Intent(SecondActivity.this, EditActivity.class));
            }
        });

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        // The listener is set before loadAd so the load's callbacks reach it.
        nativeAd.setAdListener(new SecondAdListener(this, (NativeAdLayout) findViewById(R.id.native_ad_container)));
        nativeAd.loadAd();
    }
}
