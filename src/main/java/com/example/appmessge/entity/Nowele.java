/*
 * Snapshot of a child device's state: battery level, the app in front, an update time and an int
 * state, all reached through plain accessors. toString writes the six values as one comma-joined
 * line in field order.
 */
package com.example.appmessge.entity;

/**
 * 孩子端当前电量状态表
 * @ClassName Nowele
 */
public class Nowele {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 电量
     */
    private int ele;
    /*
     * 当前应用
     */
    private String nowapp;
    /*
     * 更新时间
     */
    private String updateTime;
    /*
     * 状态
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public int getEle() {
        return ele;
    }

    /**
     * The battery level is stored unchecked, with no range enforced, and an unset value reads 0.
     */
    public void setEle(int ele) {
        this.ele = ele;
    }

    public String getNowapp() {
        return nowapp;
    }

    public void setNowapp(String nowapp) {
        this.nowapp = nowapp;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Nowele() {
    }

    /**
     * Read back by FileCacheUtil.getNowEleLists: six fields joined by ",".
     */
    @Override
    public String toString() {
        // For id 1, childId 2 and ele 80, the line begins 1,2,80.
        return id + "," + childId + "," + ele + "," + nowapp + "," + updateTime + "," + state;
    }
}
