// Stand-in for Firebase Auth's credential (com.google.firebase.auth), not served here: a provider
// and the token it gave.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
