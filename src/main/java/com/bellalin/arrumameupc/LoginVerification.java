package com.bellalin.arrumameupc;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends a screen that needs a signed-in user to the login screen, which returns to it afterwards.
 */
public class LoginVerification {

    public void Verify(Activity act) {
        Intent intent = new Intent(act, Act_LoginCreate_User.class);
        intent.putExtra("caller", act.getClass().getName());
        act.startActivity(intent);
    }
}
