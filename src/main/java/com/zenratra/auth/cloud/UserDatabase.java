/*
 * Reads and writes Firebase Realtime Database values at the path nodeName/nodeUserName, with
 * helpers that target users/<uid> for the signed-in Firebase user. Reads use one-shot listeners
 * that pass the raw or class-converted value to DataCallback. Writes first check the network and
 * the arguments, then submit setValue and report completion to WriteCallback. The current-user
 * versions look up the uid from FirebaseAuth and return early with an error when nobody is signed
 * in, so a sign-in must have completed first.
 */
package com.zenratra.auth.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.ads.api.utils.NetworkUtils;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class UserDatabase {
    public static void readData(@NonNull String nodeName, @NonNull String nodeUserName, @NonNull DataCallback callback) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference reference = firebaseDatabase.getReference(nodeName);
        DatabaseReference child = reference.child(nodeUserName);
        // A single-value listener fires once with the current data and then detaches, so callers
        // get one answer, not live updates.
        child.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // getValue returns null when nothing is stored at the path, so a missing entry
                    // arrives as onSuccess(null), not as an error.
                    Object value = dataSnapshot.getValue();
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                    if (callback != null) {
                        // 204 is this class's code for an exception here. Because the success
                        // callback is called inside the try, an exception thrown by the caller's
                        // onSuccess also ends up here as onError.
                        callback.onError(204, ex.getMessage());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (callback != null) {
                    // On cancellation, for example when database rules deny access, the Firebase
                    // DatabaseError code and message are passed through unchanged.
                    callback.onError(databaseError.getCode(), databaseError.getMessage());
                }
            }
        });
    }

    public static <T> void readDataAs(@NonNull String nodeName, @NonNull String nodeUserName, @NonNull Class<T> eventType, @NonNull DataCallback callback) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference reference = firebaseDatabase.getReference(nodeName);
        DatabaseReference child = reference.child(nodeUserName);
        child.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Converts the snapshot with Firebase's class mapping. A value that does not
                    // fit eventType throws and is reported as 204.
                    Object value = dataSnapshot.getValue(eventType);
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                    if (callback != null) {
                        callback.onError(204, ex.getMessage());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (callback != null) {
                    callback.onError(databaseError.getCode(), databaseError.getMessage());
                }
            }
        });
    }

    public static <T> void readCurrentData(@NonNull DataCallback callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // 202 means there is no signed-in user or the uid is empty; no database call is made.
        if (firebaseUser == null || TextUtils.isEmpty(firebaseUser.getUid())) {
            if (callback != null) {
                callback.onError(202, "current user not sign in");
            }
            return;
        }
        // Example: a signed-in user with uid "abc" reads users/abc.
        readData("users", firebaseUser.getUid(), callback);
    }

    public static <T> void readCurrentDataAs(@NonNull Class<T> eventType, @NonNull DataCallback callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser == null || TextUtils.isEmpty(firebaseUser.getUid())) {
            if (callback != null) {
                callback.onError(202, "current user not sign in");
            }
            return;
        }
        readDataAs("users", firebaseUser.getUid(), eventType, callback);
    }

    public static boolean writeData(@NonNull String nodeName, @NonNull String nodeUserName, @NonNull Object content, @NonNull WriteCallback callback) {
        // The network check comes first, so when offline the callback fails at once and nothing is
        // submitted.
        if (!NetworkUtils.isNetworkAvailable(SdkInitializer.app)) {
            LogUtils.e("writeConfigs error, network is unavailable");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        // Guards against empty keys and null content despite the @NonNull annotations, which are
        // not enforced at runtime.
        if (TextUtils.isEmpty(nodeName) || TextUtils.isEmpty(nodeUserName) || content == null) {
            LogUtils.e("writeConfigs error, method params is null");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        try {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference reference = firebaseDatabase.getReference(nodeName);
            DatabaseReference databaseReference = reference.child(nodeUserName);
            // setValue replaces everything under the path with content, so any child not present
            // in content is removed.
            databaseReference.setValue(content)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        }
                    });
            // True only means the write was submitted; success or failure arrives later through
            // the listener.
            return true;
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
            if (callback != null) {
                callback.onFailure();
            }
        }
        return false;
    }

    public static boolean writeCurrentData(@NonNull Object content, @NonNull WriteCallback callback) {
        FirebaseAuth firebaseAuth2 = FirebaseAuth.getInstance();
        FirebaseUser currentUser =firebaseAuth2.getCurrentUser();
        // Without a signed-in user that has a uid, the method fails at once and returns false.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
            LogUtils.e("writeCurrentUserConfigs error, user not sign in");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        // Writes to users/<uid>, the same path readCurrentData reads, so data written here can be
        // read back there.
        return writeData("users", currentUser.getUid(), content, callback);
    }
}
