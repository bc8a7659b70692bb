// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location): the phone's own position.
package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the phone's location: once started, the client delivers the phone's position to the
 * registered listeners on the main looper, as the SDK does. The phone stands where the system
 * property stub.location says ("city,place", default "广州市,广州塔"), found by the geocoding
 * stand-in; a place it does not know gives no fix.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The stand-in has one position and no accuracy to choose: the settings change nothing. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts locating: the first fix follows. */
    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** Asks for a fix of a started client. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        final String[] where = System.getProperty("stub.location", "广州市,广州塔").split(",", 2);
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (!started || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.setLatitude(result.getLocation().latitude);
                location.setLongitude(result.getLocation().longitude);
                location.setCity(where[0]);
                location.setAddrStr(result.getAddress());
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        geoCoder.geocode(new GeoCodeOption().city(where[0]).address(where[1]));
    }
}
