/*
 * Shows a screen with a toolbar and a banner ad that is added to a container once it loads.
 * onCreate builds the views and an empty AdView, then CarregarAds attaches a chain of listeners.
 * Each failed load replaces the shared ads field with a fresh view for another ad unit, up to two
 * retries, and the first successful load goes into linCon. The AddAdsToLinear flag keeps the
 * container to one banner, and nothing loads at all when MainActivity.noads is set.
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

public class Act_Memoria extends AppCompatActivity {
    private AdView ads;
    private LinearLayout linCon;
    /**
     * Set to false after the first addView, so later load callbacks put no further banner into
     * linCon.
     */
    private boolean AddAdsToLinear = true;
    private Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__memoria);
        Toolbar toolbar = findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        // linCon and act must be assigned before CarregarAds, because the ad callbacks read both
        // fields.
        linCon = findViewById(R.id.id_lin_ad_container9);
        act = this;
        ads = new AdView(this);
        CarregarAds();
        // This works only because setSupportActionBar above has already installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void CarregarAds() {
        // The listener is attached before loadAd is called at the end of this method, so the
        // result of that first request reaches it.
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (AddAdsToLinear) {
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Each failure swaps the field for a new AdView, and the onAdLoaded handlers read
                // the field, so they add whichever view is current when they run.
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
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
                    public void onAdFailedToLoad(int i) {
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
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
                            public void onAdFailedToLoad(int i) {
                            }
                        });
                    }
                });
            }
        });

        // With noads set, no request is sent and no listener ever fires, so linCon stays empty.
        if (!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adRequest);
        }
    }
}
