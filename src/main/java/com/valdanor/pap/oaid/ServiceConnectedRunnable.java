/*
 * Carries a bound service's binder to the connection's owner. When run, it hands the binder and
 * the connection's callback to handleBinder, on whatever thread runs it.
 */
package com.valdanor.pap.oaid;

import android.os.IBinder;

class ServiceConnectedRunnable implements Runnable {

    final OaidServiceConnection connection;

    final IBinder binder;

    ServiceConnectedRunnable(OaidServiceConnection connection, IBinder service) {
        this.connection = connection;
        this.binder = service;
    }

    @Override
    public void run() {
        connection.owner.handleBinder(binder, connection.callback);
    }
}
