/*
 * Shows the slow-computer information layout under its own toolbar, adds a banner into the
 * layout's ad container and turns on the toolbar's up arrow.
 */
package com.bellalin.arrumameupc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

/**
 * Static information screen about a slow computer, with a banner ad.
 */
public class Act_Computador_Lento extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__computador__lento);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        new AdsControl(this).AddAdView((LinearLayout) findViewById(R.id.id_lin_ad_container5));
        // getSupportActionBar() returns the toolbar set by setSupportActionBar above, so that call
        // must come first for the up arrow to land on this screen's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
