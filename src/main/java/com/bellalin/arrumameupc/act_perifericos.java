/*
 * Shows the peripherals screen, whose button opens a questionnaire, and fills a container with a
 * banner ad. A click checks Firebase sign-in: with no user the screen closes and hands off to
 * LoginVerification, otherwise it closes and starts Act_Questionarios. CarregarAds attaches a
 * listener and, unless MainActivity.noads is set, requests a first ad unit. Each load failure
 * builds a fresh AdView on the next unit, up to three units. A shared flag lets only one loaded
 * banner be added to the container.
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

public class act_perifericos extends AppCompatActivity {

    private LinearLayout linCon;
    /**
     * Each onAdLoaded handler adds the current banner to linCon only while this is true and then
     * clears it, so the container gets at most one banner.
     */
    private boolean AddAdsToLinear = true;
    private AdView ads;
    /**
     * Kept so the nested anonymous listeners can build new AdView instances with this activity as
     * context.
     */
    private Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_perifericos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        Button quest = (Button) findViewById(R.id.id_questionario_perifericos);

        quest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    // With no signed-in Firebase user, the questionnaire is not opened and
                    // LoginVerification takes over instead.
                    if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                        finish();
                        LoginVerification log = new LoginVerification();
                        log.Verify(act_perifericos.this);
                    } else {
                        finish();
                        Intent intent = new Intent(act_perifericos.this, Act_Questionarios.class);
                        // Tags the intent with this activity's class name under "caller" and the
                        // questionnaire key under "quest".
                        intent.putExtra("caller", getIntent().getComponent().getClassName());
                        intent.putExtra("quest", "perifericosquest");
                        startActivity(intent);
                    }
                } catch (Exception ex) {

                }
            }
        });
        linCon = findViewById(R.id.id_lin_ad_container28);
        act = this;
        // Created before CarregarAds because that method sets its listener on this instance right
        // away.
        ads = new AdView(this);
        CarregarAds();

        // Works because setSupportActionBar above made toolbar_msg the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void CarregarAds() {
        // The listener is attached before any request so that the first load result reaches it.
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (AddAdsToLinear){
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                ads = new AdView(act);
                // On failure the field is replaced with a fresh AdView on a second ad unit. The
                // failed view was never added to linCon, since adding happens only in onAdLoaded.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                ads.loadAd(adRequest);
                ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AddAdsToLinear){
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        ads = new AdView(act);
                        // A second failure repeats the step with a third unit. If that fails too,
                        // nothing more is tried and no banner is shown.
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
                        ads.loadAd(adRequest);
                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Reads the field ads, which at this point refers to the AdView
                                // created at this level.
                                if (AddAdsToLinear){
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

        // When MainActivity.noads is true no request is sent, so no listener fires and linCon
        // stays empty.
        if (!MainActivity.noads) {


            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            ads.loadAd(adRequest);
        }
    }
}
