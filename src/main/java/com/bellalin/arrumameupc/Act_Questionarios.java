/*
 * Runs an eight-question multiple-choice quiz on one topic chosen by the "quest" intent extra, and
 * times the player in seconds. onCreate sets the title, starts the timer, loads the first question
 * and requests a banner ad. Each answer button calls verifyQuest, which scores the tap and then
 * either loads the next question or, after the eighth, stops the timer and sends the score to the
 * result screen through LoadScore. The fields correctResp, sumCorrect, question and count are the
 * state these steps share.
 */
package com.bellalin.arrumameupc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Act_Questionarios extends AppCompatActivity {

    /**
     * Button number, 1 to 4, that holds the right answer for the question on screen; LoadQuestion
     * sets it and verifyQuest compares the tapped button against it.
     */
    private int correctResp = 0;
    private int sumCorrect = 0;
    private int qtdQuestions = 1;
    private Timer T;
    /**
     * Seconds shown by the timer. It starts at 0 and grows by one each tick, so after five ticks
     * the label reads 4 and count is 5, which is the value sent as "timer".
     */
    private int count;
    /**
     * One-based number of the current question; it becomes 9 after the eighth answer, and that
     * ends the quiz.
     */
    private int question = 1;
    /**
     * Topic key from the "quest" extra; it prefixes the string resource names and is passed on as
     * "nivel".
     */
    private String questString;
    private LinearLayout linCon;
    /**
     * Banner currently being loaded; CarregarAds swaps in a new AdView when a load fails.
     */
    private AdView ads;
    /**
     * Holds the activity so the nested ad listeners, where this means the listener, can build new
     * AdViews.
     */
    private Act_Questionarios act;
    /**
     * Guards the container so that at most one banner is ever added, whichever load succeeds
     * first.
     */
    private boolean AddAdsToLinear = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__questionarios);

        // The extra must be present, because equals is called on it; an unknown key leaves the
        // layout's own title in place.
        questString = getIntent().getStringExtra("quest");
        TextView id_titulo_questionario = (TextView) findViewById(R.id.id_titulo_questionario);
        if (questString.equals("monitorquest")) {
            id_titulo_questionario.setText("Questionário sobre Monitor");
        } else if (questString.equals("conectoresquest")) {
            id_titulo_questionario.setText("Questionário sobre Conectores");
        } else if (questString.equals("armazenamentoquest")) {
            id_titulo_questionario.setText("Questionário sobre Armazenamento");
        } else if (questString.equals("perifericosquest")) {
            id_titulo_questionario.setText("Questionário sobre Periféricos");
        }


        Button sair = (Button) findViewById(R.id.id_questionario_sair);
        sair.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View vq) {
                // finish runs first, so if the "caller" extra is missing or names no class, the
                // exception is swallowed and the screen simply closes with nothing started.
                try {
                    finish();
                    Class<?> goTo = Class.forName(getIntent().getStringExtra("caller"));
                    Intent intent3 = new Intent(Act_Questionarios.this, goTo);
                    startActivity(intent3);
                } catch (Exception e) {
                }
            }
        }));

        final TextView tv_timer = (TextView) findViewById(R.id.id_tv_questionario_timer);
        T = new Timer();
        // The first tick comes after one second and then one every second; the task runs on the
        // timer thread, so the label and counter are updated on the UI thread.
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

        // The first question loads before the ad setup; linCon and act are read only by the ad
        // callbacks.
        LoadQuestion(question);
        linCon = (LinearLayout) findViewById(R.id.id_lin_ad_quest);
        act = this;
        ads = new AdView(this);
        CarregarAds();

    }

    /**
     * verifyQuest may already have cancelled the timer; calling Timer.cancel again has no effect.
     */
    @Override
    protected void onDestroy() {
        // Leaving before the last answer stops the clock as well.
        T.cancel();
        super.onDestroy();
    }

    /**
     * Takes the tapped button number. Example: a correct tap on question 8 adds one to sumCorrect
     * and makes question 9, so the else branch stops the timer and shows the score.
     */
    private void verifyQuest(int number) {
        if (correctResp == number) {
            sumCorrect = sumCorrect + 1;
        }
        question = question + 1;
        if (question <= 8) {
            LoadQuestion(question);
        } else {
            T.cancel();
            LoadScore();
        }
    }

    private void LoadScore() {
        // finish takes this screen off the back stack before the result opens; every extra is sent
        // as a string.
        finish();
        Intent intent3 = new Intent(this, Act_Resultado_Quiz.class);
        intent3.putExtra("caller", getIntent().getComponent().getClassName());
        intent3.putExtra("acertos", String.valueOf(sumCorrect));
        intent3.putExtra("timer", String.valueOf(count));
        intent3.putExtra("nivel", questString);
        startActivity(intent3);
    }

    private void LoadQuestion(int number) {

        String PACKAGE_NAME = getPackageName();
        // Builds a name such as "monitorquest3" from the topic and the question field; if no such
        // string exists, getIdentifier returns 0 and getString throws.
        int i = getResources().getIdentifier((questString + question), "string", PACKAGE_NAME);
        // The string must hold at least five '#'-separated parts: the question, then four answers.
        String[] s = getString(i).split("#");

        TextView pergunta = (TextView) findViewById(R.id.it_texto_questionario);
        pergunta.setText(s[0]);

        final Button btn1 = (Button) findViewById(R.id.btn_questionario_1);
        final Button btn2 = (Button) findViewById(R.id.btn_questionario_2);
        final Button btn3 = (Button) findViewById(R.id.btn_questionario_3);
        final Button btn4 = (Button) findViewById(R.id.btn_questionario_4);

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
     * Requests a banner unless MainActivity.noads is set; in that case no load starts, no listener
     * fires and the container stays empty. On each failure the listener replaces ads with a new
     * AdView for the next unit id, up to two fallbacks, and later failures are ignored.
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

}
