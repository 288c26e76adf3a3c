/*
 * Shows the static power-supply information layout under its toolbar, adds a banner into the
 * layout's ad container and turns on the up arrow.
 */
package com.bellalin.arrumameupc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

/**
 * Static information screen about the power supply, with a banner ad.
 */
public class Act_Fonte extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__fonte);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        new AdsControl(this).AddAdView((LinearLayout) findViewById(R.id.id_lin_ad_container8));
        // This relies on setSupportActionBar having run above; called before it, the up arrow
        // would not be on this layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
