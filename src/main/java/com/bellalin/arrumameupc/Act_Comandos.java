/*
 * Shows a screen built entirely from its layout, with an up arrow in the toolbar and a banner ad.
 * The only logic is CarregarAds, called once from onCreate after ads and linCon are set. It
 * requests a banner unless MainActivity.noads is set and retries with a second and then a third ad
 * unit when a load fails. The first banner that loads is added to linCon once, guarded by
 * AddAdsToLinear.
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

public class Act_Comandos extends AppCompatActivity {
    private LinearLayout linCon;
    private boolean AddAdsToLinear = true;
    private AdView ads;
    /**
     * Context for building the fallback AdViews inside the listeners, where this refers to the
     * listener.
     */
    private Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__comandos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container4);
        act = this;
        ads = new AdView(this);
        this.CarregarAds();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The listener is set before the first load so that a failure hands over to the next ad unit.
     */
    private void CarregarAds() {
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
                AdRequest adsReq2 = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                ads.loadAd(adsReq2);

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
                        AdRequest adsReq2 = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
                        ads.loadAd(adsReq2);

                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            // A third failure is ignored, leaving linCon without a banner.
                            @Override
                            public void onAdFailedToLoad(int i) {

                            }
                        });
                    }
                });
            }
        });
        if(!MainActivity.noads) {
            AdRequest adsReq = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adsReq);
        }
    }
}
