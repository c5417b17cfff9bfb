/*
 * A single-method callback; HuaweiIdSupplier calls it with null when no id could be read.
 */
package com.valdanor.pap.device.oaid;

/**
 * Receives the OAID once a supplier has read it.
 */
public interface IdCallback {
    void onResult(String oaid);
}
