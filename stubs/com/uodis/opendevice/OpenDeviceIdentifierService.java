/*
 * Stand-in for the device's identifier service (Huawei's): a Binder that answers getOaid with the id
 * it was given. A run registers it with Robolectric's bindService.
 */
package com.uodis.opendevice;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class OpenDeviceIdentifierService extends Binder {

    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    private final String mOaid;

    public OpenDeviceIdentifierService(String oaid) {
        mOaid = oaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only getOaid is answered; the real service also answers isOaidTrackLimited, which falls
        // to Binder here.
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(mOaid);
        return true;
    }
}
