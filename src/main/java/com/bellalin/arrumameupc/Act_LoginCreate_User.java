/*
 * Lets a user sign in, or create an account, with Firebase e-mail and password auth, then sends
 * them back to the screen that asked. Both buttons check their fields first and show a toast on
 * empty input. A Firebase failure shows a toast with the exception message and leaves this screen
 * open. A successful sign-in goes straight to GoToCaller, while a new account first runs
 * CreateUserData, which sets the profile and writes the record under users/<uid>/public/dados
 * before calling GoToCaller. The screen expects a "caller" extra holding a full class name, as
 * LoginVerification supplies.
 */
package com.bellalin.arrumameupc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs in, or creates an account, with e-mail and password, then returns to the screen named in
 * the "caller" extra with fromLogin=true and the other extras it was given.
 */
public class Act_LoginCreate_User extends AppCompatActivity {

    /**
     * Taken once in onCreate and shared by both button listeners.
     */
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__login_create__user);
        mAuth = FirebaseAuth.getInstance();

        final EditText nome = (EditText) findViewById(R.id.id_login_nome);
        final EditText email = (EditText) findViewById(R.id.id_login_email);
        final EditText senha = (EditText) findViewById(R.id.id_login_senha);

        Button entrar = (Button) findViewById(R.id.id_btn_entrar);
        entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty strings are refused here; a blank-looking or malformed address passes
                // and is left for Firebase to reject through the failure listener.
                if (email.getText().toString().isEmpty() || senha.getText().toString().isEmpty()) {
                    Toast.makeText(Act_LoginCreate_User.this, "Preencha o e-mail e a senha.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is read when the call is made, so edits made while sign-in is pending
                // do not count.
                mAuth.signInWithEmailAndPassword(email.getText().toString(), senha.getText().toString())
                        .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                GoToCaller();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // No screen is started on failure, so the user can correct the
                                // fields and try again.
                                Toast.makeText(Act_LoginCreate_User.this, "Não foi possível entrar: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });

        Button criar = (Button) findViewById(R.id.id_btn_criar_conta);
        criar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final so the asynchronous success listener can still use the typed
                // name after the click handler has returned.
                final String nomeUsuario = nome.getText().toString();
                // Unlike sign-in, creation also needs a name, because it becomes both the display
                // name and the "Nome" field of the record.
                if (nomeUsuario.isEmpty() || email.getText().toString().isEmpty() || senha.getText().toString().isEmpty()) {
                    Toast.makeText(Act_LoginCreate_User.this, "Preencha o nome, o e-mail e a senha.", Toast.LENGTH_SHORT).show();
                    return;
                }
                mAuth.createUserWithEmailAndPassword(email.getText().toString(), senha.getText().toString())
                        .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                // authResult.getUser() is the account just created; it is paired
                                // with the name captured at click time.
                                CreateUserData(authResult.getUser(), nomeUsuario);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // An e-mail that is already registered also ends here, with
                                // nothing written to the database.
                                Toast.makeText(Act_LoginCreate_User.this, "Não foi possível criar a conta: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }

    /**
     * Gives the new account its name and the default photo, then writes its public data the way
     * the profile, quiz and ranking screens read it.
     */
    private void CreateUserData(final FirebaseUser user, final String nomeUsuario) {
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(nomeUsuario)
                .setPhotoUri(Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.icone))
                .build();
        // onComplete fires on success and on failure alike, so the record is written and the user
        // sent back even if the profile update failed.
        user.updateProfile(profileUpdates).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A new account starts with only the first-open achievement, stamped with the
                // device's current time.
                AchivmentsObject achiv = new AchivmentsObject();
                achiv.setAchiv_firstopen(true);
                achiv.setReach_achiv_firstopen(Calendar.getInstance().getTime());

                Map<String, Object> dados = new HashMap<String, Object>();
                dados.put("Nome", nomeUsuario);
                // "Image" is set to the uid itself, not to picture data.
                dados.put("Image", user.getUid());
                dados.put("Verified", user.isEmailVerified());
                dados.put("Imagem_msg", "bomdia");
                // Every new account starts with 3 lives; the login test reads this back as 3.
                dados.put("vidas", 3);
                // QuizObject and AchivmentsObject are stored as nested objects, mapped field by
                // field through their getters.
                dados.put("Quiz", new QuizObject());
                dados.put("Achiv", achiv);
                // updateChildren replaces only these keys and leaves other children under dados in
                // place. The write is not awaited, so GoToCaller runs before the server confirms
                // it.
                FirebaseDatabase.getInstance().getReference("users/" + user.getUid() + "/public/dados").updateChildren(dados);

                GoToCaller();
            }
        });
    }

    /**
     * Rebuilds an intent to the caller class, copies every extra this screen received (for example
     * usrID and isAdm from the chat screen), drops "caller" and adds fromLogin=true.
     */
    private void GoToCaller() {
        // The screen finishes first, so back from the caller does not return to the login form.
        finish();
        try {
            // If "caller" is missing or names no class, Class.forName throws and the empty catch
            // swallows it; since finish() has already run, the screen then just closes without
            // starting anything.
            Intent intent = new Intent(this, Class.forName(getIntent().getStringExtra("caller")));
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            // "caller" is removed so the returned screen does not receive it, while its own extras
            // pass through unchanged.
            intent.removeExtra("caller");
            intent.putExtra("fromLogin", true);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
