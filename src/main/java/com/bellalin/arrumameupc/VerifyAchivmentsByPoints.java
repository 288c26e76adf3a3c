/*
 * Grants one-time achievements to the signed-in user, either by point tier through Verify or by
 * title through GiveAchivment, and announces each new one with a spinning popup. The constructor
 * fixes myRef to one user's public data node, so every later call reads and writes that same node.
 * Each grant follows the same path: an asynchronous single read, a search of the children for the
 * key Achiv, conversion to AchivmentsObject, a test of one boolean, then PopupReachAchiv followed
 * by a two-path updateChildren. The only mutable state the methods share is settingsDialog, which
 * each popup replaces. A user must be signed in before an instance is built.
 */
package com.bellalin.arrumameupc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Awards achievements to the signed-in user and shows a popup for each new one. Every award is one
 * read of the user's data node, then a write of the flag and its timestamp alone under the "Achiv"
 * child.
 */
public class VerifyAchivmentsByPoints {

    /**
     * Supplies the string resources that name achievements and the context for the popup Dialog,
     * and is kept for the whole life of the object.
     */
    private Activity _act;
    /**
     * Built once in the constructor from the uid at that moment, so if a different user signs in
     * later, a new instance is needed to reach that user's node.
     */
    private final DatabaseReference myRef;
    /**
     * Holds the popup currently on screen, or null before the first one; PopupReachAchiv dismisses
     * it before creating the next.
     */
    private Dialog settingsDialog;

    /**
     * Resolves the user path eagerly: getCurrentUser must return a user here, because getUid is
     * called on its result with no check.
     */
    public VerifyAchivmentsByPoints(Activity activity){

        _act = activity;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        //database
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // For a uid such as abc the path is users/abc/public/dados; its Achiv child holds every
        // flag tested in this class.
        myRef = database.getReference("users/".concat(mAuth.getCurrentUser().getUid()).concat("/public/dados"));
    }

    /**
     * Picks exactly one tier from _points and tests only that tier's flag. Lower bounds are
     * inclusive and upper bounds exclusive: 999, 0 and any negative value do nothing, 1000 to 2999
     * test the 1000 flag, 3000 to 5999 the 3000 flag, 6000 to 11999 the 6000 flag, and 12000 or
     * more the 12000 flag. Lower tiers are not examined, so a call with 4500 never grants the 1000
     * achievement even when its flag is still false.
     */
    public void Verify(final int _points){

        // The ranges meet end to end; moving one bound needs the neighbouring branch moved too, or
        // some scores would fall into a gap where no tier is tested.
        if(_points >= 1000 && _points < 3000) {
            // The read is asynchronous: Verify returns at once and any grant happens later in
            // onDataChange, so a caller cannot rely on the flag being set when this method
            // returns.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Walks the direct children of the data node looking for Achiv; if the node is
                    // empty or that child is absent, the loop ends with nothing shown and nothing
                    // written.
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        // The key match is exact and case-sensitive, and sibling keys are unique,
                        // so at most one child can match.
                        if (data.getKey().equals("Achiv")) {
                            // The whole Achiv child is mapped, though only one flag and one date
                            // of it are used in this branch.
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            // A true flag means the award was already recorded, so further calls
                            // in the same tier stay silent once the first write has landed.
                            if (!din.isAchiv_1000pts()) {
                                // The popup is raised before the write is queued, and the write
                                // has no completion listener, so the popup appears whatever the
                                // outcome of the write.
                                PopupReachAchiv(R.drawable.lamp, _act.getResources().getString(R.string.title_achiv_1000pts));
                                Map<String, Object> postValues = new HashMap<>();
                                // Setting fields on din only carries the new values: din itself is
                                // never written back, so its other fields have no effect on the
                                // database.
                                din.setAchiv_1000pts(true);
                                // The time is taken when the read returns, not when Verify was
                                // called, so a slow read shifts the recorded moment by that delay.
                                din.setReach_achiv_1000pts(Calendar.getInstance().getTime());
                                // updateChildren writes only this flag and its date, so an award
                                // written by another check since the read is kept. The read and
                                // this write are separate steps, not a transaction.
                                postValues.put("Achiv/achiv_1000pts", true);
                                // Map keys are paths relative to myRef, so for uid abc this value
                                // lands at users/abc/public/dados/Achiv/reach_achiv_1000pts.
                                postValues.put("Achiv/reach_achiv_1000pts", din.getReach_achiv_1000pts());
                                myRef.updateChildren(postValues);
                            }
                            // Leaves the loop once Achiv has been handled, whether or not the
                            // award was new, so no further children are scanned.
                            break;
                        }
                    }
                }

                // A read that fails, for example when access is denied, ends here with nothing
                // granted and nothing reported.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }else if(_points >= 3000 && _points < 6000) {
            // Same steps as the 1000 tier, applied to achiv_3000pts with the banner image; any
            // change to the grant steps has to be repeated in every copy of this listener.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            // Only the 3000 flag is consulted here, so a user whose 1000 flag is
                            // still false gets just this one popup.
                            if (!din.isAchiv_3000pts()) {
                                PopupReachAchiv(R.drawable.banner, _act.getResources().getString(R.string.title_achiv_3000pts));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_3000pts(true);
                                din.setReach_achiv_3000pts(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_3000pts", true);
                                postValues.put("Achiv/reach_achiv_3000pts", din.getReach_achiv_3000pts());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_points >= 6000 && _points < 12000){
            // The 6000 tier: a first grant shows the ideia image and writes achiv_6000pts and
            // reach_achiv_6000pts.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            // For scores from 6000 to 11999 this is the sole flag tested; a user
                            // going straight from under 3000 to 6000 or more keeps both lower
                            // flags unset.
                            if (!din.isAchiv_6000pts()) {
                                PopupReachAchiv(R.drawable.ideia, _act.getResources().getString(R.string.title_achiv_6000pts));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_6000pts(true);
                                din.setReach_achiv_6000pts(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_6000pts", true);
                                postValues.put("Achiv/reach_achiv_6000pts", din.getReach_achiv_6000pts());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_points >= 12000){
            // The top tier has no upper bound, so every later call with a large score repeats the
            // read but writes nothing once achiv_12000pts is true.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_12000pts()) {
                                PopupReachAchiv(R.drawable.vision, _act.getResources().getString(R.string.title_achiv_12000pts));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_12000pts(true);
                                din.setReach_achiv_12000pts(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_12000pts", true);
                                postValues.put("Achiv/reach_achiv_12000pts", din.getReach_achiv_12000pts());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Grants a non-points achievement chosen by comparing _name with localized title strings. The
     * caller must pass the exact text of one of those resources as loaded in the current
     * configuration; any other text, including a near match or a title from another locale,
     * matches no branch and the method does nothing. _name must not be null, since equals is
     * called on it.
     */
    public void GiveAchivment(String _name){

        // Each comparison loads its resource again, so the cftv title, the seventeenth test, costs
        // seventeen lookups before its read starts; if two titles ever had the same text, the
        // earlier branch would always win.
        if(_name.equals(_act.getResources().getString(R.string.title_achiv_ideia_desenv))) {
            // Like Verify, the grant completes asynchronously after this method has returned.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_ideia_desenv()) {
                                // The popup reuses the same title string that selected this
                                // branch, so the text shown equals _name.
                                PopupReachAchiv(R.drawable.lightbulb, _act.getResources().getString(R.string.title_achiv_ideia_desenv));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_ideia_desenv(true);
                                // As in Verify, the recorded time is when the read returned, not
                                // when GiveAchivment was called.
                                din.setReach_achiv_ideia_desenv(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_ideia_desenv", true);
                                postValues.put("Achiv/reach_achiv_ideia_desenv", din.getReach_achiv_ideia_desenv());
                                myRef.updateChildren(postValues);
                            }
                            // Leaves the child loop after Achiv is found, whether or not a grant
                            // was made.
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_send_message))) {
            // The same read, test, popup and write sequence for achiv_send_message, shown with the
            // smartphone image, with the date going to reach_achiv_send_message.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_send_message()) {
                                PopupReachAchiv(R.drawable.smartphone, _act.getResources().getString(R.string.title_achiv_send_message));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_send_message(true);
                                din.setReach_achiv_send_message(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_send_message", true);
                                postValues.put("Achiv/reach_achiv_send_message", din.getReach_achiv_send_message());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_quest_5))) {
            // quest_5 has its own flag, separate from quest_10, so each is granted only when its
            // own title is passed.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_quest_5()) {
                                PopupReachAchiv(R.drawable.list, _act.getResources().getString(R.string.title_achiv_quest_5));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_quest_5(true);
                                din.setReach_achiv_quest_5(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_quest_5", true);
                                postValues.put("Achiv/reach_achiv_quest_5", din.getReach_achiv_quest_5());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_quest_10))) {
            // The quest_10 branch: a first grant writes achiv_quest_10 and reach_achiv_quest_10
            // and shows the coffe image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_quest_10()) {
                                PopupReachAchiv(R.drawable.coffe, _act.getResources().getString(R.string.title_achiv_quest_10));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_quest_10(true);
                                din.setReach_achiv_quest_10(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_quest_10", true);
                                postValues.put("Achiv/reach_achiv_quest_10", din.getReach_achiv_quest_10());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_manuts_sisop))) {
            // The manuts_sisop branch, shown with the shield image; as in every branch, a flag
            // read as true means no popup and no write.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_manuts_sisop()) {
                                PopupReachAchiv(R.drawable.shield, _act.getResources().getString(R.string.title_achiv_manuts_sisop));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_manuts_sisop(true);
                                din.setReach_achiv_manuts_sisop(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_manuts_sisop", true);
                                postValues.put("Achiv/reach_achiv_manuts_sisop", din.getReach_achiv_manuts_sisop());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_printer))) {
            // The printer branch; both the drawable id and the title come from resources, so
            // renaming either one needs the matching change here.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_printer()) {
                                PopupReachAchiv(R.drawable.printer, _act.getResources().getString(R.string.title_achiv_printer));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_printer(true);
                                din.setReach_achiv_printer(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_printer", true);
                                postValues.put("Achiv/reach_achiv_printer", din.getReach_achiv_printer());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_extensoes))) {
            // The extensoes branch; the two map keys must use the same names the read maps into
            // AchivmentsObject, or the next read would still see the flag as false and grant it
            // again.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_extensoes()) {
                                PopupReachAchiv(R.drawable.extensoes, _act.getResources().getString(R.string.title_achiv_extensoes));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_extensoes(true);
                                din.setReach_achiv_extensoes(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_extensoes", true);
                                postValues.put("Achiv/reach_achiv_extensoes", din.getReach_achiv_extensoes());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_monitor))) {
            // The monitor branch, shown with the monitor image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_monitor()) {
                                PopupReachAchiv(R.drawable.monitor, _act.getResources().getString(R.string.title_achiv_monitor));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_monitor(true);
                                din.setReach_achiv_monitor(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_monitor", true);
                                postValues.put("Achiv/reach_achiv_monitor", din.getReach_achiv_monitor());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_conectores))) {
            // The conectores branch, shown with the conector image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_conectores()) {
                                PopupReachAchiv(R.drawable.conector, _act.getResources().getString(R.string.title_achiv_conectores));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_conectores(true);
                                din.setReach_achiv_conectores(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_conectores", true);
                                postValues.put("Achiv/reach_achiv_conectores", din.getReach_achiv_conectores());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_cloud))) {
            // The cloud branch, shown with the cloud image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_cloud()) {
                                PopupReachAchiv(R.drawable.cloud, _act.getResources().getString(R.string.title_achiv_cloud));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_cloud(true);
                                din.setReach_achiv_cloud(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_cloud", true);
                                postValues.put("Achiv/reach_achiv_cloud", din.getReach_achiv_cloud());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_database))) {
            // The database branch, shown with the database image, with its date stored under
            // reach_achiv_database.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_database()) {
                                PopupReachAchiv(R.drawable.database, _act.getResources().getString(R.string.title_achiv_database));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_database(true);
                                din.setReach_achiv_database(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_database", true);
                                postValues.put("Achiv/reach_achiv_database", din.getReach_achiv_database());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_rede))) {
            // The rede branch, shown with the rede image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_rede()) {
                                PopupReachAchiv(R.drawable.rede, _act.getResources().getString(R.string.title_achiv_rede));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_rede(true);
                                din.setReach_achiv_rede(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_rede", true);
                                postValues.put("Achiv/reach_achiv_rede", din.getReach_achiv_rede());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_server))) {
            // The server branch, shown with the server image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_server()) {
                                PopupReachAchiv(R.drawable.server, _act.getResources().getString(R.string.title_achiv_server));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_server(true);
                                din.setReach_achiv_server(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_server", true);
                                postValues.put("Achiv/reach_achiv_server", din.getReach_achiv_server());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_armazenamento))) {
            // The armazenamento branch, shown with the sdcard image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_armazenamento()) {
                                PopupReachAchiv(R.drawable.sdcard, _act.getResources().getString(R.string.title_achiv_armazenamento));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_armazenamento(true);
                                din.setReach_achiv_armazenamento(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_armazenamento", true);
                                postValues.put("Achiv/reach_achiv_armazenamento", din.getReach_achiv_armazenamento());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_semfio))) {
            // The semfio branch, shown with the modem1 image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_semfio()) {
                                PopupReachAchiv(R.drawable.modem1, _act.getResources().getString(R.string.title_achiv_semfio));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_semfio(true);
                                din.setReach_achiv_semfio(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_semfio", true);
                                postValues.put("Achiv/reach_achiv_semfio", din.getReach_achiv_semfio());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_perifericos))) {
            // The perifericos branch, shown with the mouse image.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_perifericos()) {
                                PopupReachAchiv(R.drawable.mouse, _act.getResources().getString(R.string.title_achiv_perifericos));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_perifericos(true);
                                din.setReach_achiv_perifericos(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_perifericos", true);
                                postValues.put("Achiv/reach_achiv_perifericos", din.getReach_achiv_perifericos());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }else if(_name.equals(_act.getResources().getString(R.string.title_achiv_cftv))) {
            // The cftv branch, last in the chain: a name that matches no title falls past it, and
            // the method returns with no read started.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if (data.getKey().equals("Achiv")) {
                            AchivmentsObject din = data.getValue(AchivmentsObject.class);
                            if (!din.isAchiv_cftv()) {
                                PopupReachAchiv(R.drawable.cftv, _act.getResources().getString(R.string.title_achiv_cftv));
                                Map<String, Object> postValues = new HashMap<>();
                                din.setAchiv_cftv(true);
                                din.setReach_achiv_cftv(Calendar.getInstance().getTime());
                                postValues.put("Achiv/achiv_cftv", true);
                                postValues.put("Achiv/reach_achiv_cftv", din.getReach_achiv_cftv());
                                myRef.updateChildren(postValues);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Shows one achievement popup, with _img as the drawable id of the badge and _text as its
     * title. It builds and shows a Dialog, so it has to run on the main thread; the database
     * callbacks that call it are delivered there by default.
     */
    private void PopupReachAchiv(int _img, String _text) {

        // On the first call settingsDialog is still null, so dismiss throws and the empty catch
        // swallows the error; without this catch the first popup would never be built.
        try {
            settingsDialog.dismiss();
        }catch (Exception e){

        }

        // A new Dialog for each popup keeps its title, image and animation separate, and
        // overwriting the field lets the next call and the close button reach this one.
        settingsDialog= new Dialog(_act);
        // Android requires window features to be requested before content is set, which is why
        // this comes well before setContentView at the end.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) _act.getLayoutInflater();
        // Inflated without a parent, because the Dialog takes the view as its content only in
        // setContentView.
        View view = inflater.inflate(R.layout.popup_effect, null);

        TextView idText_titulo = (TextView) view.findViewById(R.id.id_text_titulo_pop);
        idText_titulo.setText(_text);
        // White is set in code, so it overrides any text colour given in the layout.
        idText_titulo.setTextColor(Color.WHITE);

        ImageView idImgAchiv = (ImageView) view.findViewById(R.id.id_img_achiv_pop);
        idImgAchiv.setImageResource(_img);

        // Tapping this view closes the popup; back-press cancellation is left at the Dialog
        // default.
        ImageView imgClose = (ImageView) view.findViewById(R.id.id_img_exit_sensor);

        // The view that the rotation below keeps spinning.
        ImageView imgEfect = (ImageView) view.findViewById(R.id.id_effect);

        // A transparent window background lets the popup layout's own shape show in place of the
        // default dialog frame.
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Rotates from 0 to 350 degrees about the view's own centre, since both pivots are 0.5 of
        // its width and height.
        final RotateAnimation rotateAnimation = new RotateAnimation(0, 350, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // With endless repeats, a 700 ms sweep and a linear interpolator, the effect turns at a
        // steady 350 degrees every 0.7 s, about 500 degrees per second, for as long as the dialog
        // is shown.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(700);

        // Started before show; a view animation only advances once the view is drawn, so the spin
        // begins when the dialog appears.
        imgEfect.startAnimation(rotateAnimation);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which at click time holds the newest dialog; older
                // popups were already dismissed when they were replaced.
                settingsDialog.dismiss();
            }
        });

        // Content is attached only after every child view has been set up, and then the dialog is
        // shown.
        settingsDialog.setContentView(view);
        settingsDialog.show();
    }
}
