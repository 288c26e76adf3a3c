/*
 * Shows the signed-in user's profile screen: name, email, photo, quiz totals and 22 achievement
 * badges, with editing of the name, the photo and a chosen message image. When nobody is signed
 * in, it closes itself and opens the login screen, passing its own class name as the "caller"
 * extra. Otherwise the user's public data node is read once; the callback fills the shared fields
 * quiz, achiv and resId, which the badge listeners, the message-image dialog and the save handler
 * read later. Saving updates the Firebase Auth profile first and only then writes to the database,
 * Storage and the "top" node. A banner ad loads unless MainActivity.noads is set, trying up to
 * three ad units in turn.
 */
package com.bellalin.arrumameupc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Act_Meu_Perfil extends AppCompatActivity {
    /**
     * Photo used both in the Auth profile update and in the Storage upload. UpdateUI sets it to
     * the account's current photo URL, and a gallery pick replaces it with a resized temporary
     * file, so a save without a new pick keeps the existing photo.
     */
    private Uri selectedImage;
    /**
     * Gallery URI of the last picked image, kept so that save can write a second resized copy to
     * the fixed local file; it stays null until the user picks an image.
     */
    private Uri originalImageUri;
    /**
     * Container that receives the ad banner once one loads; it must be assigned before CarregarAds
     * runs, because the ad listeners add the view to it.
     */
    private LinearLayout linCon;

    private FirebaseAuth mAuth;
    private FirebaseStorage storage;
    /**
     * Single dialog slot shared by the three popups. Each popup dismisses the previous dialog
     * before replacing it, and on the first call the field is null, so that dismiss throws and is
     * caught.
     */
    private Dialog settingsDialog;
    // Public data without a Quiz or an Achiv child shows no points and no achievements.
    private QuizObject quiz = new QuizObject();
    private AchivmentsObject achiv = new AchivmentsObject();

    private String uid;
    /**
     * Guards the ad container so that, of the three ad units tried in CarregarAds, at most one
     * banner is ever added.
     */
    private boolean AddAdsToLinear = true;

    /**
     * Current banner view. Each failed load replaces it with a new AdView, so a listener that adds
     * "ads" adds whichever view was created last.
     */
    private AdView ads;
    /**
     * Activity held for the ad listeners, which build new AdViews; inside those anonymous classes
     * "this" is the listener, not the activity.
     */
    private Activity act;

    /**
     * Message images offered by PopupImagemMsg, shown in this order, one per row.
     */
    private int[] imagens = {R.drawable.bomdia, R.drawable.xingo, R.drawable.lol, R.drawable.kkk,
            R.drawable.souomelhor, R.drawable.aprenditudo, R.drawable.mestre};
    /**
     * Drawable id of the chosen message image. It starts as bomdia, is replaced by the stored
     * "Imagem_msg" name when data loads and by the popup choice, and save stores its resource
     * entry name.
     */
    public int resId = R.drawable.bomdia;

    /**
     * Returns early after redirecting to login when there is no user. For a signed-in user it
     * starts the async data read, wires every listener, fills the Auth fields and starts the ads.
     * Listeners are attached before the read completes, so they read the fields at click time, not
     * at setup time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__meu__perfil);

        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        // setPersistenceEnabled throws once the database instance is already in use, for example
        // when this activity is created a second time in the same process, so the exception is
        // swallowed.
        try {FirebaseDatabase.getInstance().setPersistenceEnabled(true);} catch (Exception e){}

        // No session: storage permission is requested if missing, then the activity finishes and
        // the login screen opens with this class as "caller", so login can come back here.
        if (currentUser == null) {
            if (ActivityCompat.checkSelfPermission(Act_Meu_Perfil.this,  android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(Act_Meu_Perfil.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 1);
            }

            // finish only marks the activity to close after onCreate returns, so startActivity on
            // the next lines still runs from it.
            finish();
            Intent a = new Intent(Act_Meu_Perfil.this, Act_LoginCreate_User.class);
            a.putExtra("caller", getIntent().getComponent().getClassName());
            startActivity(a);
        }

        else{
            // The permission is asked for up front; the photo click checks it again and only opens
            // the gallery once it is granted.
            if (ActivityCompat.checkSelfPermission(Act_Meu_Perfil.this,  android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(Act_Meu_Perfil.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 1);
            }

            //Verify achivments
            try{
                // A "reward" extra equal to the user's uid grants the idea achievement. With no
                // extra, getStringExtra returns null and equals throws, which the empty catch
                // turns into skipping the grant.
                if (getIntent().getStringExtra("reward").equals(mAuth.getCurrentUser().getUid())){
                    new VerifyAchivmentsByPoints(this).GiveAchivment(getResources().getString(R.string.title_achiv_ideia_desenv));
                }
            }catch (Exception e){}


            //region Variable definition
                DatabaseReference myRef1 = FirebaseDatabase.getInstance().getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
            // These four views are looked up again inside the data callback, which cannot use
            // these locals because it is declared in another scope.
            final ImageView img = (ImageView) findViewById(R.id.id_overlayimg);
            final ProgressBar progress = (ProgressBar) findViewById(R.id.id_progressoverlay);
            final Button mgs = (Button) findViewById(R.id.id_btn_mymessages);
            final Button save = (Button) findViewById(R.id.id_btn_salvar);

            // The overlay and progress stay up, and the messages and save buttons stay invisible,
            // until the read completes; invisible views receive no clicks, so save cannot run
            // before quiz and resId are loaded.
            img.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            mgs.setVisibility(View.INVISIBLE);
            save.setVisibility(View.INVISIBLE);



            //endregion

            //region Set others information on START
            //------------Firebase Storage----------------
            storage = FirebaseStorage.getInstance();
            //--------------------------------------------

            //region Set values
            myRef1.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only the "Achiv", "Quiz" and "Imagem_msg" children are used. The other keys,
                    // such as "Nome" or "Verified" written by save, are ignored here.
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        if (postSnapshot.getKey().equals("Achiv")){
                            achiv = postSnapshot.getValue(AchivmentsObject.class);

                        }
                        else if (postSnapshot.getKey().equals("Quiz")){
                            quiz = postSnapshot.getValue(QuizObject.class);
                        }
                        else if (postSnapshot.getKey().equals("Imagem_msg")){
                            String nomeImg = postSnapshot.getValue(String.class);
                            // getIdentifier turns a stored name such as "lol" back into its
                            // drawable id; it returns 0 for an unknown name, which leaves the
                            // image empty.
                            resId = getResources().getIdentifier(nomeImg , "drawable", getPackageName());
                            ImageView img = (ImageView) findViewById(R.id.id_perf_img_msg);
                            img.setImageResource(resId);

                        }

                    }



                    // Badge views in the same order as the flag checks below: img0 is the
                    // first-open badge, img1 to img4 are the point tiers, img5 to img8 are idea,
                    // message and the two question counts, and img9 to img21 are the topic
                    // completions.
                    ImageView img0 = (ImageView) findViewById(R.id.id_achiv_firstopen);
                    ImageView img1 = (ImageView) findViewById(R.id.id_achiv_1000pts);
                    ImageView img2 = (ImageView) findViewById(R.id.id_achiv_3000pts);
                    ImageView img3 = (ImageView) findViewById(R.id.id_achiv_6000pts);
                    ImageView img4 = (ImageView) findViewById(R.id.id_achiv_12000pts);

                    ImageView img5 = (ImageView) findViewById(R.id.id_achiv_ideia_desenv);
                    ImageView img6 = (ImageView) findViewById(R.id.id_achiv_send_message);
                    ImageView img7 = (ImageView) findViewById(R.id.id_achiv_quest_5);
                    ImageView img8 = (ImageView) findViewById(R.id.id_achiv_quest_10);

                    ImageView img9 = (ImageView) findViewById(R.id.id_achiv_compl_manutsisop);
                    ImageView img10 = (ImageView) findViewById(R.id.id_achiv_compl_printer);
                    ImageView img11 = (ImageView) findViewById(R.id.id_achiv_compl_extensoes);
                    ImageView img12 = (ImageView) findViewById(R.id.id_achiv_compl_monitor);
                    ImageView img13 = (ImageView) findViewById(R.id.id_achiv_compl_conectores);
                    ImageView img14 = (ImageView) findViewById(R.id.id_achiv_compl_cloud);
                    ImageView img15 = (ImageView) findViewById(R.id.id_achiv_compl_database);
                    ImageView img16 = (ImageView) findViewById(R.id.id_achiv_compl_rede);
                    ImageView img17 = (ImageView) findViewById(R.id.id_achiv_compl_server);
                    ImageView img18 = (ImageView) findViewById(R.id.id_achiv_compl_armazenamento);
                    ImageView img19 = (ImageView) findViewById(R.id.id_achiv_compl_semfio);
                    ImageView img20 = (ImageView) findViewById(R.id.id_achiv_compl_perifericos);
                    ImageView img21 = (ImageView) findViewById(R.id.id_achiv_compl_cftv);

                    //Definir quiz
                    TextView ptsquiz = (TextView) findViewById(R.id.id_ptsquiz);
                    TextView RespCorretas = (TextView) findViewById(R.id.id_tv_respcorretas);
                    TextView QtdErros = (TextView) findViewById(R.id.id_tv_qtd_erros);

                    // Without a "Quiz" or an "Achiv" child under the user's node, the defaults
                    // of the fields are shown.
                    ptsquiz.setText(String.valueOf(quiz.getScore()) + " Pts");
                    RespCorretas.setText("Respostas corretas: " + String.valueOf(quiz.getQtd_acertos()));
                    QtdErros.setText("Quantidade de erros: " + String.valueOf(quiz.getQtd_erros()));


                    // Each true flag swaps the badge to its earned drawable; a false flag leaves
                    // the image the layout defines.
                    if (achiv.isAchiv_firstopen()){
                        img0.setImageResource(R.drawable.firstopen);

                    }

                    //region Verify achivments
                    if (achiv.isAchiv_1000pts()){
                        img1.setImageResource(R.drawable.lamp);

                    }
                    if (achiv.isAchiv_3000pts()){
                        img2.setImageResource(R.drawable.banner);

                    }
                    if (achiv.isAchiv_6000pts()){
                        img3.setImageResource(R.drawable.ideia);

                    }
                    if (achiv.isAchiv_12000pts()){
                        img4.setImageResource(R.drawable.vision);

                    }
                    if (achiv.isAchiv_ideia_desenv()){
                        img5.setImageResource(R.drawable.lightbulb);

                    }
                    if (achiv.isAchiv_send_message()){
                        img6.setImageResource(R.drawable.smartphone);

                    }
                    if (achiv.isAchiv_quest_5()){
                        img7.setImageResource(R.drawable.list);

                    }
                    if (achiv.isAchiv_quest_10()){
                        img8.setImageResource(R.drawable.coffe);

                    }
                    if (achiv.isAchiv_manuts_sisop()){
                        img9.setImageResource(R.drawable.shield);

                    }
                    if (achiv.isAchiv_printer()){
                        img10.setImageResource(R.drawable.printer);

                    }
                    if (achiv.isAchiv_extensoes()){
                        img11.setImageResource(R.drawable.extensoes);

                    }
                    if (achiv.isAchiv_monitor()){
                        img12.setImageResource(R.drawable.monitor1);

                    }
                    if (achiv.isAchiv_conectores()){
                        img13.setImageResource(R.drawable.conector);

                    }
                    if (achiv.isAchiv_cloud()){
                        img14.setImageResource(R.drawable.cloud);

                    }
                    if (achiv.isAchiv_database()){
                        img15.setImageResource(R.drawable.database);

                    }
                    if (achiv.isAchiv_rede()){
                        img16.setImageResource(R.drawable.rede);

                    }
                    if (achiv.isAchiv_server()){
                        img17.setImageResource(R.drawable.server);

                    }
                    if (achiv.isAchiv_armazenamento()){
                        img18.setImageResource(R.drawable.sdcard);

                    }
                    if (achiv.isAchiv_semfio()){
                        img19.setImageResource(R.drawable.modem1);

                    }
                    if (achiv.isAchiv_perifericos()){
                        img20.setImageResource(R.drawable.mouse);

                    }
                    if (achiv.isAchiv_cftv()){
                        img21.setImageResource(R.drawable.cftv);

                    }
                    //endregion


                    ImageView imgMsg = (ImageView) findViewById(R.id.id_perf_img_msg);
                    // Loading is done: hide the overlay and reveal the buttons. onCancelled is
                    // empty, so if the read is cancelled the overlay stays up and both buttons
                    // stay hidden.
                    final ImageView img = (ImageView) findViewById(R.id.id_overlayimg);
                    final ProgressBar progress = (ProgressBar) findViewById(R.id.id_progressoverlay);
                    final Button mgs = (Button) findViewById(R.id.id_btn_mymessages);
                    final Button save = (Button) findViewById(R.id.id_btn_salvar);

                    img.setVisibility(View.INVISIBLE);
                    progress.setVisibility(View.INVISIBLE);
                    mgs.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            //endregion

            //Listeners
            final ImageView imgMsg = (ImageView) findViewById(R.id.id_perf_img_msg);
            // Opens the picker with the current resId selected. The dialog's dismiss listener
            // writes the result back into this same view.
            imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupImagemMsg(resId, imagens);

                }
            });
            //endregion

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //Definir campos
            CircleImageView photo = (CircleImageView) findViewById(R.id.id_img_photo_info);
            Button btn = (Button) findViewById(R.id.id_btn_info_sair);
            Button logoff = (Button) findViewById(R.id.id_btn_logoff);
            TextView tv = (TextView) findViewById(R.id.id_tv_rank);

            //region Listeners
            photo.setOnClickListener(new View.OnClickListener() {
                // On the first tap without permission only the request is shown, and the user must
                // tap again after granting it; with permission the gallery opens under request
                // code 1, which onActivityResult handles.
                @Override
                public void onClick(View v) {
                    try{
                        if (ActivityCompat.checkSelfPermission(Act_Meu_Perfil.this,  android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Act_Meu_Perfil.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, 1);
                        }else{

                            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(gallery, 1);
                        }

                    }

                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Saving runs in stages: the Auth profile update first; then, only if it succeeds, the
            // public data update, the photo upload and a fresh read that refreshes the ranking
            // entry.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText nome = (EditText) findViewById(R.id.id_perf_nome);
                    // Writes a 120x182 copy to the fixed file my_profile_img.jpg. The returned URI
                    // is not kept; the profile and upload keep using the temporary file in
                    // selectedImage.
                    if (originalImageUri != null){
                        CreateURIwithResizedBitmap(originalImageUri, false);
                    }

                    // The name comes from the edit field as typed, so an empty field sets an empty
                    // display name. The photo is selectedImage: a local file URI after a pick, or
                    // the existing photo URL otherwise.
                    UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                            .setDisplayName(nome.getText().toString())
                            .setPhotoUri(selectedImage)
                            .build();
                    final FirebaseUser usuario = mAuth.getCurrentUser();
                    // Async call; everything in this listener runs later on the main thread, and
                    // nothing is written when the task fails.
                    usuario.updateProfile(profileUpdates)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        //------------Firebase Database----------------
                                        final FirebaseDatabase database = FirebaseDatabase.getInstance();
                                        DatabaseReference myRef = database.getReference("users/" + usuario.getUid() + "/public/dados");

                                        //Atualizar o perfil
                                        Map<String, Object> tarefaUpdate = new HashMap<String, Object>();
                                        tarefaUpdate.put("Nome", usuario.getDisplayName());
                                        // "Image" holds the uid, the same value that names the
                                        // photo file in Storage below
                                        // (users/profile_image/<uid>.jpg).
                                        tarefaUpdate.put("Image", usuario.getUid());
                                        // Copies the Auth email-verification state into the public
                                        // node, so data readable by others carries the flag.
                                        if (usuario.isEmailVerified()){
                                            tarefaUpdate.put("Verified", true);
                                        }
                                        else{
                                            tarefaUpdate.put("Verified", false);
                                        }
                                        // Stores the resource entry name (for example "kkk")
                                        // rather than the numeric id, which onCreate turns back
                                        // into a drawable with getIdentifier.
                                        String nomeImg = getResources().getResourceEntryName(resId);
                                        tarefaUpdate.put("Imagem_msg", nomeImg);

                                        // updateChildren changes only these four keys, leaving
                                        // "Quiz" and "Achiv" under the same node untouched.
                                        myRef.updateChildren(tarefaUpdate);

                                        //--------Atualizar foto-----------
                                        final StorageReference userImgRef = storage.getReference().child("users/profile_image/" + usuario.getUid() + ".jpg");


                                        try {
                                            // The photo is decoded again from selectedImage and
                                            // sent as JPEG at quality 100 straight from memory
                                            // with putBytes; the local file is not uploaded as is.
                                            Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                            byte[] data2 = baos.toByteArray();
                                            UploadTask  uploadTask= userImgRef.putBytes(data2);
                                            uploadTask.addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception exception) {
                                                    Toast.makeText(Act_Meu_Perfil.this, "Não foi possível enviar a foto.", Toast.LENGTH_LONG).show();
                                                }
                                            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                                @Override
                                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                                    Log.i("Imagem", "Deu bom");
                                                }
                                            });

                                        } catch (IOException | NullPointerException e) {
                                            // A user without a photo has no image to upload.
                                            e.printStackTrace();
                                        }

                                        //Atualizar o ranking
                                        DatabaseReference myRef1 = database.getReference("users/" + mAuth.getCurrentUser().getUid() + "/public/dados");
                                        // Reads the node again, not the quiz field, so the ranking
                                        // uses the score as stored now; a node with no "Quiz"
                                        // child gives a fresh QuizObject's default score.
                                        myRef1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                QuizObject quiz = new QuizObject();
                                                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                                    if (postSnapshot.getKey().equals("Quiz")){
                                                        quiz = postSnapshot.getValue(QuizObject.class);

                                                    }
                                                }

                                                DatabaseReference myRef = database.getReference("top");

                                                Map<String, Object> topAddUpdate = new HashMap<String, Object>();
                                                TopObject top = new TopObject();

                                                top.setAccountID(mAuth.getCurrentUser().getUid());
                                                top.setNome(mAuth.getCurrentUser().getDisplayName());

                                                // The score is stored negated so that an ascending
                                                // order by score lists the best first: 3000 is
                                                // stored as -3000, which comes before 1000 stored as
                                                // -1000.
                                                int score = quiz.getScore() * -1;
                                                top.setScore(score);

                                                // Keyed by uid, so each user has exactly one ranking
                                                // entry, overwritten with the current name and score
                                                // on every successful save.
                                                topAddUpdate.put(mAuth.getCurrentUser().getUid(), top);

                                                myRef.updateChildren(topAddUpdate);

                                            }
                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {

                                            }
                                        });
                                    }
                                }
                            });

                    // The confirmation is shown right after updateProfile starts, without waiting
                    // for the result or for any of the writes.
                    PopupSalvei();

                }
            });

            // Signs out, then returns to the screen named by the "caller" extra through
            // reflection. If the extra is missing or names no class, the exception is swallowed
            // after finish, so the activity just closes.
            logoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Logout();

                        finish();
                        Class<?> clazz = Class.forName(getIntent().getStringExtra("caller"));
                        Intent b = new Intent(Act_Meu_Perfil.this, clazz);
                        startActivity(b);
                    }
                    catch (Exception e){}


                }
            });


            // Class.forName runs before the caller check, so an unknown caller throws and neither
            // screen opens. A caller whose name contains "Resultado_Quiz" goes to Act_Quiz_Niveis
            // instead of returning to the result screen.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        finish();
                        String caller = getIntent().getStringExtra("caller");
                        Class<?> clazz = Class.forName(caller);
                        if(caller.contains("Resultado_Quiz")){
                            Intent c = new Intent(Act_Meu_Perfil.this, Act_Quiz_Niveis.class);
                            startActivity(c);
                        }
                        else{
                            Intent b = new Intent(Act_Meu_Perfil.this, clazz);
                            startActivity(b);
                        }
                    }
                    catch (Exception e){}

                }
            });


            // Passes this class as "caller" and keeps the previous caller as "oldCaller", so the
            // messages screen can come back here with the original caller still known.
            Button msg = (Button) findViewById(R.id.id_btn_mymessages);
            msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        finish();
                        String oldCaller = getIntent().getStringExtra("caller");
                        Intent b = new Intent(Act_Meu_Perfil.this, Act_PessoasMsg.class);
                        b.putExtra("caller", getIntent().getComponent().getClassName());
                        b.putExtra("oldCaller", oldCaller);
                        startActivity(b);
                    }
                    catch (Exception e){}

                }
            });

            //------------------------Achivments---------------------
            ImageView img0 = (ImageView) findViewById(R.id.id_achiv_firstopen);
            ImageView img1 = (ImageView) findViewById(R.id.id_achiv_1000pts);
            ImageView img2 = (ImageView) findViewById(R.id.id_achiv_3000pts);
            ImageView img3 = (ImageView) findViewById(R.id.id_achiv_6000pts);
            ImageView img4 = (ImageView) findViewById(R.id.id_achiv_12000pts);

            ImageView img5 = (ImageView) findViewById(R.id.id_achiv_ideia_desenv);
            ImageView img6 = (ImageView) findViewById(R.id.id_achiv_send_message);
            ImageView img7 = (ImageView) findViewById(R.id.id_achiv_quest_5);
            ImageView img8 = (ImageView) findViewById(R.id.id_achiv_quest_10);

            ImageView img9 = (ImageView) findViewById(R.id.id_achiv_compl_manutsisop);
            ImageView img10 = (ImageView) findViewById(R.id.id_achiv_compl_printer);
            ImageView img11 = (ImageView) findViewById(R.id.id_achiv_compl_extensoes);
            ImageView img12 = (ImageView) findViewById(R.id.id_achiv_compl_monitor);
            ImageView img13 = (ImageView) findViewById(R.id.id_achiv_compl_conectores);
            ImageView img14 = (ImageView) findViewById(R.id.id_achiv_compl_cloud);
            ImageView img15 = (ImageView) findViewById(R.id.id_achiv_compl_database);
            ImageView img16 = (ImageView) findViewById(R.id.id_achiv_compl_rede);
            ImageView img17 = (ImageView) findViewById(R.id.id_achiv_compl_server);
            ImageView img18 = (ImageView) findViewById(R.id.id_achiv_compl_armazenamento);
            ImageView img19 = (ImageView) findViewById(R.id.id_achiv_compl_semfio);
            ImageView img20 = (ImageView) findViewById(R.id.id_achiv_compl_perifericos);
            ImageView img21 = (ImageView) findViewById(R.id.id_achiv_compl_cftv);

            // Every badge listener passes a title, a description, the earned flag, the drawable
            // name of the earned icon and the date earned. The flag and date are read from achiv
            // when the badge is clicked, so a click before the data loads shows the defaults.
            img0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_firstopen),
                            getResources().getString(R.string.descricao_achiv_firstopen),
                            achiv.isAchiv_firstopen(), "firstopen",
                            achiv.getReach_achiv_firstopen());
                }
            });

            //region Achivments
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_1000pts),
                            getResources().getString(R.string.descricao_achiv_1000pts),
                            achiv.isAchiv_1000pts(), "lamp",
                            achiv.getReach_achiv_1000pts());
                }
            });

            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_3000pts),
                            getResources().getString(R.string.descricao_achiv_3000pts),
                            achiv.isAchiv_3000pts(), "banner",
                            achiv.getReach_achiv_3000pts());
                }
            });

            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_6000pts),
                            getResources().getString(R.string.descricao_achiv_6000pts),
                            achiv.isAchiv_6000pts(), "ideia",
                            achiv.getReach_achiv_6000pts());
                }
            });

            img4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_12000pts),
                            getResources().getString(R.string.descricao_achiv_12000pts),
                            achiv.isAchiv_12000pts(), "vision",
                            achiv.getReach_achiv_12000pts());
                }
            });

            img5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_ideia_desenv),
                            getResources().getString(R.string.descricao_achiv_ideia_desenv),
                            achiv.isAchiv_ideia_desenv(), "lightbulb",
                            achiv.getReach_achiv_ideia_desenv());
                }
            });

            img6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_send_message),
                            getResources().getString(R.string.descricao_achiv_send_message),
                            achiv.isAchiv_send_message(), "smartphone",
                            achiv.getReach_achiv_send_message());
                }
            });

            img7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_quest_5),
                            getResources().getString(R.string.descricao_achiv_quest_5),
                            achiv.isAchiv_quest_5(), "list",
                            achiv.getReach_achiv_quest_5());
                }
            });

            img8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_quest_10),
                            getResources().getString(R.string.descricao_achiv_quest_10),
                            achiv.isAchiv_quest_10(), "coffe",
                            achiv.getReach_achiv_quest_10());
                }
            });

            img9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_manuts_sisop),
                            getResources().getString(R.string.descricao_achiv_manuts_sisop),
                            achiv.isAchiv_manuts_sisop(), "shield",
                            achiv.getReach_achiv_manuts_sisop());
                }
            });

            img10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_printer),
                            getResources().getString(R.string.descricao_achiv_printer),
                            achiv.isAchiv_printer(), "printer",
                            achiv.getReach_achiv_printer());
                }
            });

            img11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_extensoes),
                            getResources().getString(R.string.descricao_achiv_extensoes),
                            achiv.isAchiv_extensoes(), "extensoes",
                            achiv.getReach_achiv_extensoes());
                }
            });

            img12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_monitor),
                            getResources().getString(R.string.descricao_achiv_monitor),
                            achiv.isAchiv_monitor(), "monitor1",
                            achiv.getReach_achiv_monitor());
                }
            });

            img13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_conectores),
                            getResources().getString(R.string.descricao_achiv_conectores),
                            achiv.isAchiv_conectores(), "conector",
                            achiv.getReach_achiv_conectores());
                }
            });

            img14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_cloud),
                            getResources().getString(R.string.descricao_achiv_cloud),
                            achiv.isAchiv_cloud(), "cloud",
                            achiv.getReach_achiv_cloud());
                }
            });

            img15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_database),
                            getResources().getString(R.string.descricao_achiv_database),
                            achiv.isAchiv_database(), "database",
                            achiv.getReach_achiv_database());
                }
            });

            img16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_rede),
                            getResources().getString(R.string.descricao_achiv_rede),
                            achiv.isAchiv_rede(), "rede",
                            achiv.getReach_achiv_rede());
                }
            });

            img17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_server),
                            getResources().getString(R.string.descricao_achiv_server),
                            achiv.isAchiv_server(), "server",
                            achiv.getReach_achiv_server());
                }
            });

            img18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_armazenamento),
                            getResources().getString(R.string.descricao_achiv_armazenamento),
                            achiv.isAchiv_armazenamento(), "sdcard",
                            achiv.getReach_achiv_armazenamento());
                }
            });

            img19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_semfio),
                            getResources().getString(R.string.descricao_achiv_semfio),
                            achiv.isAchiv_semfio(), "modem1",
                            achiv.getReach_achiv_semfio());
                }
            });

            img20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_perifericos),
                            getResources().getString(R.string.descricao_achiv_perifericos),
                            achiv.isAchiv_perifericos(), "mouse",
                            achiv.getReach_achiv_perifericos());
                }
            });

            img21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupAchivments(getResources().getString(R.string.title_achiv_cftv),
                            getResources().getString(R.string.descricao_achiv_cftv),
                            achiv.isAchiv_cftv(), "cftv",
                            achiv.getReach_achiv_cftv());
                }
            });


            //endregion

            //endregion

            UpdateUI(currentUser);

            // Assigned before CarregarAds because every onAdLoaded path adds the banner to this
            // container.
            linCon = (LinearLayout) findViewById(R.id.id_lin_ad_container11);



            //---Admob -------------------------------------------------------------------------------
            act = this;
            // First AdView; CarregarAds gives it its listener, size and unit, and replaces it only
            // if the load fails.
            ads = new AdView(this);
            CarregarAds();
            //-----------------------------------------------------------------------------------------

        }

    }

    /**
     * Builds a dialog showing imgSel as the current choice and one full-width row for each image
     * in the array. Tapping a row stores its id in the resId field and closes the dialog. The
     * dismiss listener then copies resId to the profile view, so closing with back just redraws
     * the old choice.
     */
    private void PopupImagemMsg(int imgSel, int[] imagens){
        try{
            // Dismissing a dialog that is not showing is harmless; on the first call
            // settingsDialog is null and the exception is caught.
            settingsDialog.dismiss();
        }catch (Exception e){}

        settingsDialog = new Dialog(this);
        // requestFeature has to run before setContentView, which comes later in this method.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View sensorView = getLayoutInflater().inflate(R.layout.popup_img_msg, null);

        ImageView imgv = (ImageView) sensorView.findViewById(R.id.id_pop_img_msg_selected);
        imgv.setImageResource(imgSel);


        LinearLayout lin = (LinearLayout) sensorView.findViewById(R.id.id_layout_linear);
        for(final int id : imagens){
            ImageView img = new ImageView(this);
            img.setImageResource(id);

            // Rows fill the width and take their height from the imageview_height dimension, in
            // pixels as getDimension returns them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)getResources().getDimension(R.dimen.imageview_height));


            img.setLayoutParams(params);
            final int id_def = id;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resId = id_def;
                    settingsDialog.dismiss();
                }
            });
            lin.addView(img);
        }


        settingsDialog.setContentView(sensorView);

        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImageView imgMsg = (ImageView) findViewById(R.id.id_perf_img_msg);
                imgMsg.setImageResource(resId);
            }
        });
        settingsDialog.show();

    }

    /**
     * Confirmation dialog shown after save starts; tapping its image closes it, and it replaces
     * any other open popup.
     */
    private void PopupSalvei(){
        try{
            settingsDialog.dismiss();
        }catch (Exception e){}

        settingsDialog = new Dialog(this);
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View sensorView = getLayoutInflater().inflate(R.layout.popup_saved, null);

        ImageView savedImg = (ImageView) sensorView.findViewById(R.id.id_salvei_sensor);

        savedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });


        settingsDialog.setContentView(sensorView);
        settingsDialog.show();
    }

    /**
     * Decodes the image at imgUri, scales it to 120x182 with resizeBitmapFitXY, writes it as JPEG
     * to a unique temporary file (temp true) or to the fixed profile file (temp false), and
     * returns a file URI. It returns null when decoding throws an IOException or no file could be
     * made. A failed write is only logged, and the URI of that file is still returned.
     */
    private Uri CreateURIwithResizedBitmap(Uri imgUri, boolean temp){
        Uri uri = null;
        try {
            Bitmap bitmp = resizeBitmapFitXY(120, 182, MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgUri));

            File imageFile;
            if (temp){
                imageFile = createImageFile(0); //Temp para fazer upload
            }
            else{
                imageFile = createImageFile(1); //local
            }

            if (imageFile != null) {
                try {
                    // append is false, so the fixed profile file is overwritten on each save, not
                    // grown.
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile, false);
                    bitmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                uri = Uri.fromFile(imageFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Both kinds of file live under img/profile inside the app-private directory that
     * getDir("tempdir") returns, creating the folders if missing. Option 0 makes a new uniquely
     * named temp*.jpg file on each call, so every gallery pick leaves another file; any other
     * value returns the fixed my_profile_img.jpg. The result is null if createTempFile throws.
     */
    private File createImageFile(int opt) {
        File storageDir = getDir("tempdir", MODE_PRIVATE);
        File folder = new File(storageDir.getAbsolutePath()+"/img/profile");

        //Create dirs, if not exists
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File image = null;
        // Create an image file name
        try{
            if(opt == 0){
                image = File.createTempFile(
                        "temp",  /* prefix */
                        ".jpg",         /* suffix */
                        folder.getAbsoluteFile()      /* directory */
                );
            }
            else{
                image = new File(folder.getAbsoluteFile(), "my_profile_img.jpg");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Scales the bitmap uniformly and centres it on a new transparent width x height bitmap. A
     * landscape source is scaled to the full height and cropped at the sides: 1000x800 into
     * 120x182 uses scale 182/800 = 0.2275, giving 227.5 wide and an x shift of (120 - 227.5) / 2 =
     * -53.75. Otherwise it is scaled to the full width: a 500x500 source uses scale 0.24, giving
     * 120x120 with a y shift of 31, so bands of 31 pixels stay transparent above and below.
     */
    private Bitmap resizeBitmapFitXY(int width, int height, Bitmap bitmap) {
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float originalWidth = (float) bitmap.getWidth();
        float originalHeight = (float) bitmap.getHeight();
        Canvas canvas = new Canvas(background);
        float scale, xTranslation = 0.0f, yTranslation = 0.0f;
        if (originalWidth > originalHeight) {
            scale = height / originalHeight;
            xTranslation = (width - originalWidth * scale) / 2.0f;
        } else {
            scale = width / originalWidth;
            yTranslation = (height - originalHeight * scale) / 2.0f;
        }
        Matrix transformation = new Matrix();
        // With preScale applied after postTranslate, the matrix is translate times scale, so a
        // point is scaled first and then shifted by the offsets computed for the scaled size.
        transformation.postTranslate(xTranslation, yTranslation);
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, transformation, paint);
        return background;
    }



    /**
     * Shows one achievement: title, description, icon, and either "Conquistado em" with the date
     * as dd/MM/yyyy in blue or "Não conquistado" in red.
     */
    private void PopupAchivments(String titulo, String descr, boolean conquistado, String imagem, Date data_conquistado){
        try{
            settingsDialog.dismiss();
        }catch (Exception e){}

        // This local resId shadows the field, so opening a badge never changes the chosen message
        // image.
        int resId = getResources().getIdentifier(imagem , "drawable", getPackageName());

        settingsDialog = new Dialog(this);
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View sensorView = getLayoutInflater().inflate(R.layout.popup_achivments, null);

        TextView tv_titulo = (TextView) sensorView.findViewById(R.id.id_pop_titulo);
        TextView tv_descr = (TextView) sensorView.findViewById(R.id.id_pop_descr);
        TextView tv_data = (TextView) sensorView.findViewById(R.id.id_pop_conquistado);
        ImageView imageView = (ImageView) sensorView.findViewById(R.id.img_pop_achiv);


        tv_titulo.setText(titulo);
        tv_descr.setText(descr);
        if(conquistado){
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            tv_data.setText("Conquistado em " + sdf.format(data_conquistado));
            tv_data.setTextColor(Color.BLUE);

        }
        else if(!conquistado){
            tv_data.setText("Não conquistado");
            tv_data.setTextColor(Color.RED);

        }


        imageView.setImageResource(resId);

        settingsDialog.setContentView(sensorView);
        settingsDialog.show();
    }

    /**
     * Only request code 1, the gallery pick, is handled; a cancelled pick or null data leaves the
     * current photo and URIs as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // The preview and selectedImage use the resized temporary copy; the original
                    // URI is kept so save can write the fixed local copy from the full image.
                    selectedImage = CreateURIwithResizedBitmap(data.getData(), true);
                    originalImageUri = data.getData();

                    CircleImageView photo = (CircleImageView) findViewById(R.id.id_img_photo_info);
                    photo.setImageURI(selectedImage);


                }
            }
        }
    }

    /**
     * Hides the soft keyboard of the given activity through the window token of its focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view in the activity has focus.
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Fills the screen from the Auth user, not from the database: name, email, verified mark and
     * photo. The verified mark is only ever made visible here, so an unverified user sees whatever
     * the layout sets by default. Setting selectedImage here keeps the existing photo in a save
     * made without a new pick.
     */
    private void UpdateUI(FirebaseUser cUser){
        String name = cUser.getDisplayName();
        String email = cUser.getEmail();
        boolean emailVerificado = cUser.isEmailVerified();
        uid = cUser.getUid();

        if (emailVerificado){
            ImageView verified = (ImageView) findViewById(R.id.id_verified);
            verified.setVisibility(View.VISIBLE);
        }

        //Envio para configuração
        EditText nome_user = (EditText) findViewById(R.id.id_perf_nome);
        TextView email_user = (TextView) findViewById(R.id.id_perf_email);

        nome_user.setText(name);
        email_user.setText(email);

        CircleImageView photo = (CircleImageView) findViewById(R.id.id_img_photo_info);
        photo.setImageURI(cUser.getPhotoUrl());
        selectedImage = cUser.getPhotoUrl();



    }

    /**
     * Ends only the Auth session; the screen change after logout is done by the caller of this
     * method.
     */
    private void Logout() {
        mAuth.signOut(); //Fechar sessão do user no firebase
    }

    /**
     * Installs the listener chain first and then requests the first unit, so its result is always
     * heard. Each failure builds a new AdView for the next unit and loads it; the third failure
     * does nothing more. Every success adds the current view only while AddAdsToLinear is true.
     */
    private void CarregarAds(){
        ads.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(){
                if (AddAdsToLinear){
                    linCon.addView(ads);
                    AddAdsToLinear = false;
                }

            }
            @Override
            public void onAdFailedToLoad(int errorCode){
                //Mudar o ID
                ads = new AdView(act);
                // Second unit: a fresh AdView is needed because the unit id of an AdView can be
                // set only once.
                AdRequest adRequest = new AdRequest.Builder().build();
                ads.setAdSize(AdSize.BANNER);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                ads.loadAd(adRequest);

                //Definir listener com outro ID
                ads.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded(){
                        if (AddAdsToLinear){
                            linCon.addView(ads);
                            AddAdsToLinear = false;
                        }

                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode){
                        // Third and last unit; its failure handler below is empty, so no further
                        // unit is tried.
                        ads = new AdView(act);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ads.setAdSize(AdSize.BANNER);
                        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                        ads.loadAd(adRequest);

                        ads.setAdListener(new AdListener() {

                            @Override
                            public void onAdLoaded(){
                                if (AddAdsToLinear){
                                    linCon.addView(ads);
                                    AddAdsToLinear = false;
                                }

                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode){

                            }
                        });

                    }
                });


            }

        });

        // With MainActivity.noads set, no request is sent, the listener never fires and the
        // container stays empty.
        if (!MainActivity.noads){
            AdRequest adRequest = new AdRequest.Builder().build();
            ads.setAdSize(AdSize.BANNER);
            ads.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            ads.loadAd(adRequest);
        }
    }
}
