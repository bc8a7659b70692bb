// Place table of the geocoding stand-in (stands in for Baidu's geocoding server data): a few places in three cities.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

final class Places {

    // city, place name, full address, latitude, longitude (BD-09 coordinates)
    private static final Object[][] PLACES = {
            {"北京市", "天安门", "北京市东城区东长安街天安门", 39.915119, 116.403963},
            {"北京市", "故宫博物院", "北京市东城区景山前街4号", 39.924091, 116.403414},
            {"北京市", "中关村", "北京市海淀区中关村大街27号", 39.984120, 116.318090},
            {"北京市", "国贸", "北京市朝阳区建国门外大街1号", 39.914452, 116.466624},
            {"上海市", "外滩", "上海市黄浦区中山东一路", 31.246066, 121.497210},
            {"上海市", "东方明珠", "上海市浦东新区世纪大道1号", 31.245414, 121.506377},
            {"上海市", "人民广场", "上海市黄浦区人民大道", 31.238068, 121.482346},
            {"上海市", "静安寺", "上海市静安区南京西路1686号", 31.229699, 121.455901},
            {"广州市", "广州塔", "广州市海珠区阅江西路222号", 23.112223, 113.331084},
            {"广州市", "天河体育中心", "广州市天河区天河路299号", 23.143486, 113.331393},
            {"广州市", "越秀公园", "广州市越秀区解放北路988号", 23.145418, 113.274254},
    };

    private Places() {
    }

    /**
     * The first place of the city (matched either way round, so "北京" finds "北京市") whose name
     * occurs in address or whose full address contains it; RESULT_NOT_FOUND if there is none.
     */
    static GeoCodeResult geocode(String city, String address) {
        for (Object[] p : PLACES) {
            String pCity = (String) p[0];
            String pName = (String) p[1];
            String pAddress = (String) p[2];
            boolean cityMatches = city == null || pCity.contains(city) || city.contains(pCity);
            if (cityMatches && address != null && (address.contains(pName) || pAddress.contains(address))) {
                return new GeoCodeResult(new LatLng((Double) p[3], (Double) p[4]), pAddress);
            }
        }
        return new GeoCodeResult(null, address);
    }
}
