/*
 * Plain data holder for one child's weekly app usage limit: a time value per weekday held as text,
 * plus id, child id, remark and creation date. It has getters, setters and a no-argument
 * constructor, and toString gives the comma-joined line form used for caching.
 */
package com.example.appmessge.entity;

/**
 * APP总使用时长限制表
 * @ClassName AppLimitType
 */
public class AppLimitType {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 周一时长
     */
    private String dayOne;
    /*
     * 周二时长
     */
    private String dayTwo;
    /*
     * 周三时长
     */
    private String dayThree;
    /*
     * 周四时长
     */
    private String dayFour;
    /*
     * 周五时长
     */
    private String dayFive;
    /*
     * 周六时长
     */
    private String daySix;
    /*
     * 周日时长
     */
    private String daySeven;
    /*
     * 备注
     */
    private String remark;
    /*
     * 创建日期
     */
    private String createDate;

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

    /**
     * Day fields run from dayOne for Monday to daySeven for Sunday; each is stored as a String,
     * not a number.
     */
    public String getDayOne() {
        return dayOne;
    }

    public void setDayOne(String dayOne) {
        this.dayOne = dayOne;
    }

    public String getDayTwo() {
        return dayTwo;
    }

    public void setDayTwo(String dayTwo) {
        this.dayTwo = dayTwo;
    }

    public String getDayThree() {
        return dayThree;
    }

    public void setDayThree(String dayThree) {
        this.dayThree = dayThree;
    }

    public String getDayFour() {
        return dayFour;
    }

    public void setDayFour(String dayFour) {
        this.dayFour = dayFour;
    }

    public String getDayFive() {
        return dayFive;
    }

    public void setDayFive(String dayFive) {
        this.dayFive = dayFive;
    }

    public String getDaySix() {
        return daySix;
    }

    public void setDaySix(String daySix) {
        this.daySix = daySix;
    }

    public String getDaySeven() {
        return daySeven;
    }

    public void setDaySeven(String daySeven) {
        this.daySeven = daySeven;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Empty constructor so an instance can be built first and filled field by field through the
     * setters.
     */
    public AppLimitType() {
    }

    /**
     * Read back by FileCacheUtil.getAppLimitType/getAppLimitTypes: eleven fields joined
     * by "," in this order.
     */
    @Override
    public String toString() {
        // Values must not hold ',' since nothing is escaped; a null String field is written as the
        // text 'null'.
        return id + "," + childId + "," + dayOne + "," + dayTwo + "," + dayThree + "," + dayFour + "," + dayFive + "," + daySix + "," + daySeven + "," + remark + "," + createDate;
    }
}
