/*
 * Application start-up that turns on AppConfig with notification display, then initializes
 * Audience Network ads.
 */
package com.pridefen.blendmephotomixture;

import android.app.Application;

import helper.AppConfig;

import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppConfig.Builder builder = AppConfig.newBuilder(this);
        builder.setDisplayType(AppConfig.Type.Notification);
        builder.setEnabled(true);
        builder.init();

        // Since onCreate runs once per process, initialization is skipped in the SDK's own ads
        // process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }

        AudienceNetworkAds.initialize(this);
    }

}
