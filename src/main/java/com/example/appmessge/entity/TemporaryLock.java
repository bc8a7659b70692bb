/*
 * Holds one temporary screen lock: its id, the linked child id, a lock time string, an int
 * duration, an int status, and start, end and creation time strings. Fields come in through the
 * 8-argument constructor or the setters. toString flattens them into one comma-separated line in
 * the same order as the constructor parameters.
 */
package com.example.appmessge.entity;

//临时锁屏的储存
public class TemporaryLock {

    private int id;//临时锁屏ID
    private int relevanceChildId;//孩子表的ID
    private String lockcreendata;//锁屏的时间
    /**
     * Duration is a bare int with no unit or range check here; its unit is whatever the writer
     * used, and a negative value is stored as given.
     */
    private int  lockscreenduration;//锁屏时间长度
    /**
     * The status is an int that is 0 after the empty constructor; nothing in this class limits it
     * to a fixed set of values.
     */
    private int lstatu;//状态
    private String startTime;//开始时间
    private String endtime;//结束时间
    private String  createDate;//创建时间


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

    public String getLockcreendata() {
        return lockcreendata;
    }

    public void setLockcreendata(String lockcreendata) {
        this.lockcreendata = lockcreendata;
    }

    public int getLockscreenduration() {
        return lockscreenduration;
    }

    public void setLockscreenduration(int lockscreenduration) {
        this.lockscreenduration = lockscreenduration;
    }

    public int getLstatu() {
        return lstatu;
    }

    public void setLstatu(int lstatu) {
        this.lstatu = lstatu;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    /**
     * Leaves id, child id, duration and status at 0 and all four strings null.
     */
    public TemporaryLock() {
        //空参构造
    }

    /**
     * The three int arguments and four of the five String arguments sit next to others of the same
     * type, so swapping them compiles and stores values in the wrong fields.
     */
    public TemporaryLock(int id, int relevanceChildId, String lockcreendata, int lockscreenduration, int lstatu, String startTime, String endtime, String createDate) {
        this.id = id;
        this.relevanceChildId = relevanceChildId;
        this.lockcreendata = lockcreendata;
        this.lockscreenduration = lockscreenduration;
        this.lstatu = lstatu;
        this.startTime = startTime;
        this.endtime = endtime;
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Example: id 1, child 2, lock time "a", duration 30, status 0, start "s", end "e",
        // created "c" gives "1,2,a,30,0,s,e,c". Null strings print as null, and commas inside a
        // string are not escaped.
        return id  + "," + relevanceChildId + ","  + lockcreendata
                + "," + lockscreenduration + "," + lstatu
                + "," + startTime + ","+ endtime
                + "," + createDate;

    }
}
