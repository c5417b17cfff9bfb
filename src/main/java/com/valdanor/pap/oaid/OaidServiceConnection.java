/*
 * Connection used when binding the identifier service. On connect it starts a thread named
 * PAP_OAID that runs ServiceConnectedRunnable with this connection, and so its owner and callback,
 * together with the binder.
 */
package com.valdanor.pap.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdanor.pap.device.oaid.IdCallback;

/**
 * Hands the bound identifier service to its supplier. The binder call can block, so it runs off the
 * main thread.
 */
class OaidServiceConnection implements ServiceConnection {

    final HuaweiIdSupplier owner;

    final IdCallback callback;

    OaidServiceConnection(HuaweiIdSupplier owner, IdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        new Thread(new ServiceConnectedRunnable(this, service), "PAP_OAID").start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
