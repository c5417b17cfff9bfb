/*
 * Base for the OAID readers. A caller sets the context, calls load, and later reads getOaid. The
 * oaid and loaded fields are volatile because load may finish on a thread other than the caller's.
 */
package com.valdanor.pap.device.oaid;

import android.content.Context;

/**
 * Reads the device's OAID from one vendor's identifier service. setContext must come before load.
 */
public abstract class IdSupplier {

    protected volatile String oaid;

    // Set once an attempt has ended, whether or not it found an id.
    protected volatile boolean loaded;

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract String getOaid();

    public abstract void load(IdCallback callback);
}
