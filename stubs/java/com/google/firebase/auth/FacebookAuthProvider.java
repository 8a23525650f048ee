// Stand-in for Firebase Auth's Facebook provider (com.google.firebase.auth), not served here.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
