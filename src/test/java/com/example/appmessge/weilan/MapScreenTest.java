package com.example.appmessge.weilan;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.example.appmessge.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the location screens' tests: their dialogs, wheels and maps. */
public abstract class MapScreenTest extends AppTest {

    /** Loads the parent again after the store changed: the cached parent and the load mark go first. */
    protected void reload(String mobile) {
        context.deleteFile(mobile + "patriarch.txt");
        context.getSharedPreferences(mobile + "data", android.content.Context.MODE_PRIVATE).edit().putInt("loadIndex", 0).commit();
        loginAndLoad(mobile);
    }

    /** The newest dialog on screen holding the view, or null. */
    protected Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    protected String text(Dialog d, int viewId) {
        return ((TextView) d.findViewById(viewId)).getText().toString();
    }

    /** Taps a wheel (EasyPickerView, PickerView) rows items below its centre (above when negative) at x, and lets it roll. */
    protected void tapWheel(View wheel, float xFraction, int rows) {
        float x = wheel.getWidth() * xFraction;
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle(1500);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Overlay> List<T> drawn(BaiduMap map, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (type.isInstance(o)) out.add((T) o);
        return out;
    }
}
