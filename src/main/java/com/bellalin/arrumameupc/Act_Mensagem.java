/*
 * Lets a signed-in user send a text message, stored under their node in the Firebase Realtime
 * Database, and shows their name, photo and quiz points, with the same banner-ad retry chain as
 * the other screens. onCreate sends a user with no Firebase session to the login screen; otherwise
 * it calls updateUI, which stores the uid that the send button later uses in its database path.
 * The other buttons lead to the profile screen or back to MainActivity, each finishing this
 * activity first. CarregarAds loads a banner into linCon, trying up to three ad units in turn.
 */
package com.bellalin.arrumameupc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class Act_Mensagem extends AppCompatActivity {
    /**
     * Set only by updateUI; the send handler builds its database path from it.
     */
    private String uid;
    private FirebaseAuth mAuth;
    private AdView ads;
    private LinearLayout linCon;
    /**
     * Cleared after the first banner is added, so no second view is put into linCon.
     */
    private boolean AddAdsToLinear = true;
    private Activity act;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__mensagem);
        // Keeps the keyboard closed when the screen opens, even though the layout has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        try {
            // The database rejects this setting once its instance has been used, so when the
            // screen is created after any database access the call throws, and the empty catch
            // lets onCreate carry on.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }catch(Exception e){}
        if(currentUser == null){
            // finish() only marks the activity for closing, so the rest of onCreate still runs and
            // wires the views. The caller extra passes this class name to the login screen.
            finish();
            Intent intent = new Intent(Act_Mensagem.this, Act_LoginCreate_User.class);
            intent.putExtra("caller",getIntent().getComponent().getClassName());
            startActivity(intent);
        }else {
            // Storage permissions are requested with request code 1, but updateUI runs in both
            // branches without waiting for the answer.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                updateUI(currentUser);
            } else {
                updateUI(currentUser);
            }
        }
        // These fields must be set before CarregarAds, whose callbacks use linCon and act.
        linCon = findViewById(R.id.id_lin_ad_container10);
        act = this;
        ads = new AdView(this);
        CarregarAds();
        ImageView cir_meu_gerenc = findViewById(R.id.id_img_photo_info);
        cir_meu_gerenc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoToProfile does not read its View argument, so null is passed.
                GoToProfile(null);
            }
        });
        Button btn_send = findViewById(R.id.btn_enviar);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(btn_send.getWindowToken(), 0);
                FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
                // The key is the current time in milliseconds, so each send makes a new child; two
                // sends in the same millisecond would write to the same key, and the later one
                // would replace the earlier.
                DatabaseReference mDb = mFirebaseDatabase.getReference("users/" + uid + "/mensagens/enviadas/" + System.currentTimeMillis());
                EditText et_msg = findViewById(R.id.et_msg);
                // The write is not awaited: the field is cleared and the thank-you snackbar is
                // shown right away, whatever the write's outcome.
                mDb.setValue(et_msg.getText().toString());
                et_msg.setText("");
                Snackbar.make(v, "Muito Obrigado!! Sua mensagem foi enviada com sucesso :)", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        Button btn_vol = findViewById(R.id.id_btn_info_sair);
        btn_vol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(Act_Mensagem.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void CarregarAds() {
        // This is the same chain as in the other screens. The listener is set before the first
        // loadAd below, each failure replaces ads with an AdView for the next unit, and the
        // onAdLoaded handlers add the current field value only once.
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
        // With noads set, no request is sent and linCon stays empty.
        if (!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adRequest);
        }
    }

    /**
     * The signature fits a layout onClick handler; the View argument is not read.
     */
    public void GoToProfile(View v){
        finish();
        Intent intent = new Intent(Act_Mensagem.this, Act_Meu_Perfil.class);
        intent.putExtra("caller",getIntent().getComponent().getClassName());
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void updateUI(FirebaseUser currentUser) {
        String name = currentUser.getDisplayName();
        String email = currentUser.getEmail();
        Boolean emailVerified = currentUser.isEmailVerified();
        // Stored for the send handler's database path.
        uid = currentUser.getUid();
        TextView Text_MyAccount = findViewById(R.id.id_acc_conta);
        Text_MyAccount.setText(name);
        CircleImageView cir_meu_gerenc = findViewById(R.id.id_img_photo_info);
        cir_meu_gerenc.setImageURI(currentUser.getPhotoUrl());
        // This is a single-value read, so the score shown does not change if the node changes
        // while the screen is open.
        FirebaseDatabase.getInstance().getReference("users/"+mAuth.getCurrentUser().getUid()+"/public/dados").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Starts as a new QuizObject, so when no child is keyed Quiz the score shown is
                // whatever that object's default gives.
                QuizObject user = new QuizObject();
                for(DataSnapshot ds : dataSnapshot.getChildren()){
                    if(ds.getKey().equals("Quiz")){
                        user = ds.getValue(QuizObject.class);
                    }
                }
                // Despite the variable name, this is the rank text view, which gets the points
                // line; for example, a score of 40 shows "Pontos: 40".
                TextView email = findViewById(R.id.id_msg_rank);
                email.setText("Pontos: " + String.valueOf(user.getScore()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

}
