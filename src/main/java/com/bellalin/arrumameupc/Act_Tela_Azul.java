/*
 * Shows a static screen with an up-navigation toolbar and fills a container with a single banner
 * ad. onCreate wires the views and a fresh AdView, then CarregarAds requests a banner unless
 * MainActivity.noads is set. Each load failure releases the current view, builds a new one in the
 * ads field and retries with another unit ID, up to three attempts in all. Whichever view loads
 * first is added to the container once, and onDestroy releases the view the field holds at that
 * moment.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Act_Tela_Azul extends AppCompatActivity {

    /**
     * Always holds the latest view of the fallback chain, because the failure handlers replace it;
     * listeners and onDestroy read this field, not the first view.
     */
    private AdView ads;
    /**
     * Kept because inside the anonymous listeners this names the listener, and each new AdView
     * needs the activity as its context.
     */
    private Activity act;
    private LinearLayout linCon;
    /**
     * Turns false after the first insertion, so later onAdLoaded calls for a view already in the
     * container do not add it a second time.
     */
    private boolean AddAdsToLinear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__tela__azul);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_msg));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        linCon = (LinearLayout)findViewById(R.id.id_lin_ad_container23);
        act = this;
        ads = new AdView(this);

        //Chama a função para carregar os ads
        CarregarAds();
    }

    @Override
    public void onDestroy() {
        // The banner is released with the screen.
        ads.destroy();
        super.onDestroy();
    }

    private void CarregarAds(){
        //Ads
        ads.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if(AddAdsToLinear){
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
                //Troca o id do ad
                ads.destroy();
                ads = new AdView(act);
                // A new view replaces the failed one, now released, in the field before the
                // next unit ID is requested.
                AdRequest adr = new AdRequest.Builder().build();
                ads.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                ads.loadAd(adr);

                ads.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        if(AddAdsToLinear){
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        //Troca o id do ad
                        ads.destroy();
                        ads = new AdView(act);
                        AdRequest adr = new AdRequest.Builder().build();
                        ads.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                        ads.loadAd(adr);

                        ads.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                if(AddAdsToLinear){
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            // A third failure ends the chain here, and the container stays empty.
                            @Override
                            public void onAdFailedToLoad(int i) {

                            }
                        });
                    }
                });
            }
        });
        // When noads is true no request is sent, so no listener callback ever runs and the
        // container stays empty. Size and unit ID are set just before loadAd because the view
        // needs both before its first load.
        if(!MainActivity.noads){
            AdRequest adr = new AdRequest.Builder().build();
            ads.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adr);
        }

    }
}
