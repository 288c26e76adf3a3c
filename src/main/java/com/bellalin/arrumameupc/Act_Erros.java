/*
 * Shows the common-errors answers with a toolbar, an up arrow and a banner. Three buttons each
 * start one further screen: blue screen, monitor errors and slow computer. The screens are started
 * on top of this one without finishing it, so back returns here, and no extras are passed.
 */
package com.bellalin.arrumameupc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Answers to common questions on errors, with the way to the blue screen, monitor errors and slow
 * computer screens, and a banner ad.
 */
public class Act_Erros extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__erros);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        // Each button starts its screen with a plain explicit intent; the layout must contain all
        // three ids, or findViewById returns null and setting the listener fails.
        Button telaAzul = (Button) findViewById(R.id.id_btn_tela_azul);
        telaAzul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Erros.this, Act_Tela_Azul.class));
            }
        });

        Button errosMonitor = (Button) findViewById(R.id.id_btn_erros_monitor);
        errosMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Erros.this, Act_erros_monitor.class));
            }
        });

        Button computadorLento = (Button) findViewById(R.id.id_btn_computador_lento);
        computadorLento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Erros.this, Act_Computador_Lento.class));
            }
        });

        new AdsControl(this).AddAdView((LinearLayout) findViewById(R.id.id_lin_ad_container22));
        // This follows setSupportActionBar, so the up arrow lands on this screen's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
