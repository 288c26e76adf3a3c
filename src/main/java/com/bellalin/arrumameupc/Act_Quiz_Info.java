/*
 * Runs a ten-question quiz for the level named by the "nivel" extra, times the player in seconds
 * and shows progress as "n de 10". onCreate starts the timer, loads the first question, wires the
 * answer buttons to verifyQuest and requests a banner ad. It also fills a header with the
 * signed-in Firebase user's name, photo and stored quiz points. verifyQuest scores each tap and
 * then either loads the next question or, after the tenth, stops the timer and opens the result
 * screen through LoadScore. The exit button returns to the level list, and tapping the touch
 * sensor opens the profile.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Act_Quiz_Info extends AppCompatActivity {

    /**
     * Button number, 1 to 4, that holds the right answer for the question on screen; LoadQuestion
     * sets it and verifyQuest reads it.
     */
    int correctResp = 0;
    int sumCorrect = 0;
    /**
     * One-based question number; it becomes 11 after the tenth answer, and that ends the quiz.
     */
    int question = 1;
    private FirebaseAuth mAuth;
    private Timer T;
    /**
     * Seconds shown by the timer. After five ticks the label reads 4 and count is 5, which is the
     * value sent as "timer".
     */
    private int count = 0;
    /**
     * Level key used in resource names and passed on as "nivel"; onCreate overwrites this default
     * with the extra.
     */
    private String nivel = "0";
    private TextView tv_count;
    private AdView ads;
    private LinearLayout linCon;
    /**
     * Guards the container so that at most one banner is added, whichever load succeeds first.
     */
    private boolean AddAdsToLinear = true;
    /**
     * Holds the activity so the nested ad listeners, where this means the listener, can build new
     * AdViews.
     */
    private Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__quiz__info);

        mAuth = FirebaseAuth.getInstance();

        final TextView tv_timer = (TextView) findViewById(R.id.id_timer);
        T = new Timer();
        // The first tick comes after one second and then one every second; the timer thread posts
        // the label update to the UI thread.
        T.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_timer.setText(count + "");
                        count = count + 1;
                    }
                });
            }
        }, 1000, 1000);

        // The extra must be set before LoadQuestion runs, because it forms each resource name.
        nivel = getIntent().getStringExtra("nivel");
        final Button btn1 = (Button) findViewById(R.id.id_btn_respo1);
        final Button btn2 = (Button) findViewById(R.id.id_btn_respo2);
        final Button btn3 = (Button) findViewById(R.id.id_btn_respo3);
        final Button btn4 = (Button) findViewById(R.id.id_btn_respo4);

        tv_count = (TextView) findViewById(R.id.id_count);
        // Progress starts at the first question, and verifyQuest updates it after each answer.
        tv_count.setText("1" + " de 10");
        // LoadQuestion also sets listeners on the same buttons; both sets send the tapped button
        // number to verifyQuest.
        LoadQuestion(question);

        btn1.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(1);
            }
        }));

        btn2.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(2);
            }
        }));
        btn3.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(3);
            }
        }));
        btn4.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(4);
            }
        }));

        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container19);
        act = this;
        ads = new AdView(this);
        CarregarAds();

        Button botao = (Button) findViewById(R.id.id_btn_info_sair);
        botao.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View vq) {

                // finish runs before the level list opens, so Back does not return to this quiz.
                try {
                    finish();
                    Intent intent3 = new Intent(Act_Quiz_Info.this, Act_Quiz_Niveis.class);
                    startActivity(intent3);
                } catch (Exception e) {
                }
            }
        }));

        // getCurrentUser returns null when nobody is signed in, and updateUI dereferences it, so
        // this screen expects a signed-in user.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);

        ImageView touchsensor = (ImageView) findViewById(R.id.id_touch_sensor6);
        touchsensor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GoToProfile(null);
            }
        });
    }

    /**
     * verifyQuest may already have cancelled the timer; a second Timer.cancel has no effect.
     */
    @Override
    protected void onDestroy() {
        // Leaving before the last answer stops the clock as well.
        T.cancel();
        super.onDestroy();
    }

    /**
     * Takes the tapped button number. Example: a correct tap on question 10 adds one to sumCorrect
     * and makes question 11, so the timer stops and the score screen opens; before that, each tap
     * shows the next question and its counter label.
     */
    private void verifyQuest(int number) {
        if (correctResp == number) {
            sumCorrect = sumCorrect + 1;
        }
        question = question + 1;
        if (question <= 10) {
            LoadQuestion(question);
            // The label follows the loaded question, so after the third answer it reads "4 de 10".
            tv_count.setText(question + " de 10");
        } else {
            T.cancel();
            LoadScore();
        }
    }

    private void LoadScore() {
        // finish takes this screen off the back stack before the result opens; every extra is sent
        // as a string, with "caller" set to this activity's class name.
        finish();
        Intent intent3 = new Intent(this, Act_Resultado_Quiz.class);
        intent3.putExtra("caller", getIntent().getComponent().getClassName());
        intent3.putExtra("acertos", String.valueOf(sumCorrect));
        intent3.putExtra("timer", String.valueOf(count));
        intent3.putExtra("nivel", nivel);
        startActivity(intent3);
    }

    private void LoadQuestion(int number) {
        String PACKAGE_NAME = getPackageName();
        // Builds a name such as "nivel2quest7" for level "2" and question 7; if no such string
        // exists, getIdentifier returns 0 and getString throws.
        int i = getResources().getIdentifier(("nivel" + nivel + "quest" + number), "string", PACKAGE_NAME);

        // The string must hold at least five '#'-separated parts: the question, then four answers.
        String[] s = getString(i).split("#");

        TextView pergunta = (TextView) findViewById(R.id.id_pergunta);
        pergunta.setText(s[0]);

        final Button btn1 = (Button) findViewById(R.id.id_btn_respo1);
        final Button btn2 = (Button) findViewById(R.id.id_btn_respo2);
        final Button btn3 = (Button) findViewById(R.id.id_btn_respo3);
        final Button btn4 = (Button) findViewById(R.id.id_btn_respo4);

        btn1.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(1);
            }
        }));

        btn2.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(2);
            }
        }));
        btn3.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(3);
            }
        }));
        btn4.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyQuest(4);
            }
        }));

        // s[1] is the answer scored as right: every case stores in correctResp the button that
        // received s[1], and the other texts fill the remaining buttons.
        Random randomGenerator = new Random();
        int randonNumber = randomGenerator.nextInt(4);
        switch (randonNumber) {
            case 0:
                btn1.setText(s[1]);
                btn2.setText(s[2]);
                btn3.setText(s[3]);
                btn4.setText(s[4]);
                correctResp = 1;
                break;
            case 1:
                btn2.setText(s[1]);
                btn1.setText(s[2]);
                btn3.setText(s[3]);
                btn4.setText(s[4]);
                correctResp = 2;
                break;
            case 2:
                btn1.setText(s[1]);
                btn3.setText(s[2]);
                btn2.setText(s[3]);
                btn4.setText(s[4]);
                correctResp = 1;
                break;
            case 3:
                btn4.setText(s[1]);
                btn2.setText(s[2]);
                btn3.setText(s[3]);
                btn1.setText(s[4]);
                correctResp = 4;
                break;

        }
    }

    /**
     * Requests a banner unless MainActivity.noads is set, in which case no listener fires and the
     * container stays empty. Each failure makes the listener replace ads with a new AdView for the
     * next unit id, up to two fallbacks, and later failures are ignored.
     */
    private void CarregarAds() {
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (AddAdsToLinear) {
                    // ads here is the AdView that just loaded, since the field is reassigned only
                    // when a load fails.
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ads = new AdView(act);
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_1");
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
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID_2");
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

                            }
                        });
                    }
                });
            }
        });
        if (!MainActivity.noads) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ads.loadAd(adRequest);
        }
    }

    /**
     * Takes a View to match a click handler signature. The touch sensor passes null. The "caller"
     * extra is the Act_Quiz_Niveis class name, as Act_Meu_Perfil reads it.
     */
    public void GoToProfile(View view) {
        // finish comes first, so this quiz is off the back stack when the profile opens.
        finish();

        Intent intent2 = new Intent(this, Act_Meu_Perfil.class);
        intent2.putExtra("caller", Act_Quiz_Niveis.class.getName());
        startActivity(intent2);
    }

    /**
     * Shows the display name in the account field, loads the photo URI into the round image, then
     * reads the user's public data once to show their quiz points.
     */
    private void updateUI(FirebaseUser currentUser) {

        String seuEmail = currentUser.getDisplayName();
        TextView seu_email = (TextView) findViewById(R.id.id_info_conta);
        seu_email.setText(seuEmail);

        final CircleImageView civ = (CircleImageView) findViewById(R.id.id_img_photo_info);
        civ.setImageURI(currentUser.getPhotoUrl());

        // Reads the path users/<uid>/public/dados; a single-value listener reads it once and does
        // not stay attached.
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
        ValueEventListener quizListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                QuizObject quiz = new QuizObject();
                // Only the child keyed "Quiz" is mapped to a QuizObject; if there is none, the new
                // QuizObject created above supplies the score shown.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if (ds.getKey().equals("Quiz")) {
                        quiz = ds.getValue(QuizObject.class);
                    }
                }
                TextView info_rank = (TextView) findViewById(R.id.id_info_rank);
                info_rank.setText("Pontos: " + String.valueOf(quiz.getScore()));
            }

            // A cancelled read is ignored, so the points field keeps whatever the layout sets.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        users.addListenerForSingleValueEvent(quizListener);
    }
}
