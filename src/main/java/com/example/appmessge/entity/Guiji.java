/*
 * Plain data holder for one point of a location track: when it was taken, the address text and its
 * latitude and longitude, with getters, setters and a no-argument constructor.
 */
package com.example.appmessge.entity;

/**
 * 轨迹表
 * @ClassName Guiji
 */
public class Guiji {

    /*
     * 定位时间
     */
    private String positiondata;
    /*
     * 具体位置
     */
    private String specificLocation;
    /*
     * 纬度
     */
    private double alatitude;
    /*
     * 经度
     */
    private double alongitude;

    public String getPositiondata() {
        return positiondata;
    }

    public void setPositiondata(String positiondata) {
        this.positiondata = positiondata;
    }

    public String getSpecificLocation() {
        return specificLocation;
    }

    public void setSpecificLocation(String specificLocation) {
        this.specificLocation = specificLocation;
    }

    /**
     * Coordinates are doubles, unlike the time and place, which are kept as text; no toString is
     * defined, so it has no comma-joined form.
     */
    public double getAlatitude() {
        return alatitude;
    }

    public void setAlatitude(double alatitude) {
        this.alatitude = alatitude;
    }

    public double getAlongitude() {
        return alongitude;
    }

    public void setAlongitude(double alongitude) {
        this.alongitude = alongitude;
    }

    public Guiji() {
    }
}
