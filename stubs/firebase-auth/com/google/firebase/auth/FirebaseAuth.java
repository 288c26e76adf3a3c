// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): accounts are kept in
// memory for the life of the process, and each call answers later on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * No e-mail format or password length check here; the service rejects passwords under six
     * characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return answer(new Answer() {
            @Override
            public FirebaseUser run() throws Exception {
                if (users.containsKey(email)) {
                    // A plain Exception here; the library throws
                    // FirebaseAuthUserCollisionException for a used e-mail.
                    throw new Exception("Este e-mail já está em uso por outra conta.");
                }
                FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
                users.put(email, user);
                passwords.put(email, password);
                return user;
            }
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        return answer(new Answer() {
            @Override
            public FirebaseUser run() throws Exception {
                if (!users.containsKey(email)) {
                    // Plain exceptions here too; the library fails a sign-in with
                    // FirebaseAuthInvalidUserException or FirebaseAuthInvalidCredentialsException.
                    throw new Exception("Não há conta com este e-mail.");
                }
                if (!passwords.get(email).equals(password)) {
                    throw new Exception("A senha está incorreta.");
                }
                return users.get(email);
            }
        });
    }

    private interface Answer {
        FirebaseUser run() throws Exception;
    }

    private Task<AuthResult> answer(final Answer answer) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    final FirebaseUser user = answer.run();
                    currentUser = user;
                    source.setResult(new AuthResult() {
                        @Override
                        public FirebaseUser getUser() {
                            return user;
                        }
                    });
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }
}
