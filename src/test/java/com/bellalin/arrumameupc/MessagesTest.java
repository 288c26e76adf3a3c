/*
 * Exercises the one-to-one chat, the contacts list and the message-to-developers screen by driving
 * the screens and then reading the database. Each chat is stored twice, once under each
 * participant's mensageiro node, and thread builds either path with the owner first. The
 * assertions treat the last user signed up in a test as the one using the screens, so "mine" is
 * that user's copy and "hers" is the other person's. messages decodes a thread for assertions, and
 * shownAt renders a single adapter position.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesTest extends AppTestBase {

    /**
     * Path of owner's copy of the conversation with other; for example, thread(bia, ana) is Bia's
     * copy, which Bia's screen writes to when she chats with Ana.
     */
    private static String thread(FirebaseUser owner, FirebaseUser other) {
        return "users/" + owner.getUid() + "/private/mensageiro/" + other.getUid();
    }

    /**
     * Decodes each child of path into a MsgObject, in the order getChildren returns them, and
     * yields an empty list when path has no children.
     */
    private static List<MsgObject> messages(String path) {
        List<MsgObject> found = new ArrayList<>();
        for (DataSnapshot child : read(path).getChildren()) {
            found.add(child.getValue(MsgObject.class));
        }
        return found;
    }

    /**
     * Renders a position by creating a new row of view type 0 and binding it, not by reading
     * laid-out rows, so positions that are not on screen (such as 24 of 25) can still be read. The
     * cast is unchecked because getAdapter returns a raw adapter. The first text found in the row
     * is taken as the message text.
     */
    @SuppressWarnings("unchecked")
    private static String shownAt(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return texts(row.itemView).get(0);
    }

    @Test
    public void emptyThreadGetsTheNoticeAndASentMessageReachesBothCopies() {
        FirebaseUser ana = signUp("Ana");
        FirebaseUser bia = signUp("Bia");
        Act_Msg chat = open(Act_Msg.class, new Intent().putExtra("usrID", ana.getUid()));
        assertEquals("Ana", text(chat, R.id.id_nome_msg_123));
        // Before anything is sent, the current user's copy already holds one entry: sender "0000"
        // with sequence 0.
        List<MsgObject> mine = messages(thread(bia, ana));
        assertEquals(1, mine.size());
        assertEquals("0000", mine.get(0).getFromUsrID());
        assertEquals(0, mine.get(0).getSequence());

        type(chat, R.id.id_mensageiro_texto, "Oi, Ana!");
        click(chat, R.id.id_btn_mensageiro_send);
        // After one send, Bia's copy has the notice plus the message, while Ana's copy has only
        // the message, so the notice is never copied to the other side.
        mine = messages(thread(bia, ana));
        assertEquals(2, mine.size());
        List<MsgObject> hers = messages(thread(ana, bia));
        assertEquals(1, hers.size());
        assertEquals("Oi, Ana!", hers.get(0).getMensagem());
        // -1 is one below the lowest existing sequence, 0; the third test checks the same rule
        // with -30.
        assertEquals(-1, hers.get(0).getSequence());
        assertEquals(bia.getUid(), hers.get(0).getFromUsrID());
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.id_recy_msgs)).getAdapter().getItemCount());

        Act_PessoasMsg contatos = open(Act_PessoasMsg.class);
        RecyclerView rows = contatos.findViewById(R.id.id_recy_contatos);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row is tapped through its touch sensor view, not itemView, and the started intent
        // must carry the contact's uid under "usrID".
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_touch_contatos_sensor).performClick();
        assertEquals(ana.getUid(), started(contatos).getStringExtra("usrID"));
    }

    private static String contactShown(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.id_contatos_nome)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closedScreensAndRecycledRowsNoLongerFollowWhatTheyShowed() {
        FirebaseUser ana = signUp("Ana");
        FirebaseUser bia = signUp("Bia");
        FirebaseUser caio = signUp("Caio");
        MsgObject message = new MsgObject();
        message.setFromUsrID(bia.getUid());
        message.setMensagem("Oi, Caio");
        // Caio is the current user here, so this puts Bia into Caio's contacts; opening the chat
        // with Ana then adds Ana's thread, which gives the two rows checked below.
        write(thread(caio, bia) + "/1", message);
        ActivityController<Act_Msg> chat = start(Act_Msg.class, new Intent().putExtra("usrID", ana.getUid()));
        ActivityController<Act_PessoasMsg> contatos = start(Act_PessoasMsg.class, new Intent());
        RecyclerView rows = contatos.get().findViewById(R.id.id_recy_contatos);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A row bound to one contact, then to the other, keeps the second name when the first
        // contact renames.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, 0);
        idle();
        // The order of the contacts is not assumed, so the name bound at position 0 decides which
        // user is renamed.
        FirebaseUser first = contactShown(row).equals("Ana") ? ana : bia;
        // The same holder is rebound to the other contact, and idle lets each name load. A rename
        // of the first contact must then leave the second contact's name in place.
        adapter.bindViewHolder(row, 1);
        idle();
        String second = contactShown(row);
        write(dados(first) + "/Nome", "Outro nome");
        assertEquals(second, contactShown(row));

        // The chat's name and adapter are captured before both screens are destroyed. Later writes
        // to the closed chat's thread and to Ana's name must change neither of them.
        String nome = text(chat.get(), R.id.id_nome_msg_123);
        RecyclerView.Adapter<?> thread = ((RecyclerView) chat.get().findViewById(R.id.id_recy_msgs)).getAdapter();
        chat.pause().stop().destroy();
        contatos.pause().stop().destroy();
        write(thread(caio, ana) + "/2", message);
        write(dados(ana) + "/Nome", "Ana Souza");
        assertSame(thread, ((RecyclerView) chat.get().findViewById(R.id.id_recy_msgs)).getAdapter());
        assertEquals(nome, text(chat.get(), R.id.id_nome_msg_123));
        assertSame(adapter, rows.getAdapter());
    }

    @Test
    public void chatShowsTheNewestTwentyFiveOldestFirstAndSendsBelowTheLowestSequence() {
        FirebaseUser ana = signUp("Ana");
        FirebaseUser bia = signUp("Bia");
        for (int i = 0; i < 30; i++) {
            MsgObject message = new MsgObject();
            message.setFromUsrID(ana.getUid());
            message.setMensagem("mensagem " + i);
            // Later messages get lower sequences, so message 29 has -29 and is the newest.
            message.setSequence(-i);
            write(thread(bia, ana) + "/" + (1000 + i), message);
        }
        Act_Msg chat = open(Act_Msg.class, new Intent().putExtra("usrID", ana.getUid()));
        RecyclerView list = chat.findViewById(R.id.id_recy_msgs);
        // Only 25 of the 30 appear. Messages 0 to 4 (sequences 0 to -4) are left out, and the list
        // runs from message 5 at position 0 to message 29 at position 24.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("mensagem 5", shownAt(list, 0));
        assertEquals("mensagem 29", shownAt(list, 24));

        type(chat, R.id.id_mensageiro_texto, "nova");
        click(chat, R.id.id_btn_mensageiro_send);
        List<Integer> sequences = new ArrayList<>();
        for (MsgObject message : messages(thread(ana, bia))) {
            sequences.add(message.getSequence());
        }
        // Ana's copy was empty before the send, so it holds just the new message, with -30: one
        // below the lowest shown sequence, -29.
        assertEquals(Collections.singletonList(-30), sequences);
    }

    @Test
    public void firstMessageToTheAdminGrantsTheAchievement() {
        FirebaseUser admin = signUp("Admin");
        // The admin's uid is written under "admin" before the chat is opened with isAdm set.
        write("admin", Collections.singletonMap("uid", admin.getUid()));
        FirebaseUser caio = signUp("Caio");
        Act_Msg chat = open(Act_Msg.class, new Intent().putExtra("usrID", admin.getUid()).putExtra("isAdm", true));
        type(chat, R.id.id_mensageiro_texto, "Olá, administrador");
        click(chat, R.id.id_btn_mensageiro_send);
        // Caio's first message to the admin must set the send-message achievement in his own data.
        assertTrue(read(dados(caio) + "/Achiv").getValue(AchivmentsObject.class).isAchiv_send_message());

        // Uploads a one-byte photo and waits for it with idle. A chat reopened with fromLogin is
        // then expected to copy the photo into the app's private tempdir under img/mensageiro.
        FirebaseStorage.getInstance().getReference().child("users/profile_image/" + admin.getUid() + ".jpg").putBytes(new byte[]{7});
        idle();
        chat = open(Act_Msg.class, new Intent().putExtra("usrID", admin.getUid()).putExtra("fromLogin", true));
        assertTrue(new File(chat.getDir("tempdir", 0), "img/mensageiro/" + admin.getUid() + ".jpg").exists());
    }

    @Test
    public void messageToTheDevelopersIsSavedAndThanked() {
        FirebaseUser dani = signUp("Dani");
        Act_Mensagem mensagem = open(Act_Mensagem.class);
        assertEquals("Dani", text(mensagem, R.id.id_acc_conta));
        type(mensagem, R.id.et_msg, "Gostaria de aprender sobre redes");
        click(mensagem, R.id.btn_enviar);
        DataSnapshot sent = read("users/" + dani.getUid() + "/mensagens/enviadas");
        // Only one message was sent, so the first child under enviadas is the one to check.
        assertEquals("Gostaria de aprender sobre redes", sent.getChildren().iterator().next().getValue(String.class));
        // The whole window is searched because the thank-you text is only required to appear
        // somewhere on screen; the input must also be cleared afterwards.
        assertTrue(texts(mensagem.getWindow().getDecorView()).contains("Muito Obrigado!! Sua mensagem foi enviada com sucesso :)"));
        assertEquals("", text(mensagem, R.id.et_msg));
    }
}
