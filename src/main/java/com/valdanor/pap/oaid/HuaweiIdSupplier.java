package com.valdanor.pap.oaid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valdanor.pap.device.oaid.IdCallback;
import com.valdanor.pap.device.oaid.IdSupplier;
import com.valdanor.pap.util.PapLogger;

public class HuaweiIdSupplier extends IdSupplier {

    // Reads the OAID from the bound identifier service and reports it
    void handleBinder(final IBinder iBinder, final IdCallback callback) {
        try {
            IdServiceProxy proxy = IdServiceProxy.Stub.asInterface(iBinder);
            oaid = proxy.getOaid();
            if (callback != null) {
                callback.onResult(oaid);
            }
            PapLogger.i("Identifier", oaid);
        } catch (Throwable throwable) {
            PapLogger.e("Identifier", throwable.getMessage());
            // A failed read is reported too, with no id, so the caller is not left waiting.
            if (callback != null) {
                callback.onResult(null);
            }
        }

        loaded = true;
    }

    private void bindService(Context context, IdCallback callback) {
        OaidServiceConnection conn = new OaidServiceConnection(this, callback);
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        boolean bound = false;
        try {
            // Binding is asynchronous; the result arrives later through the connection.
            bound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception exception) {
            PapLogger.e("Identifier", exception.getMessage());
        }
        // Without the service there is no result, and the caller hears null at once.
        if (!bound && callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public String getOaid() {
        // Holds a value only after handleBinder has run.
        return oaid;
    }

    @Override
    public void load(IdCallback callback) {
        bindService(context, callback);
    }
}
