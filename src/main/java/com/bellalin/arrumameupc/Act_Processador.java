/*
 * Shows a static content screen with a toolbar whose home button navigates up, plus a banner ad in
 * a LinearLayout. CarregarAds requests a banner from a first ad unit. On failure it falls back to
 * a second unit and then a third, each time replacing the AdView field. AddAdsToLinear ensures
 * only the first banner that loads is added to the container.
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

public class Act_Processador extends AppCompatActivity {

    /**
     * Set to false after the first successful load, so no later callback in the chain adds a
     * second banner.
     */
    private boolean AddAdsToLinear = true;
    private LinearLayout linCon;
    /**
     * Lets the listeners create fallback AdViews with the activity as context, since "this" inside
     * them is the listener.
     */
    private Activity act;
    private AdView ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__processador);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container16);
        act = this;
        ads = new AdView(this);
        // The banner loads asynchronously and is added later from a listener callback, so the
        // toolbar setup that follows is not delayed.
        CarregarAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void CarregarAds(){

        // If the first unit fails, a second is tried, and if that fails a third. A failure of the
        // third is ignored and leaves the container empty.
        ads.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                if(AddAdsToLinear){
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The field is replaced before the nested listener runs, so that listener adds the
                // new view.
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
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
                    public void onAdFailedToLoad(int errorCode) {
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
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

        // No request is made when MainActivity.noads is true, so no callback fires and nothing is
        // added to linCon.
        if(!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adRequest);
        }
    }
}
