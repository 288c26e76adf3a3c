/*
 * Shows a storage-topic screen with a toolbar, a button that opens the storage questionnaire, and
 * a banner ad. The button checks the current Firebase user. Without a user, it closes this screen
 * and hands off to LoginVerification. With one, it closes this screen and starts
 * Act_Questionarios, passing this screen's class name and the quest key. Ad loading tries a main
 * unit and then up to two fallbacks; each failure replaces the ads field with a fresh AdView, and
 * AddAdsToLinear lets only one banner enter the container.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class Act_Armazenamento extends AppCompatActivity {

    private LinearLayout linCon;
    private AdView ads;
    private Activity act;
    /**
     * Starts true and flips to false after the first successful load, so no more than one AdView
     * is added to linCon even if several load callbacks fire.
     */
    private boolean AddAdsToLinear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__armazenamento);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        // setSupportActionBar has to run before the getSupportActionBar call at the end of
        // onCreate; otherwise that call returns null.
        setSupportActionBar(toolbar);


        Button button = (Button) findViewById(R.id.id_questionario_armazenamento);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.getCurrentUser();
                    if(user == null){
                        finish();
                        LoginVerification loginVerification = new LoginVerification();
                        loginVerification.Verify(Act_Armazenamento.this);
                    }else {
                        // finish() runs before startActivity, so pressing back in the
                        // questionnaire does not return to this screen.
                        finish();
                        Intent intent = new Intent(Act_Armazenamento.this, com.bellalin.arrumameupc.Act_Questionarios.class);
                        // Passes this activity's fully qualified class name under the key caller,
                        // read from the intent that launched it.
                        intent.putExtra("caller", getIntent().getComponent().getClassName());
                        intent.putExtra("quest", "armazenamentoquest");
                        startActivity(intent);
                    }
                }catch (Exception ex){ }
            }
        });

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container1);
        act = this;
        ads = new AdView(this);

        CarregarAds();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void CarregarAds() {

        // The listener is attached before loadAd runs below, so the main unit's load result
        // reaches it.
        ads.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                if (AddAdsToLinear) {
                    // The ads field can be replaced in a failure callback, so this adds whichever
                    // AdView the field holds when the load succeeds.
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // first fallback ad unit
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_AD_UNIT_ID_FALLBACK_1");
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
                        // second fallback ad unit
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_AD_UNIT_ID_FALLBACK_2");
                        ads.loadAd(adRequest);
                        ads.setAdListener(new AdListener() {

                            @Override
                            public void onAdLoaded() {
                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }

                            // If the second fallback also fails, nothing more is tried: the
                            // container stays empty and AddAdsToLinear stays true.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                            }
                        });
                    }
                });
            }


        });

        // When MainActivity.noads is true, no request is made, so the listener never fires and no
        // banner appears.
        if(!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_AD_UNIT_ID_MAIN");
            ads.loadAd(adRequest);
        }
    }
}
