/*
 * Shows a screen built from its layout, with a toolbar whose Up button is enabled and a banner ad.
 * onCreate requests the banner through CarregarAds, which tries two other ad unit ids when loads
 * fail and adds the first banner that loads to the container. onDestroy releases the banner.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Act_Resolva extends AppCompatActivity {

    private LinearLayout linCon;
    /**
     * Banner currently being loaded; CarregarAds swaps in a new AdView when a load fails.
     */
    private AdView ads;
    /**
     * Holds the activity so the nested ad listeners, where this means the listener, can build new
     * AdViews.
     */
    private Activity act;
    /**
     * Guards the container so that at most one banner is added, whichever load succeeds first.
     */
    private boolean AddAdsToLinear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__resolva);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        // The toolbar becomes the action bar, so getSupportActionBar below returns it rather than
        // null.
        setSupportActionBar(toolbar);

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container21);
        act = this;
        ads = new AdView(this);
        CarregarAds();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onDestroy() {
        // The banner is released with the screen.
        ads.destroy();
        super.onDestroy();
    }

    /**
     * Unless MainActivity.noads is set, loads the main banner. Each failure replaces ads with a
     * new AdView for the next unit id, two fallbacks in all, and a third failure is ignored. With
     * noads set, no listener fires and the container stays empty.
     */
    private void CarregarAds() {
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (AddAdsToLinear) {
                    // ads here is the AdView that just loaded, since the field changes only when a
                    // load fails.
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_1");
                ads.loadAd(adRequest);
                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AddAdsToLinear) {
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_2");
                        ads.loadAd(adRequest);
                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        });
                    }
                });
            }
        });
        if (!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ads.loadAd(adRequest);
        }
    }
}
