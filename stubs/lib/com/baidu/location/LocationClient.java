// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location): a device without location fixes.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers listeners and starts/stops like the SDK, but this device never gets a fix, so no
 * listener is ever called by the client itself.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Without fixes the settings change nothing. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix; none comes on this device. */
    public void requestLocation() {
    }
}
