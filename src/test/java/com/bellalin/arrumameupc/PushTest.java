/*
 * Drives the push-messaging service by starting it with a MESSAGING_EVENT intent built from an
 * optional notification body and one data extra. It then reads the notification posted to the
 * shadow NotificationManager and the Intent its content intent would start. The token test starts
 * the token service twice, once before and once after a sign-up, and compares the token kept in
 * the "tokenizer" preferences with the one stored for the user.
 */
package com.bellalin.arrumameupc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestBase {

    /**
     * Uses "Novidade!" as the notification body.
     */
    private static Intent push(String key, String value) {
        return push(key, value, "Novidade!");
    }

    /**
     * Delivers a push as the messaging service is started with it, with a notification text unless
     * body is null; returns what was posted.
     */
    private static Intent push(String key, String value, String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        if (body != null) {
            message.putExtra("gcm.notification.body", body);
        }
        if (key != null) {
            message.putExtra(key, value);
        }
        // create followed by startCommand runs the service the way a delivered push would.
        Robolectric.buildService(Messaging.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A push that posts nothing yields null, and the "teste" case depends on this.
        if (shadowOf(manager).getAllNotifications().isEmpty()) {
            return null;
        }
        // The notification is read under id 1. String.valueOf on both sides lets a null body match
        // a notification with no content text, because each side then becomes "null".
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals(String.valueOf(body), String.valueOf(shadowOf(posted).getContentText()));
        // Clears the manager so the next push starts from an empty list; otherwise the isEmpty
        // check and id 1 would still see this notification.
        manager.cancelAll();
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensTheScreenTheRewardedProfileOrHomeAndTestPushesShowNothing() {
        assertEquals(Act_Armazenamento.class.getName(), push("tela", "armazenamento").getComponent().getClassName());
        assertEquals(Act_Erros.class.getName(), push("tela", "erros").getComponent().getClassName());
        // A reward push opens the own-profile screen and passes the value on as the "reward"
        // extra.
        Intent reward = push("reward", "usuario42");
        assertEquals(Act_Meu_Perfil.class.getName(), reward.getComponent().getClassName());
        assertEquals("usuario42", reward.getStringExtra("reward"));
        // A second reward push carries its own value, usuario7, not the earlier usuario42.
        assertEquals("usuario7", push("reward", "usuario7").getStringExtra("reward"));
        // With no body the push still opens its screen, so routing depends only on the data extra.
        assertEquals(Act_Fonte.class.getName(), push("tela", "fonte", null).getComponent().getClassName());
        assertEquals("usuario8", push("reward", "usuario8", null).getStringExtra("reward"));
        // A push with neither "tela" nor "reward" falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), push(null, null).getComponent().getClassName());
        assertEquals(null, push("teste", "true"));
    }

    @Test
    public void newTokenIsKeptLocallyAndForTheSignedInUser() {
        // The first start happens with no user signed in, so the token can only be checked in the
        // local preferences.
        Robolectric.buildService(FbServices.class).create().startCommand(0, 1);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tokenizer", Context.MODE_PRIVATE);
        String first = prefs.getString("token", null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), first);

        FirebaseUser user = signUp("Nina");
        // After the sign-up the service is started again; idle lets the database write finish. The
        // token must differ from the first one and must also be stored under the user's private
        // Token.
        Robolectric.buildService(FbServices.class).create().startCommand(0, 1);
        idle();
        String token = prefs.getString("token", null);
        assertTrue(!token.equals(first));
        assertEquals(token, read("users/" + user.getUid() + "/private/Token").getValue(String.class));
    }
}
