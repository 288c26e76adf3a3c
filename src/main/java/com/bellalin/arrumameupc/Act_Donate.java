package com.bellalin.arrumameupc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

/**
 * Static screen that asks the user to help the project, with a banner ad.
 */
public class Act_Donate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__donate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        new AdsControl(this).AddAdView((LinearLayout) findViewById(R.id.id_lin_ad_container7));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
