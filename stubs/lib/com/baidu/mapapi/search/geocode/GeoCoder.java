// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode): answers from the small table in Places.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers like Baidu's geocoding service, but from the place table in Places; results reach the
 * listener later on the main looper, as the SDK's do.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** City + address -> coordinates; RESULT_NOT_FOUND when no place of the table matches. */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = Places.geocode(option.city, option.address);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    /** Frees the instance: results still on their way are dropped. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
