/*
 * Shows a chat thread between the signed-in user and the contact whose id arrives in the "usrID"
 * extra, reading and writing messages under each user's private "mensageiro" branch in Firebase. A
 * signed-out user is sent to the login screen instead. Otherwise onCreate attaches a live listener
 * for the contact's name and another for the 25 lowest-sequence messages, and each message
 * snapshot rebuilds the list through prepareData. Sending reads the current lowest sequence,
 * subtracts one and hands the message to WriteMessage, which stores it in both users' copies of
 * the thread under one timestamp key. The back button walks a chain of class names carried in the
 * "caller", "oldCaller" and "oldOldCaller" extras.
 */
package com.bellalin.arrumameupc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Act_Msg extends AppCompatActivity {

    private FirebaseAuth mAuth;
    /**
     * Messages from the latest snapshot in query order, lowest sequence first; cleared and
     * refilled on every change and reversed in place by prepareData.
     */
    private List<MsgObject> msgList = new ArrayList<>();

    /**
     * Contact id from the "usrID" extra; it is part of the database paths, the cached picture name
     * and the extras handed to the login screen.
     */
    private String otherUid = "";
    /**
     * From the "isAdm" extra; when true, WriteMessage grants an achievement for a message with
     * sequence -1, and the flag is forwarded to the login screen.
     */
    private boolean isAdm = false;
    // The contact's name and the thread are followed until the screen is destroyed.
    private DatabaseReference threadRef;
    /**
     * Kept so onDestroy can detach the name listener; stays null on the signed-out path, where
     * nothing is attached.
     */
    private ValueEventListener nomeListener;
    private ValueEventListener threadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__msg);

        otherUid = getIntent().getStringExtra("usrID");
        isAdm = getIntent().getBooleanExtra("isAdm", false);

        // Back button: closes this screen and reopens the class named in "caller", shifting
        // "oldCaller" into "caller" and "oldOldCaller" into "oldCaller" so the next screen can go
        // back one step further.
        Button sair = findViewById(R.id.id_btn_sair);
        sair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                    String oldCaller = "";
                    // If "caller" is absent or names no class, the outer catch swallows the
                    // exception after finish(), so the screen simply closes.
                    Class<?> cls = Class.forName(getIntent().getStringExtra("caller"));

                    Intent intent = new Intent(Act_Msg.this, cls);
                    try {
                        oldCaller = getIntent().getStringExtra("oldCaller");
                    } catch (Exception e) {
                    }
                    String oldOldCaller = "";
                    try {
                        oldOldCaller = getIntent().getStringExtra("oldOldCaller");
                    } catch (Exception f) {
                    }

                    // Empty or absent older callers are not forwarded, so the target screen gets
                    // no extra for them.
                    if (oldCaller != null && !oldCaller.equals(""))
                        intent.putExtra("caller", oldCaller);
                    if (oldOldCaller != null && !oldOldCaller.equals(""))
                        intent.putExtra("oldCaller", oldOldCaller);
                    startActivity(intent);
                } catch (Exception e){
                }
            }
        });
        mAuth = FirebaseAuth.getInstance();

        // Signed out: this screen closes and the login screen opens with this class as "caller"
        // plus the contact id and the isAdm flag, so those values can be handed back here.
        if (mAuth.getCurrentUser() == null)
        {
            finish();
            Intent intent = new Intent(Act_Msg.this, Act_LoginCreate_User.class);
            intent.putExtra("caller", getIntent().getComponent().getClassName());
            intent.putExtra("usrID", otherUid);
            intent.putExtra("isAdm", isAdm);
            startActivity(intent);
        } else {
            try {
                // The admin picture is refreshed only when the "fromLogin" extra is true.
                GetAdminImg(getIntent().getBooleanExtra("fromLogin", false));
            } catch (Exception e){
            }

            // get the nome on firebase
            nomeListener = FirebaseDatabase.getInstance().getReference("users/" + otherUid + "/public/dados")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Only the child keyed "Nome" is shown; other fields under
                            // public/dados are ignored, and each change rewrites the name.
                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                if (child.getKey().equals("Nome")) {
                                    ((android.widget.TextView)findViewById(R.id.id_nome_msg_123))
                                            .setText(child.getValue(String.class));
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

            // get the img
            String tempPath = getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath();
            File dir = new File(tempPath
                    + "/img" + "/mensageiro");

            CircleImageView imageView = findViewById(R.id.id_img_msg_123);
            try {
                // Shows the contact's picture from the cache folder tempdir/img/mensageiro as
                // "<id>.jpg". Act_PessoasMsg and GetAdminImg fill that folder; this screen only
                // reads it.
                imageView.setImageURI(Uri.fromFile(new File(dir.getAbsoluteFile(), otherUid + ".jpg")));
            } catch (Exception e) {
            }

            // button
            Button btnSend = findViewById(R.id.id_btn_mensageiro_send);
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sequences go down as messages are added, so ordering by sequence and taking
                    // the first child gives the newest message, and the new one gets that value
                    // minus one. Example: newest at -4 gives -5, and the warning at 0 makes the
                    // first real message -1.
                    FirebaseDatabase.getInstance().getReference("users/" + mAuth.getCurrentUser().getUid() +
                            "/private/" + "mensageiro" +
                            "/" + otherUid).orderByChild("sequence").limitToFirst(1)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // When the thread has no children, the loop leaves this fresh
                                    // object in place and its sequence is used as the base.
                                    MsgObject object = new MsgObject();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        object = child.getValue(MsgObject.class);
                                    }
                                    EditText editText = findViewById(R.id.id_mensageiro_texto);
                                    String msg = editText.getText().toString();
                                    // The field is cleared even when the text is empty; blank
                                    // messages are dropped without any write.
                                    editText.setText("");
                                    if (!msg.equals(""))
                                    {
                                        MsgObject objectToSend = new MsgObject();
                                        objectToSend.setFromUsrID(mAuth.getCurrentUser().getUid());
                                        objectToSend.setMensagem(msg);
                                        objectToSend.setSequence(object.getSequence() - 1);
                                        WriteMessage(objectToSend, true);
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                }
            });

            // get the entries
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            try {
                threadRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() +
                        "/private/" + "mensageiro" +
                        "/" + otherUid);
                // The 25 lowest sequences are the 25 newest messages; any change inside that
                // window re-runs this callback with the whole window.
                threadListener = threadRef.orderByChild("sequence").limitToFirst(25).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        msgList.clear();

                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            MsgObject object = child.getValue(MsgObject.class);
                            msgList.add(object);
                        }

                        // An empty thread gets a warning entry with sequence 0 and sender "0000",
                        // written only to this user's copy. That write fires this listener again
                        // with one child, so the warning is not written again while the thread has
                        // entries.
                        if (!dataSnapshot.exists())
                        {
                            MsgObject object = new MsgObject();
                            object.setSequence(0);
                            object.setFromUsrID("0000");
                            object.setMensagem("Cuidado ao enviar mensagens para pessoas desconhecidas.");

                            WriteMessage(object, false);
                        }

                        // The layout manager and adapter are rebuilt on every snapshot;
                        // stackFromEnd keeps the newest messages at the bottom.
                        final RecyclerView recyclerView = findViewById(R.id.id_recy_msgs);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager manager = new LinearLayoutManager(Act_Msg.this,
                                LinearLayoutManager.VERTICAL, false);
                        manager.setStackFromEnd(true);
                        recyclerView.setLayoutManager(manager);

                        // prepareData reverses the query order, so the list runs oldest to newest
                        // from top to bottom.
                        ArrayList<MsgObject> msgs = prepareData();
                        MsgAdapter adapter = new MsgAdapter(Act_Msg.this, msgs);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            } catch (Exception e){
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the signed-out path, where no listener was attached.
        if (nomeListener != null) {
            FirebaseDatabase.getInstance().getReference("users/" + otherUid + "/public/dados").removeEventListener(nomeListener);
        }
        if (threadListener != null) {
            threadRef.removeEventListener(threadListener);
        }
        super.onDestroy();
    }

    /**
     * Writes one message under a key equal to the current time in milliseconds; updateChildren
     * keeps the thread's other messages. With sendToContact the same map also goes to the
     * contact's copy, keyed by this user's id, so both copies share key and sequence. The warning
     * passes false and stays local.
     */
    private void WriteMessage(MsgObject objectToSend, boolean sendToContact)
    {
        // Only a message with sequence -1, the first one after the warning at 0, can grant the
        // achievement, and only when isAdm is set.
        if (isAdm && objectToSend.getSequence() == -1) {
            VerifyAchivmentsByPoints verifyAchivmentsByPoints = new VerifyAchivmentsByPoints(this);
            verifyAchivmentsByPoints.GiveAchivment(getResources().getString(R.string.title_achiv_send_message));
        }

        FirebaseDatabase writeMsgBD = FirebaseDatabase.getInstance();
        long referenceL = System.currentTimeMillis();

        DatabaseReference reference = writeMsgBD.getReference("users/" + mAuth.getCurrentUser().getUid() +
                "/private/" + "mensageiro" +
                "/" + otherUid);

        Map<String, Object> map = new HashMap<>();

        map.put(String.valueOf(referenceL), objectToSend);
        reference.updateChildren(map);

        if (sendToContact) {
            reference = writeMsgBD.getReference("users/" + otherUid +
                    "/private/" + "mensageiro" +
                    "/" + mAuth.getCurrentUser().getUid());

            reference.updateChildren(map);
        }
    }

    /**
     * Reverses msgList in place and copies text, usrID, sender and receive date into new objects
     * for the adapter; sequence is not copied, so the adapter gets order only by position.
     */
    private ArrayList<MsgObject> prepareData() {

        ArrayList<MsgObject> arrayAux = new ArrayList<>();
        Collections.reverse(msgList);
        for (MsgObject object : msgList)
        {
            MsgObject obj = new MsgObject();
            obj.setMensagem(object.getMensagem());
            obj.setUsrID(object.getUsrID());
            obj.setFromUsrID(object.getFromUsrID());
            obj.setDataDeRecebimento(object.getDataDeRecebimento());
            arrayAux.add(obj);
        }
        return arrayAux;
    }

    /**
     * Refreshes the cached picture of the user whose id is a child of "admin", read as MainActivity
     * reads it. It goes in the same folder as the contact pictures.
     */
    private void GetAdminImg(boolean forceReload)
    {
        // With forceReload false nothing is read or downloaded.
        if (forceReload)
        {
            // If "admin" has several children, the last one read supplies the id; with none, the
            // id stays empty.
            FirebaseDatabase.getInstance().getReference("admin").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String adminId = "";
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        adminId = child.getValue(String.class);
                    }

                    // get the img
                    try {
                        StorageReference profileImageRef = FirebaseStorage.getInstance().getReference()
                                .child("users/profile_image/" + adminId + ".jpg");

                        String tempPath = getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath();
                        File dir = new File(tempPath
                                + "/img" + "/mensageiro");

                        // Creates the shared cache folder on first use.
                        if (!dir.exists()) dir.mkdirs();

                        final File localFile = new File(dir.getAbsoluteFile(), adminId + ".jpg");

                        if (localFile.exists() && !localFile.isDirectory()) {

                            long lastModifMillis = new Date(localFile.lastModified()).getTime();


                            // The cache lifetime comes from the timeToReloadCacheImg string
                            // resource, parsed as milliseconds. A file older than that is
                            // downloaded again over itself, and a missing file is downloaded at
                            // once. getFile only starts the download, so the new picture is not in
                            // place when this method returns.
                            if (System.currentTimeMillis() > lastModifMillis + Long.parseLong(getResources().getString(R.string.timeToReloadCacheImg))) {
                                profileImageRef.getFile(localFile);

                                Log.i("FileTime", "File has downloaded " + System.currentTimeMillis()
                                        + " : @ : " + String.valueOf(1800000L + lastModifMillis));    // file is not a directory
                            }

                            Log.i("FileTime", "File last modified " + System.currentTimeMillis()
                                    + " @ : " + String.valueOf(lastModifMillis));    // file is not a directory

                        } else {
                            // file does not exist or is a directory
                            profileImageRef.getFile(localFile);
                            Log.i("FileTime", "File has downloaded first time " + System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Failed to read value
                }
            });
        }

    }
}
