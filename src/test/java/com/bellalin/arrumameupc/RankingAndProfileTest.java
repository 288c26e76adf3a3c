/*
 * Checks the ranking screen built from "top" entries, the user's own profile screen and another
 * user's profile by first writing database and storage data and then reading views, Robolectric
 * shadows and stored values. Ranking entries hold negated scores, and the screen is expected to
 * show them as positive points from highest to lowest. imageOf compares images by the drawable
 * resource they were created from, and stored downloads a storage object to check that it exists.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class RankingAndProfileTest extends AppTestBase {

    /**
     * Returns the resource id that the ImageView's drawable was created from, so it can be
     * compared with R.drawable ids.
     */
    private static int imageOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Downloads path into an empty temp file and waits with idle; only a completed download leaves
     * the file non-empty.
     */
    private static boolean stored(String path) throws Exception {
        File copy = File.createTempFile("stored", ".jpg");
        FirebaseStorage.getInstance().getReference().child(path).getFile(copy);
        idle();
        return copy.length() > 0;
    }

    /**
     * Player i gets -100 x i, so player 12 holds -1200 and should be shown as "1200 Pontos" at the
     * top.
     */
    private static TopObject entry(int i) {
        TopObject entry = new TopObject();
        entry.setAccountID("jogador" + i);
        entry.setNome("Jogador " + i);
        entry.setScore(-100 * i);
        return entry;
    }

    /**
     * The 2000dp-tall screen lays out all ten rows, so findViewHolderForAdapterPosition(9) finds a
     * holder.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void rankingListsTheTenBestInOrderWithCachedPhotosAndOpensAProfile() throws Exception {
        FirebaseUser me = signUp("Iris");
        for (int i = 1; i <= 12; i++) {
            write("top/jogador" + i, entry(i));
        }
        // Only player 12 has a photo, and the ranking must cache it under tempdir/img/toplist.
        FirebaseStorage.getInstance().getReference().child("users/profile_image/jogador12.jpg").putBytes(new byte[]{1, 2, 3});
        idle();

        ActivityController<Act_TopList> ranking = start(Act_TopList.class, new Intent());
        Act_TopList top = ranking.get();
        assertEquals("Iris", text(top, R.id.id_top_conta));
        RecyclerView list = top.findViewById(R.id.id_top_recyclerlist);
        // Twelve entries are written, but only the ten best are listed: position 9 is player 3, so
        // players 1 and 2 are dropped.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[#1, Jogador 12, 1200 Pontos]", texts(first).toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_crown).getVisibility());
        assertEquals("[#10, Jogador 3, 300 Pontos]", texts(list.findViewHolderForAdapterPosition(9).itemView).toString());
        assertTrue(new File(top.getDir("tempdir", 0), "img/toplist/jogador12.jpg").exists());

        first.findViewById(R.id.id_touch_sensor).performClick();
        Intent profile = started(top);
        assertEquals(Act_ShowProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("jogador12", profile.getStringExtra("usrID"));
        assertTrue(me.getUid().length() > 0);

        // The closed ranking no longer follows "top".
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ranking.pause().stop().destroy();
        write("top/jogador13", entry(13));
        assertSame(shown, list.getAdapter());
    }

    @Test
    public void myProfileShowsAchievementsAndSavesNameImagePhotoAndRanking() throws Exception {
        FirebaseUser me = signUp("Joana");
        Act_Meu_Perfil perfil = open(Act_Meu_Perfil.class);
        assertEquals("Joana", text(perfil, R.id.id_perf_nome));
        assertEquals(me.getEmail(), text(perfil, R.id.id_perf_email));
        assertEquals("0 Pts", text(perfil, R.id.id_ptsquiz));
        assertEquals(R.drawable.firstopen, imageOf(perfil, R.id.id_achiv_firstopen));

        click(perfil, R.id.id_achiv_firstopen);
        // toString().contains is used because the dialog text only begins with "Conquistado em ";
        // "Não conquistado" must match one whole text exactly.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Conquistado em "));
        click(perfil, R.id.id_achiv_1000pts);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Não conquistado"));

        click(perfil, R.id.id_perf_img_msg);
        // The third entry (index 2) of the image picker is tapped, which must show R.drawable.lol
        // and later save "lol".
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LinearLayout) picker.findViewById(R.id.id_layout_linear)).getChildAt(2).performClick();
        idle();
        assertEquals(R.drawable.lol, imageOf(perfil, R.id.id_perf_img_msg));

        click(perfil, R.id.id_img_photo_info);
        Intent pick = started(perfil);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("foto", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 40x60 PNG written to a temp file is returned as the pick result, and the save must
        // upload it as the profile photo.
        shadowOf(perfil).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(perfil, R.id.id_perf_nome, "Joana Silva");
        click(perfil, R.id.id_btn_salvar);
        // One save must update four places: the auth display name, the database name, the chosen
        // image and the ranking entry's name.
        assertEquals("Joana Silva", me.getDisplayName());
        assertEquals("Joana Silva", read(dados(me) + "/Nome").getValue(String.class));
        assertEquals("lol", read(dados(me) + "/Imagem_msg").getValue(String.class));
        assertEquals("Joana Silva", read("top/" + me.getUid()).getValue(TopObject.class).getNome());
        assertTrue(stored("users/profile_image/" + me.getUid() + ".jpg"));
    }

    @Test
    public void rewardForMeGrantsTheIdeaAndProfileLeadsToMessagesAndLogOff() {
        FirebaseUser me = signUp("Kim");
        Act_Meu_Perfil perfil = open(Act_Meu_Perfil.class, new Intent()
                .putExtra("caller", MainActivity.class.getName()).putExtra("reward", me.getUid()));
        // A reward extra equal to the user's own uid grants the developer-idea achievement.
        assertTrue(read(dados(me) + "/Achiv").getValue(AchivmentsObject.class).isAchiv_ideia_desenv());

        click(perfil, R.id.id_btn_mymessages);
        Intent messages = started(perfil);
        assertEquals(Act_PessoasMsg.class.getName(), messages.getComponent().getClassName());
        // The messages screen receives the profile's caller as "oldCaller".
        assertEquals(MainActivity.class.getName(), messages.getStringExtra("oldCaller"));

        perfil = open(Act_Meu_Perfil.class);
        click(perfil, R.id.id_btn_logoff);
        // Logging off must clear the signed-in user and return to MainActivity.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(), started(perfil).getComponent().getClassName());
    }

    @Test
    public void someoneElsesProfileShowsTheirNameImagePointsAndAchievements() {
        FirebaseUser lia = signUp("Lia");
        QuizObject quiz = new QuizObject();
        quiz.setScore(1500);
        quiz.setQtd_acertos(12);
        write(dados(lia) + "/Quiz", quiz);
        write(dados(lia) + "/Imagem_msg", "mestre");
        // Mario signs up after Lia's data is written, so Lia's profile is viewed by someone else.
        signUp("Mario");

        Act_ShowProfile profile = open(Act_ShowProfile.class, new Intent().putExtra("usrID", lia.getUid()));
        assertEquals("Lia", text(profile, R.id.id_nome_view));
        assertEquals("1500 Pts", text(profile, R.id.id_ptsquiz2));
        assertEquals("Respostas corretas: 12", text(profile, R.id.id_tv_respcorretas2));
        assertEquals(R.drawable.mestre, imageOf(profile, R.id.id_img_msg_view));
        assertEquals(R.drawable.firstopen, imageOf(profile, R.id.id_achiv_firstopen2));
        // The loading overlay must be hidden again once the data has been shown.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.id_progressoverlay3).getVisibility());

        // Public data with no Quiz and no Achiv child.
        write("users/semquiz/public/dados/Nome", "Nilo");
        Act_ShowProfile bare = open(Act_ShowProfile.class, new Intent().putExtra("usrID", "semquiz"));
        assertEquals("Nilo", text(bare, R.id.id_nome_view));
        assertEquals("0 Pts", text(bare, R.id.id_ptsquiz2));
        // With no Quiz or Achiv child the profile still loads and shows 0 points.
        assertEquals(View.INVISIBLE, bare.findViewById(R.id.id_progressoverlay3).getVisibility());
    }

    @Test
    public void aUserWithoutPhotoOrProfileDataSeesAndSavesTheProfile() {
        // The account is created directly through FirebaseAuth rather than signUp, so it starts
        // with no profile data and no photo.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("olga@exemplo.com", "segredo");
        idle();
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        Act_Meu_Perfil perfil = open(Act_Meu_Perfil.class);
        assertEquals("0 Pts", text(perfil, R.id.id_ptsquiz));
        type(perfil, R.id.id_perf_nome, "Olga");
        click(perfil, R.id.id_btn_salvar);
        assertEquals("Olga", read(dados(me) + "/Nome").getValue(String.class));
        assertEquals("Olga", read("top/" + me.getUid()).getValue(TopObject.class).getNome());
    }
}
