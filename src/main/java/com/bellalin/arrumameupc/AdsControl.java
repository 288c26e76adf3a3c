/*
 * Builds a banner AdView for an activity and adds it to a given layout right away, before any ad
 * has loaded. Unless MainActivity.noads is set, the banner request is sent at creation.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsControl {

    AdView ads;
    int tentativa=0;

    Activity act;

    public AdsControl(Activity act){

        tentativa=0;

        this.act=act;
    }

    public void AddAdView(LinearLayout lin) {

        // Each call replaces ads with a new view, so calling twice adds two separate banners to
        // the layout.
        CreateAds();

        lin.addView(ads);
    }

    private void CreateAds(){

        ads = new AdView(act);

        // With MainActivity.noads set the view stays empty and no request is made.
        if(!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adRequest);
        }
    }
}
