/*
 * Binder client for the identifier service. Stub.asInterface wraps a remote IBinder in a proxy
 * whose getOaid sends one transaction tagged with DESCRIPTOR and reads back a single string.
 */
package com.valdanor.pap.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the vendor's identifier service, spoken over its binder.
 */
public interface IdServiceProxy {

    /**
     * Written as the interface token of each call; the receiving stub compares it with its own
     * descriptor.
     */
    String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    /**
     * The service dispatches on this code; FIRST_CALL_TRANSACTION is the lowest code open to user
     * transactions.
     */
    int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

    String getOaid() throws RemoteException;

    class Stub {

        public static IdServiceProxy asInterface(final IBinder remote) {
            // A null binder gives a null proxy, so callers must check the result before using it.
            if (remote == null) {
                return null;
            }
            return new IdServiceProxy() {
                @Override
                public String getOaid() throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        remote.transact(TRANSACTION_GET_OAID, data, reply, 0);
                        // The reply carries the service's exception, if any, before the id.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        // Both parcels come from a pool and go back in finally, even when transact
                        // or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
            };
        }
    }
}
