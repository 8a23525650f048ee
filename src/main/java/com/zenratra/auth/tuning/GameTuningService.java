/*
 * Defines a Binder interface for a game tuning service and the client side of its transport.
 * Stub.asInterface returns the local object when the binder lives in this process. Otherwise it
 * wraps the binder in a Proxy whose methods each marshal their argument into a Parcel, send one
 * synchronous transaction, rethrow any remote exception and read back an int result. The interface
 * token and transaction codes must match what the service side expects.
 */
package com.zenratra.auth.tuning;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GameTuningService extends IInterface {
    abstract class Stub extends Binder implements GameTuningService {
        /**
         * Returns null for a null binder. queryLocalInterface finds an object only when the
         * service is in the same process; a local object that is not a GameTuningService also
         * falls through to a new Proxy.
         */
        public static GameTuningService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.enhance.gameservice.IGameTuningService");
            if (iin != null && (iin instanceof GameTuningService)) {
                return (GameTuningService) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements GameTuningService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int setPerformanceLevel(int level) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws; the result is read only after that check.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    // The token written first lets the receiving side verify that the caller
                    // targets this interface before it reads the int.
                    data.writeInterfaceToken("com.enhance.gameservice.IGameTuningService");
                    data.writeInt(level);
                    // Code 1 with flags 0 makes a blocking call that waits for the reply parcel.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int setTuningMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.enhance.gameservice.IGameTuningService");
                    data.writeInt(mode);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int getTuningState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.enhance.gameservice.IGameTuningService");
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int setBoostEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.enhance.gameservice.IGameTuningService");
                    // Binder carries the boolean as an int: true becomes 1, false 0.
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int setThrottleLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.enhance.gameservice.IGameTuningService");
                    data.writeInt(level);
                    // This method uses code 2 although it is declared last; the codes are 1
                    // performance level, 2 throttle level, 3 tuning mode, 4 tuning state, 5 boost,
                    // and each must stay unique.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    int setPerformanceLevel(int level) throws RemoteException;

    int setTuningMode(int mode) throws RemoteException;

    int getTuningState() throws RemoteException;

    int setBoostEnabled(boolean enabled) throws RemoteException;

    int setThrottleLevel(int level) throws RemoteException;
}
