/*
 * Fills a ranking list from CreateList items, one cell_layout row each, showing the points, the
 * name, a "#" rank and a photo read from a cached file. Every bind first resets colors and
 * background to grey on white, then styles the row by rank. Rank 1 gets the trophy, the crown,
 * white text and a turquoise background; ranks 2 and 3 get medal images; lower ranks hide both
 * badges. Tapping a row's touch sensor opens Act_ShowProfile for the id stored as that item's
 * image id.
 */
package com.bellalin.arrumameupc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private ArrayList<CreateList> galleryList;
    private Context context;

    public MyAdapter(Context context, ArrayList<CreateList> galleryList)
    {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_layout, parent, false);
        MyAdapter.ViewHolder viewHolder = new MyAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {

        // For an item with 120 points and posicao 4, the row reads "120 Pontos" and "#4".
        holder.pontos.setText(String.valueOf(galleryList.get(position).getPontos_ID())+ " Pontos");
        holder.title.setText(galleryList.get(position).getImage_title());
        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.rank.setText("#"+String.valueOf(galleryList.get(position).getPosicao()));

        /* Colocar padrao de cor */

        holder.pontos.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        holder.rank.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        // Resetting on every bind undoes the rank-1 styling when a holder that showed rank 1 is
        // reused for another rank.
        holder.bg.setBackgroundResource(R.color.colorWhite);

        if(galleryList.get(position).getPosicao() == 1) {
            holder.troph.setVisibility(View.VISIBLE);
            holder.troph.setImageResource(R.drawable.trophy);
            holder.pontos.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.rank.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.crown.setVisibility(View.VISIBLE);
            holder.bg.setBackgroundResource(R.color.colorTurq);
        }
        else if(galleryList.get(position).getPosicao() == 2) {
            // Ranks 2 and 3 keep the default colors and only set the badge image and hide the
            // crown.
            holder.troph.setVisibility(View.VISIBLE);
            holder.troph.setImageResource(R.drawable.silvermedal);
            holder.crown.setVisibility(View.INVISIBLE);
        }
        else if(galleryList.get(position).getPosicao() == 3) {
            holder.troph.setVisibility(View.VISIBLE);
            holder.troph.setImageResource(R.drawable.chick);
            holder.crown.setVisibility(View.INVISIBLE);
        } else {
            holder.troph.setVisibility(View.INVISIBLE);
            holder.crown.setVisibility(View.INVISIBLE);
        }

        // Photos are cached as <Image_ID>.jpg under img/toplist in the app's private "tempdir"
        // directory. The same Image_ID also serves as the user id passed to the profile screen.
        File p = new File(context.getDir("tempdir", Context.MODE_PRIVATE).getAbsolutePath()+"/img/toplist");
        File imgFile =
                new File(p.getAbsoluteFile(), galleryList.get(position).getImage_ID() + ".jpg");
        Uri myUri = Uri.fromFile(imgFile);
        holder.img.setImageURI(myUri);
        // Copied to a final local, so the listener opens the user bound here, fixed at bind time
        // rather than looked up by position on tap.
        final String usrID = galleryList.get(position).getImage_ID();

        holder.touchSensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToShowProfile(usrID);
            }
        });
    }

    /**
     * Unlike MsgAdapter, this leaves the current screen open and puts "caller" as the context's
     * Class object, a Serializable extra, rather than as a class-name string.
     */
    private void GoToShowProfile(String usrID){
        Intent goTo = new Intent(context, Act_ShowProfile.class);
        goTo.putExtra("caller", context.getClass());
        goTo.putExtra("usrID", usrID);
        context.startActivity(goTo);
    }
    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Caches the eight row views found in cell_layout; touchSensor is the view that takes row
     * taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, pontos, rank;
        private CircleImageView img;
        private ImageView troph, crown, touchSensor;
        private ConstraintLayout bg;

        public ViewHolder(View view) {

            super(view);

            bg = view.findViewById(R.id.id_background);
            crown = view.findViewById(R.id.id_crown);
            title = (TextView)view.findViewById(R.id.id_top_nome) ;
            pontos = (TextView)view.findViewById(R.id.id_top_pontos);
            img = view.findViewById(R.id.id_top_img);
            rank = view.findViewById(R.id.id_info_rank);
            troph = view.findViewById(R.id.id_trof_medal);
            touchSensor = view.findViewById(R.id.id_touch_sensor);
        }
    }
}
