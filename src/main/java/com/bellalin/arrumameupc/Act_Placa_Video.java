/*
 * Shows a static page with a toolbar and an up button, and fills a container with one banner ad
 * that falls back across three ad unit ids. CarregarAds requests the first unit unless
 * MainActivity.noads is set. Each load failure creates a fresh AdView for the next unit, and the
 * first banner to load is added to the container once.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Act_Placa_Video extends AppCompatActivity {
    /**
     * Container that receives the single banner that loads.
     */
    private LinearLayout linCon;
    private AdView ads;
    /**
     * Holds this activity so the listener callbacks can build new AdViews, since inside them
     * "this" is the listener.
     */
    private Activity act;
    /**
     * Set false after the first banner is added, so later load events add nothing more.
     */
    private boolean AddAdsToLinear = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__placa__video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container14);

        act = this;
        ads = new AdView(this);
        CarregarAds();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void CarregarAds()
    {
        // Failure chain: if unit 1 fails, unit 2 is tried in a new AdView stored in ads; if that
        // fails, unit 3 is tried. A third failure ends the chain with no banner.
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (AddAdsToLinear)
                {
                    // The ads field is replaced only on failure, so here it still holds the view
                    // that loaded.
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_AD_UNIT_ID_2");
                ads.loadAd(adRequest);
                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (AddAdsToLinear)
                        {
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_AD_UNIT_ID_3");
                        ads.loadAd(adRequest);
                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                if (AddAdsToLinear)
                                {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                            }
                        });
                    }
                });
            }
        });

        // With noads set no request is made, no listener fires and the container stays empty.
        if (!MainActivity.noads)
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_AD_UNIT_ID_1");
            ads.loadAd(adRequest);
        }
    }
}
