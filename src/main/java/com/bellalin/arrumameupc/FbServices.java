package com.bellalin.arrumameupc;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Map;

public class FbServices extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Called when the instance ID token changes. The new token is saved locally and, if a user
        // is signed in, on the server.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("IDToken", "Refreshed token");

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        sendRegistrationToServer(refreshedToken);
    }
    private void sendRegistrationToServer(String token) {

        //////// Salva o Token localmente
        SharedPreferences mPrefsPendent = this.getSharedPreferences("tokenizer", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefsPendent.edit();
        mEditor.putString("token", token);
        // commit writes synchronously, so the token is stored locally before any server write,
        // even when no user is signed in.
        mEditor.commit();

        //salva no server:
        FirebaseAuth Camada;
        DatabaseReference Ref;
        Camada = FirebaseAuth.getInstance();

        // The server copy is written only for a signed-in user. updateChildren changes just
        // "Token" under users/<uid>/private and leaves sibling keys as they are.
        if (Camada.getCurrentUser() != null){ // <= logado?

            Ref = FirebaseDatabase.getInstance().getReference("users/"+ Camada.getCurrentUser().getUid() +"/private");
            Map<String, Object> userDados= new HashMap<String, Object>();
            userDados.put("Token", token);

            Ref.updateChildren(userDados);

        }

    }

}
