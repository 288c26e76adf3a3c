/*
 * Shows the connectors lesson with a toolbar, an up arrow and a banner, and its button leads to
 * the connectors questionnaire. The button checks for a Firebase user on each click. With no user
 * it hands the screen to LoginVerification, which starts the login screen with this class named as
 * caller. With a user it starts Act_Questionarios directly.
 */
package com.bellalin.arrumameupc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Screen that leads to the connectors questionnaire, with a banner ad.
 */
public class Act_Conectores extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__conectores);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg);
        setSupportActionBar(toolbar);

        Button btn_quest_conectores = (Button) findViewById(R.id.id_questionario_conectores);
        btn_quest_conectores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches close this screen; without a user the login comes first.
                finish();
                // The user is checked at click time rather than in onCreate, so signing in
                // elsewhere after this screen opened is still seen.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    new LoginVerification().Verify(Act_Conectores.this);
                } else {
                    Intent it = new Intent(Act_Conectores.this, Act_Questionarios.class);
                    // The caller is this screen's full class name, the same form LoginVerification
                    // puts in "caller", along with the questionnaire key "conectoresquest".
                    it.putExtra("caller", getIntent().getComponent().getClassName());
                    it.putExtra("quest", "conectoresquest");
                    startActivity(it);
                }
            }
        });

        new AdsControl(this).AddAdView((LinearLayout) findViewById(R.id.id_lin_ad_container29));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
