/*
 * Shares objects between screens through one process-wide map from keys to weak references. A
 * stored value lasts only while something else still holds a strong reference to it.
 */
package com.example.appmessge.Utils.myIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面间传数据（弱引用保存，不走 Intent）
 */
public class WeakDataHolder {

    private static WeakDataHolder instance;
    private Map<String, WeakReference<Object>> map = new HashMap<>();

    public static synchronized WeakDataHolder getInstance() {
        if (instance == null) {
            instance = new WeakDataHolder();
        }
        return instance;
    }

    public void saveData(String id, Object object) {
        // Saving again under the same id replaces the earlier entry.
        map.put(id, new WeakReference<>(object));
    }

    //取不到（没存或已被回收）时返回 null
    public Object getData(String id) {
        WeakReference<Object> reference = map.get(id);
        return reference == null ? null : reference.get();
    }
}
