/*
 * Result screen: the bitmap and the file come from EditImgActivity's static fields, and one click
 * handler serves all three buttons by view id. The ad is loaded in onCreate and kept in a field.
 */
package com.pridefen.blendmephotomixture.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.pridefen.blendmephotomixture.R;

import base.BaseActivity;
import listeners.ShareAdListener;

/**
 * Shows the picture that EditImgActivity saved. Share sends the JPEG through a chooser, Home
 * closes the editors (RESULT_OK), Back returns to editing. A native ad shows at the bottom.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ((ImageView) findViewById(R.id.iv_result)).setImageBitmap(EditImgActivity.outputBitmap);
        // All three buttons share this activity as listener; onClick tells them apart by id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_home).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new ShareAdListener(this, (NativeAdLayout) findViewById(R.id.native_ad_container)));
        nativeAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishing without setResult leaves the result as RESULT_CANCELED.
                finish();
                break;
            case R.id.iv_home:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_share:
                // The authority, package name plus .fileprovider, must match a FileProvider
                // declared for the app, and the file must sit under its configured paths, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", EditImgActivity.outputFile);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app the user picks read the content URI without a storage permission.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, getString(R.string.share_via)));
                break;
            default:
                break;
        }
    }
}
