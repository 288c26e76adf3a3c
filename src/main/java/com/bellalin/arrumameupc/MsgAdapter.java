/*
 * Fills a chat list from MsgObject items, one layout_mensageiro row per message. onBindViewHolder
 * sets the text and then lays out the row by sender. Messages from the signed-in user sit right
 * with the user's own auth photo, and messages from sender id "0000" sit centered with no photos.
 * All others sit left with the sender's photo read from a cached file. Tapping the sender photo
 * calls GoToShowProfile, which needs the context to be an Act_Msg: it finishes that screen and
 * opens Act_ShowProfile for the sender, passing on the oldCaller and oldOldCaller extras.
 */
package com.bellalin.arrumameupc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller's own list is what getItemCount and binding read.
     */
    private ArrayList<MsgObject> galleryList;
    private Context context;

    public MsgAdapter(Context context, ArrayList<MsgObject> galleryList)
    {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mensageiro, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getCurrentUser() is dereferenced below with no null check, so binding assumes a
        // signed-in user.
        FirebaseAuth myAuth = FirebaseAuth.getInstance();
        holder.mensagem.setText(galleryList.get(position).getMensagem());
        // Sender photos are looked up as <fromUsrID>.jpg in img/mensageiro under the app's private
        // "tempdir" directory from getDir. For sender "u42" that is .../img/mensageiro/u42.jpg.
        File p = new File(context.getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath()+"/img/mensageiro");

        holder.img_minha.setImageURI(myAuth.getCurrentUser().getPhotoUrl());

        try {
            File imgFile =
                    new File(p.getAbsoluteFile(), galleryList.get(position).getFromUsrID() + ".jpg");
            Uri myUri = Uri.fromFile(imgFile);
            holder.img_dele.setImageURI(myUri);
        }catch (Exception ex){

        }
        // Each branch sets the gravity, both photo visibilities and the background, so a recycled
        // holder keeps nothing from the message it showed before.
        if(  (galleryList.get(position).getFromUsrID()).equals(myAuth.getCurrentUser().getUid())  ) {
            holder.linear.setGravity(Gravity.RIGHT);
            holder.img_dele.setVisibility(View.INVISIBLE);
            holder.img_minha.setVisibility(View.VISIBLE);
            holder.fundo.setImageResource(R.drawable.msg_azulclaro);
        }else{
            if("0000".equals(galleryList.get(position).getFromUsrID())){
                holder.linear.setGravity(Gravity.CENTER);
                holder.img_dele.setVisibility(View.INVISIBLE);
                holder.img_minha.setVisibility(View.INVISIBLE);
                holder.fundo.setImageResource(R.drawable.msg_coloralert);
            }else{
                holder.linear.setGravity(Gravity.LEFT);
                holder.img_dele.setVisibility(View.VISIBLE);
                holder.img_minha.setVisibility(View.INVISIBLE);
                holder.fundo.setImageResource(R.drawable.msg_laranjaclaro);
            }
        }

        /* Se clicar na imagem de alguma mensagem, irei ao perfil dela */
        holder.img_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToShowProfile(galleryList.get(position).getFromUsrID());
            }
        });
    }

    /**
     * The profile screen is told that Act_PessoasMsg is its caller. The current Act_Msg's
     * oldCaller and oldOldCaller extras are copied only when present and non-empty; getStringExtra
     * yields null for a missing extra, and the null checks below cover that.
     */
    private void GoToShowProfile(String usrID){
        ((Act_Msg)context).finish();
        Intent goTo = new Intent(context, Act_ShowProfile.class);
        goTo.putExtra("caller", Act_PessoasMsg.class.getName());
        goTo.putExtra("usrID", usrID); //Quem eu vim ver
        String oldCaller ="";
        try {
            oldCaller = ((Act_Msg) context).getIntent().getStringExtra("oldCaller");
        }catch (Exception ex){
            oldCaller = "";
        }
        String oldOldCaller ="";
        try {
            oldOldCaller = ((Act_Msg) context).getIntent().getStringExtra("oldOldCaller");
        }catch (Exception ex){
            oldOldCaller = "";
        }
        if(oldCaller != null && !oldCaller.equals(""))
            goTo.putExtra("oldCaller", oldCaller);

        if(oldOldCaller != null && !oldOldCaller.equals(""))

            goTo.putExtra("oldOldCaller", oldOldCaller);
        context.startActivity(goTo);

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mensagem;
        private CircleImageView img_minha, img_dele;
        private ImageView fundo;
        private LinearLayout linear;

        public ViewHolder(View view) {

            super(view);

            mensagem = (TextView)view.findViewById(R.id.id_msg_mensagem) ;
            img_dele = view.findViewById(R.id.id_img_quem_enviou);
            img_minha = view.findViewById(R.id.id_img_eu_que_enviei);
            fundo = view.findViewById(R.id.id_msg_fundo);
            linear = view.findViewById(R.id.id_linear_msg);
        }
    }
}
