/*
 * Shows another user's public profile. The activity takes a user id from its launching intent and
 * reads that user's public data node once from Firebase Realtime Database. It then fills in the
 * name, a message image, quiz totals and a grid of achievement icons. Quiz and achievement data
 * land in two fields that start as empty objects, so the screen still renders when those children
 * are missing, and the icon click handlers later read the same fields to build a detail dialog
 * through PopupAchivments. The profile photo is not fetched here: it is loaded from a per-user
 * JPEG in the app's private toplist folder, and the exit button rebuilds back navigation from
 * caller class names passed in the intent extras.
 */
package com.bellalin.arrumameupc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The layout is set once in onCreate, and every view lookup relies on it, both in onCreate and in
 * the database callback; because the read completes later, the achievement views keep their layout
 * images and have no click handlers until the data arrives.
 */
public class Act_ShowProfile extends AppCompatActivity {

    // Public data without a Quiz or an Achiv child shows no points and no achievements.
    private QuizObject quiz = new QuizObject();
    /**
     * Replaced wholesale by the deserialized Achiv child; the click handlers read this field when
     * tapped, so they see whatever object the data read stored here.
     */
    private AchivmentsObject achiv = new AchivmentsObject();
    private FirebaseAuth mAuth;
    /**
     * Overwritten with the id resolved from the Imagem_msg name; getIdentifier returns 0 when no
     * drawable has that name.
     */
    private int resID = R.drawable.bomdia;

    /**
     * Sets up the screen, starts the one-shot profile read and wires the exit button; everything
     * that depends on profile data happens inside the read's callback, not in this method's own
     * flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__show_profile);

        // Id of the profile being shown; it is part of both the database path and the cached
        // photo's file name, and if the extra is absent this is null, so the concatenated path
        // reads users/null/public/dados.
        String firebaseID = getIntent().getStringExtra("usrID");

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        mAuth = FirebaseAuth.getInstance();

        // A single-value listener fires once with the current snapshot and then detaches, so later
        // changes to this profile are not reflected while the screen stays open.
        firebaseDatabase.getReference("users/" + firebaseID + "/public/dados")
                .addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child of dados is matched by its key; any key other than the four
                        // handled here is ignored, and a missing key simply leaves the matching
                        // field or view at its default.
                        for (DataSnapshot publics : dataSnapshot.getChildren()) {

                            // Keys are compared case-sensitively, so Achiv, Quiz, Imagem_msg and
                            // Nome must appear in the database with exactly this spelling.
                            if (publics.getKey().equals("Achiv")) {
                                // Firebase maps the child onto AchivmentsObject by property name,
                                // so the stored keys must match that class's fields or getters and
                                // setters.
                                achiv = publics.getValue(AchivmentsObject.class);

                            } else if (publics.getKey().equals("Quiz")) {
                                quiz = publics.getValue(QuizObject.class);
                            }else if(publics.getKey().equals("Imagem_msg")){
                                // The stored value is a drawable resource name, not a numeric id,
                                // and it is turned into an id at runtime below.
                                String imgID = publics.getValue(String.class);

                                Resources res = Act_ShowProfile.this.getResources();

                                // The name is looked up among this package's drawables; for
                                // example, a stored value of bomdia resolves to the same id as
                                // R.drawable.bomdia.
                                resID = res.getIdentifier(imgID , "drawable", Act_ShowProfile.this.getPackageName());

                                ((ImageView) findViewById(R.id.id_img_msg_view)).setImageResource(resID);

                            }else if(publics.getKey().equals("Nome")){
                                // Shown as stored, with no formatting or fallback text.
                                String snm = publics.getValue(String.class);

                                ((TextView) findViewById(R.id.id_nome_view)).setText(snm);
                            }
                        }

                        // These lookups run after the loop, so everything below uses whichever
                        // Achiv and Quiz objects the loop stored, or the initial empty objects
                        // when the snapshot lacked them.
                        ImageView id_achiv_firstopen = (ImageView) findViewById(R.id.id_achiv_firstopen2);
                        ImageView id_achiv_1000pts = (ImageView) findViewById(R.id.id_achiv_1000pts2);
                        ImageView id_achiv_3000pts = (ImageView) findViewById(R.id.id_achiv_3000pts2);
                        ImageView id_achiv_6000pts = (ImageView) findViewById(R.id.id_achiv_6000pts2);
                        ImageView id_achiv_12000pts = (ImageView) findViewById(R.id.id_achiv_12000pts2);
                        ImageView id_achiv_ideia_desenv = (ImageView) findViewById(R.id.id_achiv_ideia_desenv2);
                        ImageView id_achiv_send_message = (ImageView) findViewById(R.id.id_achiv_send_message2);
                        ImageView id_achiv_quest_5 = (ImageView) findViewById(R.id.id_achiv_quest_52);
                        ImageView id_achiv_quest_10 = (ImageView) findViewById(R.id.id_achiv_quest_102);
                        ImageView id_achiv_compl_manutsisop = (ImageView) findViewById(R.id.id_achiv_compl_manutsisop2);
                        ImageView id_achiv_compl_printer = (ImageView) findViewById(R.id.id_achiv_compl_printer2);
                        ImageView id_achiv_compl_extensoes = (ImageView) findViewById(R.id.id_achiv_compl_extensoes2);
                        ImageView id_achiv_compl_monitor = (ImageView) findViewById(R.id.id_achiv_compl_monitor2);
                        ImageView id_achiv_compl_conectores = (ImageView) findViewById(R.id.id_achiv_compl_conectores2);
                        ImageView id_achiv_compl_cloud = (ImageView) findViewById(R.id.id_achiv_compl_cloud2);
                        ImageView id_achiv_compl_database = (ImageView) findViewById(R.id.id_achiv_compl_database2);
                        ImageView id_achiv_compl_rede = (ImageView) findViewById(R.id.id_achiv_compl_rede2);
                        ImageView id_achiv_compl_server = (ImageView) findViewById(R.id.id_achiv_compl_server2);
                        ImageView id_achiv_compl_armazenamento = (ImageView) findViewById(R.id.id_achiv_compl_armazenamento2);
                        ImageView id_achiv_compl_semfio = (ImageView) findViewById(R.id.id_achiv_compl_semfio2);
                        ImageView id_achiv_compl_perifericos = (ImageView) findViewById(R.id.id_achiv_compl_perifericos2);
                        ImageView id_achiv_compl_cftv = (ImageView) findViewById(R.id.id_achiv_compl_cftv2);

                        // These three texts are built in code rather than taken from string
                        // resources, unlike the dialog titles and descriptions.
                        TextView id_ptsquiz = (TextView) findViewById(R.id.id_ptsquiz2);
                        TextView id_tv_respcorretas = (TextView) findViewById(R.id.id_tv_respcorretas2);
                        TextView id_tv_qtd_erros = (TextView) findViewById(R.id.id_tv_qtd_erros2);

                        int i = quiz.getScore();

                        // For example, a score of 1500 is shown as 1500 Pts.
                        id_ptsquiz.setText(String.valueOf(i) + " Pts");

                        int ir = quiz.getQtd_acertos();

                        id_tv_respcorretas.setText("Respostas corretas: " + String.valueOf(ir));

                        int ie = quiz.getQtd_erros();

                        id_tv_qtd_erros.setText("Quantidade de erros: " + String.valueOf(ie));



                        // An icon changes only when its flag is true; when the flag is false, the
                        // icon keeps the image the layout gave it. Each of the following checks
                        // pairs one flag with one drawable, and that drawable must match the name
                        // string passed to PopupAchivments for the same achievement, because the
                        // dialog resolves that name separately.
                        if(achiv.isAchiv_firstopen() == true){
                            id_achiv_firstopen.setImageResource(R.drawable.firstopen);
                        }
                        if(achiv.isAchiv_1000pts() == true){
                            id_achiv_1000pts.setImageResource(R.drawable.lamp);
                        }
                        if(achiv.isAchiv_3000pts() == true){
                            id_achiv_3000pts.setImageResource(R.drawable.banner);
                        }
                        if(achiv.isAchiv_6000pts() == true){
                            id_achiv_6000pts.setImageResource(R.drawable.ideia);
                        }
                        if(achiv.isAchiv_12000pts() == true){
                            id_achiv_12000pts.setImageResource(R.drawable.vision);
                        }
                        if(achiv.isAchiv_ideia_desenv() == true){
                            id_achiv_ideia_desenv.setImageResource(R.drawable.lightbulb);
                        }
                        if(achiv.isAchiv_send_message() == true){
                            id_achiv_send_message.setImageResource(R.drawable.smartphone);
                        }
                        if(achiv.isAchiv_quest_5() == true){
                            id_achiv_quest_5.setImageResource(R.drawable.list);
                        }
                        if(achiv.isAchiv_quest_10() == true){
                            id_achiv_quest_10.setImageResource(R.drawable.coffe);
                        }
                        if(achiv.isAchiv_manuts_sisop() == true){
                            id_achiv_compl_manutsisop.setImageResource(R.drawable.shield);
                        }
                        if(achiv.isAchiv_printer() == true){
                            id_achiv_compl_printer.setImageResource(R.drawable.printer);
                        }
                        if(achiv.isAchiv_extensoes() == true){
                            id_achiv_compl_extensoes.setImageResource(R.drawable.extensoes);
                        }
                        if(achiv.isAchiv_monitor() == true){
                            id_achiv_compl_monitor.setImageResource(R.drawable.monitor1);
                        }
                        if(achiv.isAchiv_conectores() == true){
                            id_achiv_compl_conectores.setImageResource(R.drawable.conector);
                        }
                        if(achiv.isAchiv_cloud() == true){
                            id_achiv_compl_cloud.setImageResource(R.drawable.cloud);
                        }
                        if(achiv.isAchiv_database() == true){
                            id_achiv_compl_database.setImageResource(R.drawable.database);
                        }
                        if(achiv.isAchiv_rede() == true){
                            id_achiv_compl_rede.setImageResource(R.drawable.rede);
                        }
                        if(achiv.isAchiv_server() == true){
                            id_achiv_compl_server.setImageResource(R.drawable.server);
                        }
                        if(achiv.isAchiv_armazenamento() == true){
                            id_achiv_compl_armazenamento.setImageResource(R.drawable.sdcard);
                        }
                        if(achiv.isAchiv_semfio() == true){
                            id_achiv_compl_semfio.setImageResource(R.drawable.modem1);
                        }
                        if(achiv.isAchiv_perifericos() == true){
                            id_achiv_compl_perifericos.setImageResource(R.drawable.mouse);
                        }
                        if(achiv.isAchiv_cftv() == true){
                            id_achiv_compl_cftv.setImageResource(R.drawable.cftv);
                        }
                        // The overlay and progress bar are hidden only here, after every view has
                        // been filled, so the loading cover stays up until the whole read has been
                        // applied.
                        ImageView id_overlayimg = (ImageView) findViewById(R.id.id_overlayimg3);
                        ProgressBar id_progressoverlay = (ProgressBar) findViewById(R.id.id_progressoverlay3);
                        CircleImageView id_img_photo_top = (CircleImageView) findViewById(R.id.id_img_photo_top2);
                        id_overlayimg.setVisibility(View.INVISIBLE);
                        id_progressoverlay.setVisibility(View.INVISIBLE);
                        // Profile photo cached locally under the toplist folder
                        File directory = getDir("tempdir", Context.MODE_PRIVATE);
                        String mPath = directory.getAbsolutePath();
                        File pathToFile = new File(mPath + "/img/toplist");
                        File file = new File(pathToFile.getAbsoluteFile(), firebaseID + ".jpg");
                        // The picture comes only from this cached file; nothing in this class
                        // downloads it, so it must already have been saved at that path for a
                        // photo to appear.
                        Uri Fotouri = Uri.fromFile(file);
                        id_img_photo_top.setImageURI(Fotouri);

                        // Each handler passes the title and description strings, the achievement's
                        // current flag, the drawable name of its icon and the date it was reached;
                        // the flag and date are read from achiv at tap time, not copied when the
                        // handler is set.
                        id_achiv_firstopen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The name firstopen matches R.drawable.firstopen, which the check
                                // above shows on this icon; the same name-to-drawable pairing
                                // holds for every handler below.
                                PopupAchivments(getResources().getString(R.string.title_achiv_firstopen),getResources().getString(R.string.descricao_achiv_firstopen),
                                        achiv.isAchiv_firstopen(),"firstopen" ,achiv.getReach_achiv_firstopen());
                            }
                        });
                        id_achiv_1000pts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_1000pts),getResources().getString(R.string.descricao_achiv_1000pts),
                                        achiv.isAchiv_1000pts(),"lamp" , achiv.getReach_achiv_1000pts());
                            }
                        });
                        id_achiv_3000pts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_3000pts),getResources().getString(R.string.descricao_achiv_3000pts),
                                        achiv.isAchiv_3000pts(),"banner", achiv.getReach_achiv_3000pts());
                            }
                        });
                        id_achiv_6000pts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_6000pts),getResources().getString(R.string.descricao_achiv_6000pts),
                                        achiv.isAchiv_6000pts(),"ideia", achiv.getReach_achiv_6000pts());
                            }
                        });
                        id_achiv_12000pts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_12000pts),getResources().getString(R.string.descricao_achiv_12000pts),
                                        achiv.isAchiv_12000pts(),"vision", achiv.getReach_achiv_12000pts());
                            }
                        });
                        id_achiv_ideia_desenv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_ideia_desenv),getResources().getString(R.string.descricao_achiv_ideia_desenv),
                                        achiv.isAchiv_ideia_desenv(),"lightbulb", achiv.getReach_achiv_ideia_desenv());
                            }
                        });
                        id_achiv_send_message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_send_message),getResources().getString(R.string.descricao_achiv_send_message),
                                        achiv.isAchiv_send_message(),"smartphone", achiv.getReach_achiv_send_message());
                            }
                        });
                        id_achiv_quest_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_quest_5),getResources().getString(R.string.descricao_achiv_quest_5),
                                        achiv.isAchiv_quest_5(),"list", achiv.getReach_achiv_quest_5());
                            }
                        });
                        id_achiv_quest_10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_quest_10),getResources().getString(R.string.descricao_achiv_quest_10),
                                        achiv.isAchiv_quest_10(),"coffe", achiv.getReach_achiv_quest_10());
                            }
                        });
                        id_achiv_compl_manutsisop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_manuts_sisop),getResources().getString(R.string.descricao_achiv_manuts_sisop),
                                        achiv.isAchiv_manuts_sisop(),"shield", achiv.getReach_achiv_manuts_sisop());
                            }
                        });
                        id_achiv_compl_printer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_printer),getResources().getString(R.string.descricao_achiv_printer),
                                        achiv.isAchiv_printer(),"printer", achiv.getReach_achiv_printer());
                            }
                        });
                        id_achiv_compl_extensoes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_extensoes),getResources().getString(R.string.descricao_achiv_extensoes),
                                        achiv.isAchiv_extensoes(),"extensoes", achiv.getReach_achiv_extensoes());
                            }
                        });
                        id_achiv_compl_monitor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_monitor),getResources().getString(R.string.descricao_achiv_monitor),
                                        achiv.isAchiv_monitor(),"monitor1", achiv.getReach_achiv_monitor());
                            }
                        });
                        id_achiv_compl_conectores.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_conectores),getResources().getString(R.string.descricao_achiv_conectores),
                                        achiv.isAchiv_conectores(),"conector", achiv.getReach_achiv_conectores());
                            }
                        });
                        id_achiv_compl_cloud.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_cloud),getResources().getString(R.string.descricao_achiv_cloud),
                                        achiv.isAchiv_cloud(),"cloud", achiv.getReach_achiv_cloud());
                            }
                        });
                        id_achiv_compl_database.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_database),getResources().getString(R.string.descricao_achiv_database),
                                        achiv.isAchiv_database(),"database", achiv.getReach_achiv_database());
                            }
                        });
                        id_achiv_compl_rede.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_rede),getResources().getString(R.string.descricao_achiv_rede),
                                        achiv.isAchiv_rede(),"rede", achiv.getReach_achiv_rede());
                            }
                        });
                        id_achiv_compl_server.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_server),getResources().getString(R.string.descricao_achiv_server),
                                        achiv.isAchiv_server(),"server", achiv.getReach_achiv_server());
                            }
                        });
                        id_achiv_compl_armazenamento.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_armazenamento),getResources().getString(R.string.descricao_achiv_armazenamento),
                                        achiv.isAchiv_armazenamento(),"sdcard", achiv.getReach_achiv_armazenamento());
                            }
                        });
                        id_achiv_compl_semfio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_semfio),getResources().getString(R.string.descricao_achiv_semfio),
                                        achiv.isAchiv_semfio(),"modem1", achiv.getReach_achiv_semfio());
                            }
                        });
                        id_achiv_compl_perifericos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_perifericos),getResources().getString(R.string.descricao_achiv_perifericos),
                                        achiv.isAchiv_perifericos(),"mouse", achiv.getReach_achiv_perifericos());
                            }
                        });
                        id_achiv_compl_cftv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupAchivments(getResources().getString(R.string.title_achiv_cftv),getResources().getString(R.string.descricao_achiv_cftv),
                                        achiv.isAchiv_cftv(),"cftv", achiv.getReach_achiv_cftv());
                            }
                        });

                    }

                    // A cancelled read changes nothing on screen: the overlay and progress bar
                    // stay as they are, and the achievement icons get no click handlers.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }

                });

        // The exit button is wired directly in onCreate, so it works whether or not the database
        // read has completed.
        Button id_btn_info_sair = (Button) findViewById(R.id.id_btn_info_sair);

        id_btn_info_sair.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // finish is called first, so the activity closes even when building the return
                    // intent fails below and the exception is swallowed.
                    finish();

                    // Go back to the activity that opened this one, passing its own caller chain on
                    String caller = getIntent().getStringExtra("caller");
                    // The caller extra must hold a fully qualified class name; if it is absent,
                    // Class.forName receives null and throws, the outer catch swallows it, and
                    // only finish takes effect.
                    Class<?> cls = Class.forName(caller);

                    String oldCaller="";
                    try {
                        // getStringExtra returns null rather than throwing when the key is absent,
                        // so the null checks below, not these catch blocks, handle a missing
                        // value.
                        oldCaller= getIntent().getStringExtra("oldCaller");
                    } catch (Exception ex) {
                    }

                    String oldOldCaller="";
                    try {
                        oldOldCaller= getIntent().getStringExtra("oldOldCaller");
                    } catch (Exception ex) {
                    }

                    // The target class comes from the caller extra, so this screen can return to
                    // whichever activity opened it, without knowing that activity at compile time.
                    Intent intent = new Intent(Act_ShowProfile.this, cls);

                    // The chain shifts by one step: with caller A, oldCaller B and oldOldCaller C,
                    // this starts A with caller B and oldCaller C, so A can in turn return to B.
                    // An empty or null value leaves the matching extra unset.
                    if (oldCaller != null && !oldCaller.equals("")) {
                        intent.putExtra("caller", oldCaller);
                    }
                    if (oldOldCaller != null && !oldOldCaller.equals("")) {
                        intent.putExtra("oldCaller", oldOldCaller);
                    }

                    // The intent carries no flags, so whether this starts a fresh instance of the
                    // caller depends on that activity's launch mode.
                    startActivity(intent);

                } catch (Exception ex) {
                }
            }
        });

    }
    /**
     * Holds the one achievement dialog this method has put on screen, so the next tap can dismiss
     * it first; it is null until the first popup.
     */
    private Dialog settingsDialog;
    /**
     * Builds and shows a title-less dialog for one achievement: title and description text, a
     * status line that depends on the flag, and the icon found by its drawable name.
     */
    private void PopupAchivments(String title, String description, boolean achiv, String imgachiv, final Date date){
        try{
            // On the first call the field is null and this throws; the empty catch turns that case
            // into a no-op, so at most one dialog from this method is open at a time.
            settingsDialog.dismiss();
        }catch(Exception ex){

        }
        Resources res = getResources();

        // The icon is looked up by name at runtime; for example, lamp resolves to R.drawable.lamp,
        // and a name with no drawable yields 0.
        int imgID = res.getIdentifier(imgachiv , "drawable", getPackageName());

        settingsDialog = new Dialog(Act_ShowProfile.this);
        // requestFeature must run before setContentView below, because the window throws once
        // content has been set; it removes the default title bar.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated with a null parent because the dialog window becomes its parent
        // only at setContentView, so layout parameters on the popup layout's root are not applied.
        View v = getLayoutInflater().inflate(R.layout.popup_achivments, null);

        TextView id_pop_titulo = v.findViewById(R.id.id_pop_titulo);
        TextView id_pop_descr = v.findViewById(R.id.id_pop_descr);
        TextView id_pop_conquistado = v.findViewById(R.id.id_pop_conquistado);
        ImageView img_pop_achiv = v.findViewById(R.id.img_pop_achiv);

        id_pop_titulo.setText(title);
        id_pop_descr.setText(description);

        // The flag alone picks the status text; the date is used only in the achieved branch.
        if(achiv == true){
            // The date is printed as day/month/four-digit year in the device's default locale and
            // time zone, so the same stored moment can show a different day on devices in
            // different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String reportDate = sdf.format(date);
            // The label always starts with Conquistado em, followed by the formatted date.
            id_pop_conquistado.setText("Conquistado em " + reportDate);
            id_pop_conquistado.setTextColor(Color.BLUE);
        }else if(achiv == false){
            // This branch runs whenever the flag is false, so one of the two status texts is
            // always set.
            id_pop_conquistado.setText("Não conquistado");
            id_pop_conquistado.setTextColor(Color.RED);
        }
        // The icon is set the same way in both states, so the dialog shows the full icon even for
        // an achievement that is not yet reached.
        img_pop_achiv.setImageResource(imgID);


        // The inflated view, already filled with text and icon, becomes the dialog's whole
        // content.
        settingsDialog.setContentView(v);
        // show puts the dialog over this activity, where it stays until the user closes it or the
        // next tap dismisses it through the field above.
        settingsDialog.show();
    }
}
