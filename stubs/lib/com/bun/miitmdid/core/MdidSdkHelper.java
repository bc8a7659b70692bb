// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid), answering like a phone without OAID support.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** InitSdk's "device not supported" code (the SDK's INIT_ERROR_DEVICE_NOSUPPORT). */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Takes the app's certificate; the stand-in keeps nothing and reports it accepted. */
    public static boolean InitCert(Context context, String certContent) {
        return true;
    }

    /**
     * This device has no OAID service: returns the "device not supported" code and never calls
     * the listener, as the SDK does for that code.
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
