/*
 * Shows the twelve quiz levels for the signed-in Firebase user and starts the chosen level,
 * charging one life ("sushi") each time a level starts. On creation it reads
 * users/<uid>/public/dados once. The Quiz child fills each button's score and, through SetLevels,
 * sets the niv flags that gate levels 2 to 12. RefreshLifes reads vidas into sushis and shows zero
 * to three life icons. A level tap checks the cached sushis, starts RemoveLifes, and passes the
 * level number as a string extra to Act_Quiz_Info, while a rewarded video refills lives through
 * AddLifes (capped at three) and a banner loads with up to two fallback ad units.
 */
package com.bellalin.arrumameupc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements RewardedVideoAdListener so this activity itself receives the reward callbacks that
 * onCreate registers on mRewardedVideoAd.
 */
public class Act_Quiz_Niveis extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Holds the one popup currently shown; each popup method dismisses the previous dialog before
     * replacing it, so at most one is open at a time.
     */
    private Dialog settingsDialog;
    private FirebaseAuth mAuth;
    private String uid;
    /**
     * Kept so the ad failure listeners, which are anonymous classes, can build new AdView objects
     * with this activity as their context.
     */
    private Activity act;

    private RewardedVideoAd mRewardedVideoAd;

    private AdView ads;
    private LinearLayout linCon;

    /**
     * Lets only the first banner that loads be added to linCon; it is set to false once and never
     * reset.
     */
    private boolean AddAdsToLinear = true;


    /**
     * Unlock flags for levels 2 to 12 start false and become true only in SetLevels, after the
     * database callback; level 1 has no flag because it is always open.
     */
    boolean niv2 = false;
    boolean niv3 = false;
    boolean niv4 = false;
    boolean niv5 = false;
    boolean niv6 = false;
    boolean niv7 = false;
    boolean niv8 = false;
    boolean niv9 = false;
    boolean niv10 = false;
    boolean niv11 = false;
    boolean niv12 = false;
    private SharedPreferences sharedPref;

    /**
     * Local copy of the stored vidas count; it stays 0 until the first read returns, so a level
     * tap before that shows the no-sushi popup.
     */
    private int sushis = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__quiz__niveis);

        // setPersistenceEnabled throws if the database has already been used in this process, for
        // example when this activity is created a second time, so the exception is ignored.
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (Exception e){

        }
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        Button btn_nivel1 = (Button)findViewById(R.id.id_btn_nivel1);
        Button btn_nivel2 = (Button)findViewById(R.id.id_btn_nivel2);
        Button btn_nivel3 = (Button)findViewById(R.id.id_btn_nivel3);
        Button btn_nivel4 = (Button)findViewById(R.id.id_btn_nivel4);
        Button btn_nivel5 = (Button)findViewById(R.id.id_btn_nivel5);
        Button btn_nivel6 = (Button)findViewById(R.id.id_btn_nivel6);
        Button btn_nivel7 = (Button)findViewById(R.id.id_btn_nivel7);
        Button btn_nivel8 = (Button)findViewById(R.id.id_btn_nivel8);
        Button btn_nivel9 = (Button)findViewById(R.id.id_btn_nivel9);
        Button btn_nivel10 = (Button)findViewById(R.id.id_btn_nivel10);
        Button btn_nivel11 = (Button)findViewById(R.id.id_btn_nivel11);
        Button btn_nivel12 = (Button)findViewById(R.id.id_btn_nivel12);


        final Button btn_sair = (Button)findViewById(R.id.id_btn_info_sair);
        final Button btn_top = (Button)findViewById(R.id.id_btn_top);


        // Exit only finishes, which returns to whatever activity lies below in the back stack.
        btn_sair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Finishes this screen first, then opens the ranking and passes this activity's class name
        // as the caller extra.
        btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                Intent intent;
                intent= new Intent(Act_Quiz_Niveis.this,Act_TopList.class);
                // getIntent().getComponent() names the component that was started, so the caller
                // extra carries this activity's full class name.
                intent.putExtra("caller", getIntent().getComponent().getClassName());
                startActivity(intent);
            }
        });

        // Level 1 needs no unlock flag, only a cached sushi count above zero.
        btn_nivel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sushis is the cached value; RemoveLifes then reads and writes the stored count
                // asynchronously, so the activity finishes and the next screen starts without
                // waiting for the deduction.
                if(sushis > 0) {

                    RemoveLifes(1);

                    finish();
                    Intent intent;
                    intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                    // The level is passed as a string such as "1", not as an int, so the receiving
                    // screen must read a string extra.
                    intent.putExtra("nivel", "1");
                    startActivity(intent);

                } else {
                    PopupSemSushis();
                }
            }
        });


        // While niv2 is false the tap is ignored entirely; no popup or message is shown for a
        // locked level.
        btn_nivel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(niv2) {
                    if(sushis > 0) {
                        // A life is deducted only when the level is unlocked and the cached count
                        // is positive; otherwise nothing is written.
                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "2");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }

                }
            }
        });

        btn_nivel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv3) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "3");
                        startActivity(intent);

                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv4) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "4");
                        startActivity(intent);

                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(niv5) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "5");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv6) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "6");
                        startActivity(intent);

                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv7) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "7");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv8) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "8");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }

                }
            }
        });


        btn_nivel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv9) {
                    if(sushis > 0) {

                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "9");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv10) {
                    if(sushis > 0) {
                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "10");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(niv11) {
                    if(sushis > 0) {
                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "11");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        btn_nivel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(niv12) {
                    if(sushis > 0) {
                        RemoveLifes(1);

                        finish();
                        Intent intent;
                        intent = new Intent(Act_Quiz_Niveis.this, Act_Quiz_Info.class);
                        intent.putExtra("nivel", "12");
                        startActivity(intent);
                    } else {
                        PopupSemSushis();
                    }
                }
            }
        });


        //AUTENTICAÇÃO
        ImageView photo_of_profile = (ImageView)findViewById(R.id.id_touch_sensor2);
        // The profile image opens the profile through GoToProfile, passing null because that
        // method never reads its View argument.
        photo_of_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToProfile(null);
            }
        });

        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        // With no signed-in user the screen closes and opens login, skipping the data reads,
        // banner and level labels; the rewarded ad setup after this block still runs in both
        // cases.
        if (currentUser == null) {
            finish();
            Intent intent;
            intent= new Intent(Act_Quiz_Niveis.this,Act_LoginCreate_User.class);
            intent.putExtra("caller", getIntent().getComponent().getClassName());
            startActivity(intent);
        } else {
            // updateUI runs in both branches; the permission request only shows the system dialog,
            // and its result is not awaited before the profile is drawn.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                updateUI(currentUser);
            } else {
                updateUI(currentUser);
            }


            // Fills sushis and the life icons; this read and the quiz read below use the same
            // dados node but finish independently of each other.
            RefreshLifes();



            // Single-value read of the user's dados node; the Quiz child is mapped onto QuizObject
            // by Firebase's bean mapping.
            DatabaseReference myRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // If no child is named Quiz, this freshly built object is used, so the labels
                    // and unlocks come from its default values.
                    QuizObject qobj = new QuizObject();

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String id = snapshot.getKey();

                        if (id.equals("Quiz")) {
                            qobj = snapshot.getValue(QuizObject.class);
                        }

                    }

                    // The buttons are looked up again because the ones found earlier in onCreate
                    // are local variables this callback does not capture.
                    Button btn_nivel1 = (Button)findViewById(R.id.id_btn_nivel1);
                    Button btn_nivel2 = (Button)findViewById(R.id.id_btn_nivel2);
                    Button btn_nivel3 = (Button)findViewById(R.id.id_btn_nivel3);
                    Button btn_nivel4 = (Button)findViewById(R.id.id_btn_nivel4);
                    Button btn_nivel5 = (Button)findViewById(R.id.id_btn_nivel5);
                    Button btn_nivel6 = (Button)findViewById(R.id.id_btn_nivel6);
                    Button btn_nivel7 = (Button)findViewById(R.id.id_btn_nivel7);
                    Button btn_nivel8 = (Button)findViewById(R.id.id_btn_nivel8);
                    Button btn_nivel9 = (Button)findViewById(R.id.id_btn_nivel9);
                    Button btn_nivel10 = (Button)findViewById(R.id.id_btn_nivel10);
                    Button btn_nivel11 = (Button)findViewById(R.id.id_btn_nivel11);
                    Button btn_nivel12 = (Button)findViewById(R.id.id_btn_nivel12);

                    // Each label shows correct answers over a fixed 10; for example, 7 correct on
                    // level 3 gives "NÍVEL 3 [7/10]".
                    btn_nivel1.setText("NÍVEL 1 [" + qobj.getNivel1_acertos() + "/" + 10 + "]");
                    btn_nivel2.setText("NÍVEL 2 [" + qobj.getNivel2_acertos() + "/" + 10 + "]");
                    btn_nivel3.setText("NÍVEL 3 [" + qobj.getNivel3_acertos() + "/" + 10 + "]");
                    btn_nivel4.setText("NÍVEL 4 [" + qobj.getNivel4_acertos() + "/" + 10 + "]");
                    btn_nivel5.setText("NÍVEL 5 [" + qobj.getNivel5_acertos() + "/" + 10 + "]");
                    btn_nivel6.setText("NÍVEL 6 [" + qobj.getNivel6_acertos() + "/" + 10 + "]");
                    btn_nivel7.setText("NÍVEL 7 [" + qobj.getNivel7_acertos() + "/" + 10 + "]");
                    btn_nivel8.setText("NÍVEL 8 [" + qobj.getNivel8_acertos() + "/" + 10 + "]");
                    btn_nivel9.setText("NÍVEL 9 [" + qobj.getNivel9_acertos() + "/" + 10 + "]");
                    btn_nivel10.setText("NÍVEL 10 [" + qobj.getNivel10_acertos() + "/" + 10 + "]");
                    btn_nivel11.setText("NÍVEL 11 [" + qobj.getNivel11_acertos() + "/" + 10 + "]");
                    btn_nivel12.setText("NÍVEL 12 [" + qobj.getNivel12_acertos() + "/" + 10 + "]");

                    // Must run after qobj is loaded, because it sets the niv flags that the level
                    // listeners test.
                    SetLevels(qobj);

                    TextView rank = (TextView)findViewById(R.id.id_niveis_rank);

                    // Shows the score stored in the Quiz child, for example "Pontos: 120".
                    rank.setText("Pontos: " + String.valueOf(qobj.getScore()));

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                }
            });



            // Banner setup runs only for signed-in users; linCon is the container the first loaded
            // banner is added to.
            linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container20);
            act = this;
            ads = new AdView(this);
            CarregarAds();
        }




        // The rewarded video is created, given this activity as its listener and loaded at once,
        // so the recharge button can show it without a further request.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        ImageView btn_recharge = (ImageView)findViewById(R.id.id_recharge);

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no ad has loaded yet, the tap does nothing; onRewardedVideoAdClosed requests
                // a new ad after each one is shown.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
    }

    /**
     * Reads vidas once and updates both sushis and the three life icons; AddLifes and RemoveLifes
     * call it after their writes so the icons follow the stored value.
     */
    private void RefreshLifes(){
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String id = snapshot.getKey();

                    // Other children of dados are skipped; if vidas is absent, sushis keeps the
                    // value it already had.
                    if (id.equals("vidas")) {
                        sushis = snapshot.getValue(Integer.class);
                    }
                }


                ImageView life1 = (ImageView) findViewById(R.id.id_life1);
                ImageView life2 = (ImageView) findViewById(R.id.id_life2);
                ImageView life3 = (ImageView) findViewById(R.id.id_life3);

                // Icons fill from the left: 2 shows life1 and life2 and hides life3, while 0,
                // negative values and anything above 3 hide all three.
                switch (sushis) {
                    case 1:
                        life1.setVisibility(View.VISIBLE);
                        life2.setVisibility(View.INVISIBLE);
                        life3.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        life1.setVisibility(View.VISIBLE);
                        life2.setVisibility(View.VISIBLE);
                        life3.setVisibility(View.INVISIBLE);
                        break;

                    case 3:
                        life1.setVisibility(View.VISIBLE);
                        life2.setVisibility(View.VISIBLE);
                        life3.setVisibility(View.VISIBLE);
                        break;

                    default:
                        life1.setVisibility(View.INVISIBLE);
                        life2.setVisibility(View.INVISIBLE);
                        life3.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });
    }


    private void loadRewardedVideoAd() {
        // Requests the ad unit with a default AdRequest; the result arrives through the
        // RewardedVideoAdListener methods of this class.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }


    /**
     * Unlocks are chained, so level n+1 opens only if every level from 1 to n has at least 8
     * correct. For scores 9, 8 and 5 on levels 1 to 3, levels 2 and 3 open and level 4 stays
     * locked, as does every later level whatever its own score.
     */
    private void SetLevels(QuizObject qobj) {

        Button btn_nivel2 = (Button)findViewById(R.id.id_btn_nivel2);
        Button btn_nivel3 = (Button)findViewById(R.id.id_btn_nivel3);
        Button btn_nivel4 = (Button)findViewById(R.id.id_btn_nivel4);
        Button btn_nivel5 = (Button)findViewById(R.id.id_btn_nivel5);
        Button btn_nivel6 = (Button)findViewById(R.id.id_btn_nivel6);
        Button btn_nivel7 = (Button)findViewById(R.id.id_btn_nivel7);
        Button btn_nivel8 = (Button)findViewById(R.id.id_btn_nivel8);
        Button btn_nivel9 = (Button)findViewById(R.id.id_btn_nivel9);
        Button btn_nivel10 = (Button)findViewById(R.id.id_btn_nivel10);
        Button btn_nivel11 = (Button)findViewById(R.id.id_btn_nivel11);
        Button btn_nivel12 = (Button)findViewById(R.id.id_btn_nivel12);

        // Flags only ever change from false to true here; a locked level keeps whatever background
        // its layout gave it.
        if(qobj.getNivel1_acertos() >= 8){
            niv2 = true;
            btn_nivel2.setBackgroundResource(R.drawable.btn_blue);

            if(qobj.getNivel2_acertos() >= 8){
                niv3 = true;
                btn_nivel3.setBackgroundResource(R.drawable.btn_blue);

                if(qobj.getNivel3_acertos() >= 8){
                    niv4 = true;
                    btn_nivel4.setBackgroundResource(R.drawable.btn_blue);

                    if(qobj.getNivel4_acertos() >= 8){
                        niv5 = true;
                        btn_nivel5.setBackgroundResource(R.drawable.btn_blue);

                        if(qobj.getNivel5_acertos() >= 8){
                            niv6 = true;
                            btn_nivel6.setBackgroundResource(R.drawable.btn_blue);

                            if(qobj.getNivel6_acertos() >= 8){
                                niv7 = true;
                                btn_nivel7.setBackgroundResource(R.drawable.btn_blue);

                                if(qobj.getNivel7_acertos() >= 8){
                                    niv8 = true;
                                    btn_nivel8.setBackgroundResource(R.drawable.btn_blue);

                                    if(qobj.getNivel8_acertos() >= 8){
                                        niv9 = true;
                                        btn_nivel9.setBackgroundResource(R.drawable.btn_blue);

                                        if(qobj.getNivel9_acertos() >= 8){
                                            niv10 = true;
                                            btn_nivel10.setBackgroundResource(R.drawable.btn_blue);

                                            if(qobj.getNivel10_acertos() >= 8){
                                                niv11 = true;
                                                btn_nivel11.setBackgroundResource(R.drawable.btn_blue);

                                                if(qobj.getNivel11_acertos() >= 8){
                                                    niv12 = true;
                                                    btn_nivel12.setBackgroundResource(R.drawable.btn_blue);

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }






    /**
     * Shows a title and an image over a spinning effect view; onRewarded calls it with the sushi
     * recharge image and an empty title.
     */
    private void PopupReachAchiv(int img, String txt_achiv){
        // On the first popup settingsDialog is still null, so dismiss throws and the exception is
        // ignored.
        try {
            settingsDialog.dismiss();
        } catch (Exception e){

        }

        settingsDialog = new Dialog(this);
        // Android requires window features to be requested before content is added, so the title
        // is removed here and setContentView comes last.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View viewx = getLayoutInflater().inflate(R.layout.popup_effect, null);



        final TextView txv_titulo = (TextView)viewx.findViewById(R.id.id_text_titulo_pop);
        txv_titulo.setText(txt_achiv);

        final ImageView img_achiv = (ImageView)viewx.findViewById(R.id.id_img_achiv_pop);
        img_achiv.setImageResource(img);

        final ImageView img_exit_sensor = (ImageView)viewx.findViewById(R.id.id_img_exit_sensor);
        final ImageView effect = (ImageView)viewx.findViewById(R.id.id_effect);

        // A transparent window background means only the inflated layout's own shapes are visible.
        this.settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Spins the effect view from 0 to 350 degrees around its centre every 700 ms at a steady
        // rate, repeating without end.
        RotateAnimation anim = new RotateAnimation(0, 350, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);

        effect.startAnimation(anim);

        // Tapping the exit image closes the dialog; the next popup shown also dismisses it.
        img_exit_sensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.dismiss();
            }
        });


        this.settingsDialog.setContentView(viewx);
        this.settingsDialog.show();
    }



    /**
     * Shown when a level is tapped while the cached sushi count is zero; its only action is
     * closing.
     */
    private void PopupSemSushis() {
        try {
            settingsDialog.dismiss();
        } catch (Exception e){

        }

        settingsDialog = new Dialog(this);
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View viewx = getLayoutInflater().inflate(R.layout.popup_semsushi, null);

        ImageView fechar = (ImageView)viewx.findViewById(R.id.id_img_exit_sensor2);
        fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.dismiss();
            }
        });

        this.settingsDialog.setContentView(viewx);
        this.settingsDialog.show();
    }



    /**
     * Its public View signature fits an XML onClick handler; the argument is never read, and the
     * code passes null.
     */
    public void GoToProfile(View view) {
        finish();
        Intent intent;
        intent= new Intent(Act_Quiz_Niveis.this,Act_Meu_Perfil.class);
        intent.putExtra("caller", getIntent().getComponent().getClassName());
        startActivity(intent);
    }



    /**
     * Shows the user's display name, loads the profile photo from its URI into the circular image,
     * and stores the uid in the field.
     */
    private void updateUI(FirebaseUser currentUser) {

        String name = currentUser.getDisplayName();
        String email = currentUser.getEmail();
        boolean emailVerified = currentUser.isEmailVerified();
        Uri photoUrl = currentUser.getPhotoUrl();
        uid = currentUser.getUid();

        TextView acc = (TextView)findViewById(R.id.id_acc_conta);
        CircleImageView id_img_profile = (CircleImageView) findViewById(R.id.id_img_photo_info);
        acc.setText(name);
        id_img_profile.setImageURI(photoUrl);
    }



    /**
     * The listener is set before the first request so no load result is missed. On failure a new
     * AdView is built with the second unit, and if that fails, with the third. Each new view
     * replaces the ads field, and the success handlers read that field, so the view that loaded is
     * the one inserted.
     */
    private void CarregarAds(){

        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The flag check stops a later success from adding a second banner to the
                // container.
                if (AddAdsToLinear) {
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // A failed view is replaced by a new AdView rather than given a second request.
                ads = new AdView(act);
                // INICIALIZA O ADS (FAZ A REQ.)
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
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

                        ads = new AdView(act);
                        // INICIALIZA O ADS (FAZ A REQ.)
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_3");
                        ads.loadAd(adRequest2);

                        // The third listener handles only success, so after three failures no
                        // further request is made.
                        ads.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {

                                if (AddAdsToLinear) {
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }
                            }
                        });
                    }
                });
            }
        });

        // INICIALIZA O ADS (FAZ A REQ.)
        if(!MainActivity.noads){
            // Only this first request depends on MainActivity.noads; when it is true no request is
            // sent, so no listener fires and no banner appears.
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ads.loadAd(adRequest);

        }



    }



    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests a new ad after each close so the recharge button has one ready next time.
        loadRewardedVideoAd();
    }

    /**
     * Runs when the viewer earns the reward: it thanks the user, shows the recharge popup, and
     * adds three lives.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {


        Toast.makeText(getApplicationContext(), "Muito obrigado!! :D", Toast.LENGTH_SHORT).show();
        PopupReachAchiv(R.drawable.sushirecarregador ,"");

        // Adding 3 fills the count to the cap from any level; for example, 1 + 3 = 4 is stored as
        // 3.
        AddLifes(3);

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }


    /**
     * Read-modify-write on vidas: reads the stored count, adds val, caps the result at 3, and
     * writes only that key with updateChildren, so other children of dados stay intact. It then
     * calls RefreshLifes to redraw the icons from the stored value.
     */
    private void AddLifes(int val) {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String id = snapshot.getKey();

                    // If vidas is missing, the cached sushis value is used as the base.
                    if(id.equals("vidas")) {
                        sushis = snapshot.getValue(Integer.class);
                    }
                }
                sushis = sushis + val;

                if(sushis > 3){
                    sushis = 3;
                }

                Map<String, Object> postValues2 = new HashMap<>();
                postValues2.put("vidas", sushis);
                myRef.updateChildren(postValues2);

                RefreshLifes();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });
    }






    /**
     * Mirrors AddLifes, but subtracts val and floors the result at 0. With one sushi left, 1 - 1 =
     * 0 and the level still starts, and the next start is refused by the sushis > 0 check.
     */
    private void RemoveLifes(int val) {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String id = snapshot.getKey();

                    if(id.equals("vidas")) {
                        sushis = snapshot.getValue(Integer.class);
                    }
                }
                sushis = sushis - val;

                // Keeps the stored count from going negative; for example, 0 - 1 = -1 becomes 0.
                if(sushis < 0){
                    sushis = 0;
                }

                Map<String, Object> postValues2 = new HashMap<>();
                postValues2.put("vidas", sushis);
                myRef.updateChildren(postValues2);

                RefreshLifes();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });
    }



    /**
     * The rewarded video follows the activity lifecycle: resume, pause and destroy are forwarded
     * to it with this activity as context.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }




}
