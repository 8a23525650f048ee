// Stand-in for Firebase Auth (com.google.firebase.auth), a sign-in service not served here: a plain
// one on this device. Email accounts live in memory (an account is made once, its password checked
// at sign-in); a Google or Facebook credential signs its provider's account in; no mail is sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return new Task<>(null, new Exception("The email address is already in use by another account."));
        }
        passwords.put(email, password);
        return signIn(email, email);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return new Task<>(null, new Exception("The email or the password is wrong."));
        }
        return signIn(email, email);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        return new Task<>(null, passwords.containsKey(email) ? null : new Exception("There is no user with this email."));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.provider + ":" + credential.token, null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    private Task<AuthResult> signIn(String account, String email) {
        FirebaseUser user = users.get(account);
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
            users.put(account, user);
        }
        currentUser = user;
        return new Task<AuthResult>(new AuthResult() {
        }, null);
    }
}
