// Stand-in for Firebase Auth's user (com.google.firebase.auth), not served here.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Always null here; Firebase returns the profile's name.
     */
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return null;
    }
}
