package com.bellalin.arrumameupc;

import android.app.Activity;
import android.widget.LinearLayout;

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

        CreateAds();

        // A View can have only one parent, so call this once per AdsControl.
        lin.addView(ads);
    }

    private void CreateAds(){

    }
}
