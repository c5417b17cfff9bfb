/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): why a load or a play failed.
 */
package com.anythink.core.api;

public class AdError {

    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getFullErrorInfo() {
        return "code[" + mCode + "], desc[" + mDesc + "]";
    }

    public String printStackTrace() {
        return getFullErrorInfo();
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
