/*
 * Shows a toolbar screen with a button that opens the monitor questionnaire for a signed-in user,
 * plus a banner ad. The button handler checks the Firebase session. Without a user it closes this
 * screen and hands over to LoginVerification.Verify; otherwise it starts Act_Questionarios with
 * the caller class name and the quest key "monitorquest". CarregarAds loads a banner into linCon,
 * retrying up to two more ad units on failure, and adds the first one that loads.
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

public class Act_Monitores extends AppCompatActivity {

    private AdView ads;
    private LinearLayout linCon;
    /**
     * Cleared after the first addView, so the container holds at most one banner.
     */
    private boolean AddAdsToLinear = true;
    private Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__monitores);
        Toolbar toolbar = findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);
        Button btn_quest_monitor = findViewById(R.id.id_questionario_monitor);
        btn_quest_monitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the handler is caught and ignored, so the click then has no
                // visible effect unless finish() already ran.
                try {
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    FirebaseUser user = mAuth.getCurrentUser();
                    if (user == null) {
                        // Both branches call finish() before starting the next screen, so this
                        // activity is not kept on the back stack.
                        finish();
                        LoginVerification lv = new LoginVerification();
                        lv.Verify(Act_Monitores.this);
                    } else {
                        finish();
                        Intent it = new Intent(Act_Monitores.this, Act_Questionarios.class);
                        it.putExtra("caller", getIntent().getComponent().getClassName());
                        // Act_Questionarios receives "monitorquest" under the quest key, alongside
                        // the caller class name.
                        it.putExtra("quest", "monitorquest");
                        startActivity(it);
                    }
                }catch (Exception e){
                }
            }
        });
        // linCon and act are assigned before CarregarAds, since its callbacks read them.
        linCon = findViewById(R.id.id_lin_ad_container12);
        act = this;
        ads = new AdView(this);
        CarregarAds();
        // This relies on setSupportActionBar above having installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void CarregarAds() {
        // The listener is attached before the first loadAd below. On failure the handler replaces
        // ads with a new AdView for another unit, and every onAdLoaded adds whichever view the
        // field holds at that time.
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
        // When noads is set, no request is made, so no callback runs and no banner appears.
        if (!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adRequest);
        }
    }
}
