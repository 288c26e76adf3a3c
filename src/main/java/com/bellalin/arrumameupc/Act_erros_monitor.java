/*
 * Shows the error-monitor screen with a toolbar that has its up arrow enabled, and puts a banner
 * ad into a container layout once one loads. onCreate sets up the toolbar, finds the container and
 * builds the first AdView, then calls CarregarAds. CarregarAds attaches a listener and, unless
 * MainActivity.noads is set, requests a banner. Each failure builds a new AdView under another
 * unit id and asks again, so there are at most three requests. The field ads always holds the
 * newest view, and AddAdsToLinear lets a loaded banner be added to the container only once.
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

public class Act_erros_monitor extends AppCompatActivity {

    /**
     * Kept so the nested listeners, where this means the listener, can still build new AdViews on
     * the activity.
     */
    private Activity act;

    private LinearLayout linCon;
    private AdView ads;
    /**
     * True until a banner has been added to linCon; the first view to load sets it false.
     */
    private boolean AddAdsToLinear=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_erros_monitor);

        /////Toolbar/////

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ////////////

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container27);
        // Must be set before CarregarAds runs, because the failure callbacks read act.
        act = this;
        ads = new AdView(this);

        CarregarAds();



    }

    private void CarregarAds() {

        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (AddAdsToLinear == true) {
                    // By the time this callback runs, ads refers to the view that just loaded, so
                    // that view is the one added.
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
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                ads.loadAd(adRequest);

                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AddAdsToLinear == true) {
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
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                        ads.loadAd(adRequest);

                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear == true) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            // A third failure ends the chain: no further request is made and the
                            // container stays empty.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                            }

                        });
                    }

                });
            }



        });

        // With noads true no request is sent, so no listener callback ever fires and nothing is
        // added.
        if (MainActivity.noads == false) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adRequest);
        }


    }
}
