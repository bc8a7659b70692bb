/*
 * Gson model for one province: its name is the picker's display text, and each city carries its
 * list of districts.
 */
package com.example.appmessge.bean.gerenzhongxin.util;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省份（Gson 解析）：
 * {"name":"省","cityList":[{"name":"市","area":["区",...]},...]}
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Left null when the entry has no cityList.
     */
    private List<CityBean> cityList;

    //选择器里显示的省份名
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Static, so Gson can create cities without an enclosing province instance.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
