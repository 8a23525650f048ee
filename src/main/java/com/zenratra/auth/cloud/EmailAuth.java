/*
 * Wraps Firebase Authentication's email/password operations and the current-user lookup as static
 * calls. Register and sign-in start an asynchronous Firebase task and return at once; a completion
 * listener later reports the outcome through AuthCallback. Password reset reports nothing back.
 * Sign-out and the current-user lookup act synchronously on the shared FirebaseAuth instance.
 */
package com.zenratra.auth.cloud;

import androidx.annotation.NonNull;

import com.zenratra.auth.entity.OrderExtras;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * email 注册和登录
 */
public class EmailAuth {
    /**
     * 注册，必须是没有注册过的邮箱
     *
     * @param email    用户邮箱
     * @param password 用户密码
     */
    public static void registerWithEmail(@NonNull String email, @NonNull String password, @NonNull AuthCallback callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The listener fires once the task finishes. A successful registration
                        // also leaves the new user signed in, so getCurrentUser2 returns that user
                        // afterwards.
                        if (task.isSuccessful()) {
                            //注册成功
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            //注册失败
                            if (callback != null) {
                                // On failure, the message of the task's exception is passed on as
                                // the failure reason.
                                callback.onFailure(task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 重置密码
     *
     * @param email 用户邮箱
     */
    public static void sendPasswordReset(@NonNull String email) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Only failures are logged; success produces no output and no callback.
                if (!task.isSuccessful()) {
                    LogUtils.e("sendPasswordResetEmail failed: " + task.getException());
                }
            }
        });
    }

    /**
     * 用户登录
     *
     * @param email    邮箱
     * @param password 密码
     */
    public static void signInWithEmail(@NonNull String email, @NonNull String password, @NonNull AuthCallback callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Success means Firebase now holds this user as current, which
                        // UserDatabase relies on for users/<uid> reads and writes.
                        if (task.isSuccessful()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    public static void signOut2() {
        // Clears only the Firebase session; the facade handles the provider sign-outs separately.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Builds an OrderExtras view of the signed-in user, or returns null when nobody is signed in.
     */
    public static OrderExtras getCurrentUser2() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser == null) {
            return null;
        }
        OrderExtras orderExtras = new OrderExtras();
        // The fields are reused for user data: appId holds the uid, channel the display name,
        // token the email and remark the phone number. Any of the last three may be null if the
        // account lacks that value.
        orderExtras.appId = firebaseUser.getUid();

        orderExtras.channel = firebaseUser.getDisplayName();
        orderExtras.token = firebaseUser.getEmail();
        orderExtras.remark = firebaseUser.getPhoneNumber();

        return orderExtras;
    }
}
