/*
 * Drives the login screen as a user would and follows the intents between screens. The first test
 * starts from a screen that needs a user, creates an account, and checks both the return intent
 * and the record written under dados. The second signs an existing user out, enters login from the
 * chat screen, and goes through empty fields, a wrong password and an e-mail already in use. Only
 * then does the right password return the chat screen's own extras.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void screenThatNeedsAUserSendsToLoginAndNewAccountReturnsThere() {
        // No user is signed in yet, so the questionnaire button is expected to start the login
        // screen instead.
        Act_Monitores monitores = open(Act_Monitores.class);
        click(monitores, R.id.id_questionario_monitor);
        Intent toLogin = started(monitores);
        assertEquals(Act_LoginCreate_User.class.getName(), toLogin.getComponent().getClassName());

        // Opening login with the captured intent keeps the "caller" extra that Act_Monitores put
        // in it.
        Act_LoginCreate_User login = open(Act_LoginCreate_User.class, toLogin);
        type(login, R.id.id_login_nome, "Ana");
        type(login, R.id.id_login_email, "ana@exemplo.com");
        type(login, R.id.id_login_senha, "segredo");
        click(login, R.id.id_btn_criar_conta);

        Intent back = started(login);
        assertEquals(Act_Monitores.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("fromLogin", false));
        FirebaseUser ana = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("Ana", ana.getDisplayName());
        // The name is expected both in the auth profile and in the database record.
        assertEquals("Ana", read(dados(ana)).getValue(java.util.Map.class).get("Nome"));
        assertEquals(Integer.valueOf(3), read(dados(ana) + "/vidas").getValue(Integer.class));
        assertTrue(read(dados(ana) + "/Achiv").getValue(AchivmentsObject.class).isAchiv_firstopen());
        assertEquals("bomdia", read(dados(ana) + "/Imagem_msg").getValue(String.class));
    }

    @Test
    public void signInHandsBackTheCallersExtrasAndRefusesBadInput() {
        // signUp makes a numbered e-mail; only the address is kept, so the same account can sign
        // in again after signOut.
        signUp("Bia");
        String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        FirebaseAuth.getInstance().signOut();

        // With no user, the chat screen is expected to send its intent to login; its usrID and
        // isAdm extras must survive the round trip.
        Act_Msg chat = open(Act_Msg.class, new Intent().putExtra("usrID", "contato1").putExtra("isAdm", true));
        Act_LoginCreate_User login = open(Act_LoginCreate_User.class, started(chat));

        click(login, R.id.id_btn_entrar);
        assertEquals("Preencha o e-mail e a senha.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.id_login_email, email);
        type(login, R.id.id_login_senha, "errada");
        click(login, R.id.id_btn_entrar);
        // A wrong password starts no screen and leaves login open.
        assertNull(started(login));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("senha"));
        type(login, R.id.id_login_nome, "Outra");
        // Creating an account with Bia's e-mail fails as already in use, even though a name is
        // filled in.
        click(login, R.id.id_btn_criar_conta);
        assertNull(started(login));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("em uso"));

        // The e-mail field still holds the address, so only the password changes before the final
        // sign-in.
        type(login, R.id.id_login_senha, "segredo");
        click(login, R.id.id_btn_entrar);
        Intent back = started(login);
        assertEquals(Act_Msg.class.getName(), back.getComponent().getClassName());
        assertEquals("contato1", back.getStringExtra("usrID"));
        assertTrue(back.getBooleanExtra("isAdm", false));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }
}
