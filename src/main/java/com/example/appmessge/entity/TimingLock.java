/*
 * Holds one scheduled screen-lock record for a child device as a plain mutable bean, filled either
 * by the nine-argument constructor or by setters after the no-argument one, and read back through
 * getters. Start and end times and the creation date are kept as strings, while day, duration,
 * status and type are ints; nothing here parses, checks or converts them, so their format and
 * meaning are set by whoever fills the object. toString flattens all nine fields into one
 * comma-separated line in declaration order.
 */
package com.example.appmessge.entity;

//定时锁屏
public class TimingLock {
    private int id;          //定时锁屏编号id
    private int relevanceChildId;   //关联子机编号id
    private int lockcreenday;//锁屏日
    private int lockscreenduration;//锁屏时长
    private String startTime;//开始时间
    private String endtime;//结束时间
    private int lstatu;      //定时锁屏状态
    private int lockType;//锁屏类型
    private String createDate;//创建日期

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelevanceChildId() {
        return relevanceChildId;
    }

    public void setRelevanceChildId(int relevanceChildId) {
        this.relevanceChildId = relevanceChildId;
    }

    public int getLockcreenday() {
        return lockcreenday;
    }

    public void setLockcreenday(int lockcreenday) {
        this.lockcreenday = lockcreenday;
    }

    public int getLockscreenduration() {
        return lockscreenduration;
    }

    public void setLockscreenduration(int lockscreenduration) {
        this.lockscreenduration = lockscreenduration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getLstatu() {
        return lstatu;
    }

    public void setLstatu(int lstatu) {
        this.lstatu = lstatu;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Leaves every int field at 0 and every String at null, so a record that is only partly set
     * still prints those defaults.
     */
    public TimingLock() {
    }

    /**
     * Arguments follow the same order toString prints, so new TimingLock(1, 5, 2, 30, "08:00",
     * "09:00", 0, 1, d) prints as 1,5,2,30,08:00,09:00,0,1, followed by d.
     */
    public TimingLock(int id, int relevanceChildId, int lockcreenday, int lockscreenduration, String startTime, String endtime, int lstatu, int lockType, String createDate) {
        this.id = id;
        this.relevanceChildId = relevanceChildId;
        this.lockcreenday = lockcreenday;
        this.lockscreenduration = lockscreenduration;
        this.startTime = startTime;
        this.endtime = endtime;
        this.lstatu = lstatu;
        this.lockType = lockType;
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // The empty-string concatenations add nothing to the output; ints print as decimals and
        // unset strings as null, and commas inside a string field are not escaped, so such a value
        // adds extra parts to the line.
        return id + "" + "," + relevanceChildId + "" + "," + lockcreenday + "" + "," + lockscreenduration + "" + "," + startTime + "," + endtime + "," + lstatu + "" + "," + lockType + "" + "," + createDate;
    }

}
