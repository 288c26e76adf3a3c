/*
 * Binds a list of contact entries to rows of a RecyclerView. Each row shows the contact's name, a
 * profile picture read from the app's private storage by user id, and markers for new messages.
 * When the Firebase read started in onBindViewHolder returns, the name is overwritten with the
 * stored value. Tapping a row finishes the host screen and opens Act_Msg for that user. The click
 * code casts context to Act_PessoasMsg, so the adapter must be created with that activity.
 */
package com.bellalin.arrumameupc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class ContatosAdapter extends RecyclerView.Adapter<ContatosAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so changes to it show up only after the adapter is
     * notified.
     */
    private ArrayList<ContatosObject> galleryList;
    private Context context;

    public ContatosAdapter(Context context, ArrayList<ContatosObject> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_contatos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        FirebaseAuth.getInstance();

        FirebaseDatabase Database;
        Database = FirebaseDatabase.getInstance();

        // Reads users/<usrId>/public/dados once per binding. Only the "Nome" child is used, and it
        // overwrites the local name when the data arrives; a recycled row keeps no reader of the
        // user it showed before.
        DatabaseReference ref = Database.getReference("users/"+galleryList.get(position).getUsrId()+"/public/dados");
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot msgsSnapshot : dataSnapshot.getChildren()) {
                    String key = msgsSnapshot.getKey();
                    if (key.equals("Nome")) {
                        viewHolder.nome.setText(msgsSnapshot.getValue(String.class));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // Runs before the asynchronous read can answer, so the row shows the local name first.
        viewHolder.nome.setText( galleryList.get(position).getNome());

        // The picture path is <private dir>/img/mensageiro/<usrId>.jpg, so user id "abc" maps to
        // .../img/mensageiro/abc.jpg.
        String internalStorage = context.getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath();
        File fDirTemp = new File(internalStorage + "/img/mensageiro");

        /////////// set as new msg ////////////

        if ( galleryList.get(position).isHasNewMsg()){
            viewHolder.novo.setVisibility(View.VISIBLE);
            viewHolder.exclam.setVisibility(View.VISIBLE);
        }else{
            viewHolder.novo.setVisibility(View.INVISIBLE);
            viewHolder.exclam.setVisibility(View.INVISIBLE);
        }


        /////////// definicion de foto de perfil ////////////
        try {
            Uri ImageUri_0 = Uri.fromFile((new File(fDirTemp.getAbsoluteFile(), galleryList.get(position).getUsrId() +".jpg")));

            viewHolder.imagem.setImageURI(ImageUri_0);
        }catch (Exception i){
        }
        //////////////

        viewHolder.sensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((Act_PessoasMsg)context).finish();

                Intent intent = new Intent(context, Act_Msg.class);
                // Act_PessoasMsg's own intent names its own class, so the next screen learns it
                // was opened from here.
                intent.putExtra("caller", ((Act_PessoasMsg)context).getIntent().getComponent().getClassName());
                intent.putExtra("usrID", galleryList.get(position).getUsrId());


                String oldCaller = "";
                try {
                    oldCaller = ((Act_PessoasMsg) context).getIntent().getStringExtra("caller");
                }catch(Exception i){
                }

                // The caller history moves back one step: this screen's caller becomes oldCaller
                // and its oldCaller becomes oldOldCaller, and anything older is dropped.
                String oldOldCaller = "";
                try {
                    oldOldCaller = ((Act_PessoasMsg) context).getIntent().getStringExtra("oldCaller");
                }catch(Exception i){
                }

                // An absent or empty value adds no extra, so the next screen sees only the links
                // that exist.
                if ( oldCaller != null && !oldCaller.equals("") ) {
                    intent.putExtra("oldCaller", oldCaller);
                }

                if ( oldOldCaller != null && !oldOldCaller.equals("") ) {
                    intent.putExtra("oldOldCaller", oldOldCaller);
                }

                context.startActivity(intent);

            }
        });


    }

    private void GoToShowProfile(String usrID) {
        ((Act_Msg)context).finish();

        Intent intent = new Intent(context, Act_ShowProfile.class);
        intent.putExtra("caller", context.getClass());
        intent.putExtra("usrID", usrID );

        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * sensor is a separate touch overlay that receives the row's clicks, while novo and exclam are
     * the two new-message markers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nome;
        private CircleImageView imagem;
        private ImageView sensor;
        private ImageView novo;
        private TextView exclam;

        public ViewHolder(View view) {
            super(view);

            nome = (TextView) view.findViewById(R.id.id_contatos_nome);
            imagem = (CircleImageView) view.findViewById(R.id.id_contatos_img);
            novo = (ImageView) view.findViewById(R.id.id_contatos_img_new);
            exclam = (TextView) view.findViewById(R.id.id_contatos_exclam);

            sensor = (ImageView) view.findViewById(R.id.id_touch_contatos_sensor);




        }
    }
}
