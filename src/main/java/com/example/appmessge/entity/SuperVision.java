/*
 * Describes how one app is supervised on a child's device: its name, package, icon text, state,
 * limit mode, one limit string per weekday and remarks. It also has an in-memory check flag for
 * selection. Every stored value is a string or int set through plain accessors after the empty
 * constructor. toString chains the fifteen persisted fields with the three-character separator -,-
 * in declaration order, from Monday's limit to Sunday's, so a reader can split a line back into
 * fields by position.
 */
package com.example.appmessge.entity;

/**
 * 应用监管表
 * @ClassName SuperVision
 */
public class SuperVision {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 软件名称
     */
    private String appName;
    /*
     * 软件包名
     */
    private String appPack;
    /*
     * 软件图标
     */
    private String appIcon;
    /*
     * 软件状态
     */
    private String appState;
    /*
     * 限制模式
     */
    private String limitMode;
    /*
     * 周一限制
     */
    private String dayOne;
    /*
     * 周二限制
     */
    private String dayTwo;
    /*
     * 周三限制
     */
    private String dayThree;
    /*
     * 周四限制
     */
    private String dayFour;
    /*
     * 周五限制
     */
    private String dayFive;
    /*
     * 周六限制
     */
    private String daySix;
    /*
     * 周日限制
     */
    private String daySeven;
    /*
     * 备注
     */
    private String remarks;
    /*
     * 是否选中
     */
    private boolean check;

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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The package name is stored as given, and nothing here checks its form or uniqueness.
     */
    public String getAppPack() {
        return appPack;
    }

    public void setAppPack(String appPack) {
        this.appPack = appPack;
    }

    /**
     * The icon is held as a string, not an image.
     */
    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public String getLimitMode() {
        return limitMode;
    }

    public void setLimitMode(String limitMode) {
        this.limitMode = limitMode;
    }

    /**
     * The seven day limits are separate strings, dayOne for Monday through daySeven for Sunday,
     * with no format enforced.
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Defaults to false after construction, as any Java boolean field does.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SuperVision() {
    }

    /**
     * Fifteen fields joined by "-,-", as FileCacheUtil.getSuperVisionLists and the
     * per-app "<id>.txt" readers split them. check is not written.
     */
    @Override
    public String toString() {
        // With id 6, childId 1 and appName null, the line begins 6-,-1-,-null.
        return id + "-,-" + childId + "-,-" + appName + "-,-" + appPack + "-,-" + appIcon + "-,-" + appState + "-,-" + limitMode + "-,-" + dayOne + "-,-" + dayTwo + "-,-" + dayThree + "-,-" + dayFour + "-,-" + dayFive + "-,-" + daySix + "-,-" + daySeven + "-,-" + remarks;
    }
}
