/*
 * Holds one location fix for a child record: its own id, the linked child id, a time string, an
 * address string, and latitude and longitude as doubles. Values come in only through the setters,
 * and toString joins all six fields with commas in declaration order.
 */
package com.example.appmessge.entity;

/*实时定位功能*/
public class Realtimepositioning {
    private int id;//id
    private int pelevanceChildId;//children id
    private String positiondatatime;//定位日期与时间
    private String positionAddr;//定位的地址
    private double alatitude;//纬度
    private double alongitude;//经度

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPelevanceChildId() {
        return pelevanceChildId;
    }

    public void setPelevanceChildId(int pelevanceChildId) {
        this.pelevanceChildId = pelevanceChildId;
    }

    public String getPositiondatatime() {
        return positiondatatime;
    }

    public void setPositiondatatime(String positiondatatime) {
        this.positiondatatime = positiondatatime;
    }

    public String getPositionAddr() {
        return positionAddr;
    }

    public void setPositionAddr(String positionAddr) {
        this.positionAddr = positionAddr;
    }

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

    /**
     * Each statement assigns a field to itself, so a new instance starts with both ids at 0, both
     * strings null and both coordinates 0.0 until the setters run.
     */
    public Realtimepositioning() {
        id = id;
        pelevanceChildId = pelevanceChildId;
        positiondatatime = positiondatatime;
        positionAddr = positionAddr;
        alatitude = alatitude;
        alongitude = alongitude;
    }

    @Override
    public String toString() {
        // Example: id 3, child 7, time "t", address "a", latitude 30.5, longitude 120.1 gives
        // "3,7,t,a,30.5,120.1". A null string prints as null, and a comma inside the address is
        // not escaped, so it adds an extra separator.
        return id + ","  + pelevanceChildId + "," + positiondatatime
                + "," + positionAddr + "," + alatitude
                + "," + alongitude;

    }
}
