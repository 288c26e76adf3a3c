/*
 * Lists the contacts the signed-in user has message threads with, taking each child key under the
 * user's private "mensageiro" branch as a contact id. A live listener on that branch rebuilds the
 * contact list on every change. For each contact it also refreshes the cached profile picture in
 * tempdir/img/mensageiro, the folder Act_Msg reads. A signed-out user is sent to the login screen
 * instead, and the back button reopens the class named in the "caller" extra.
 */
package com.bellalin.arrumameupc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Act_PessoasMsg extends AppCompatActivity {

    private FirebaseAuth mAuth;
    /**
     * Contacts built from the latest snapshot; cleared and refilled on each change and reversed in
     * place by prepareData.
     */
    private List<ContatosObject> msgList = new ArrayList<>();
    // The contact list follows the thread list until the screen is destroyed.
    private DatabaseReference contatosRef;
    /**
     * Kept so onDestroy can detach it; stays null on the signed-out path.
     */
    private ValueEventListener contatosListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__pessoas_msg);

        mAuth = FirebaseAuth.getInstance();

        // Signed out: the screen closes and the login screen opens with this class as "caller"; no
        // listener is attached on this path.
        if (mAuth.getCurrentUser() == null)
        {
            finish();
            Intent intent = new Intent(Act_PessoasMsg.this, Act_LoginCreate_User.class);
            intent.putExtra("caller", getIntent().getComponent().getClassName());
            startActivity(intent);
        }
        else {

            // get the entries
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            try {
                contatosRef = database.getReference("users/" + mAuth.getCurrentUser().getUid() +
                        "/private/" + "mensageiro");
                contatosListener = contatosRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        msgList.clear();

                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            ContatosObject object = new ContatosObject();
                            // Only the id comes from the database; the name stays empty and the
                            // new-message flag stays false for every contact.
                            object.setUsrId(child.getKey());
                            object.setHasNewMsg(false);
                            object.setNome("");

                            // get the img
                            try {
                                StorageReference profileImageRef = FirebaseStorage.getInstance().getReference()
                                        .child("users/profile_image/" + child.getKey() + ".jpg");

                                String tempPath = getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath();
                                File dir = new File(tempPath
                                        + "/img" + "/mensageiro");

                                // Created on first use; Act_Msg reads pictures from this folder.
                                if (!dir.exists()) dir.mkdirs();

                                final File localFile = new File(dir.getAbsoluteFile(), child.getKey() + ".jpg");

                                // Same cache rule as in Act_Msg: a file older than
                                // timeToReloadCacheImg milliseconds is downloaded again, and a
                                // missing one is downloaded now. getFile only starts the download,
                                // so the file may not be updated yet when the list is built below.
                                if (localFile.exists() && !localFile.isDirectory()) {

                                    long lastModifMillis = new Date(localFile.lastModified()).getTime();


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

                            msgList.add(object);
                        }

                        if (!dataSnapshot.exists())
                        {
                        }

                        // The layout manager and adapter are recreated for every snapshot.
                        final RecyclerView recyclerView = findViewById(R.id.id_recy_contatos);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager manager = new LinearLayoutManager(Act_PessoasMsg.this,
                                LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);

                        ArrayList<ContatosObject> msgs = prepareData();
                        ContatosAdapter adapter = new ContatosAdapter(Act_PessoasMsg.this, msgs);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            } catch (Exception e){
            }

            Button voltar = findViewById(R.id.id_pes_sair);
            voltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // go to last activity
                    try {
                        finish();
                        Class<?> cls = Class.forName(getIntent().getStringExtra("caller"));

                        String oldCaller = "";
                        try {
                            oldCaller = getIntent().getStringExtra("oldCaller");
                        } catch (Exception e){
                        }

                        Intent intent = new Intent(Act_PessoasMsg.this, cls);
                        if (oldCaller != null && !oldCaller.equals(""))
                            intent.putExtra("caller", oldCaller);
                        startActivity(intent);
                    } catch (Exception e){
                    }
                }
            });

            // Listener callbacks arrive later on the main thread, so msgList is still empty here;
            // this shows an empty list until the first snapshot replaces the adapter.
            RecyclerView recyclerView = findViewById(R.id.id_recy_contatos);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(Act_PessoasMsg.this,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);

            ArrayList<ContatosObject> msgs = prepareData();
            ContatosAdapter adapter = new ContatosAdapter(Act_PessoasMsg.this, msgs);

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the thread-list listener when one was attached.
        if (contatosListener != null) {
            contatosRef.removeEventListener(contatosListener);
        }
        super.onDestroy();
    }

    /**
     * Reverses msgList in place, so contacts appear in descending key order (snapshot children
     * come ordered by key), and copies name, id and flag into new objects.
     */
    private ArrayList<ContatosObject> prepareData() {

        ArrayList<ContatosObject> arrayAux = new ArrayList<>();
        Collections.reverse(msgList);
        for (ContatosObject object : msgList)
        {
            ContatosObject obj = new ContatosObject();
            obj.setNome(object.getNome());
            obj.setUsrId(object.getUsrId());
            obj.setHasNewMsg(object.isHasNewMsg());
            arrayAux.add(obj);
        }
        return arrayAux;
    }

}
