/*
 * Carries eighteen String slots in pairs, a list slot and a single-item slot for each of nine
 * kinds of record: positions, timing rules, app use time, timed locks, temporary locks, child
 * table rows, ELE entries, supervision and integral details. Every slot is a plain String, so
 * whatever format the caller puts in travels unchanged, and nothing here parses or checks it. An
 * instance is filled either by the 18-argument constructor or by the empty constructor plus
 * setters. toString renders every slot.
 */
package com.example.appmessge.entity;

/**
 * No field has a number or collection type; even a "List" slot is one String, so a writer holding
 * several records must encode them into that string and the reader must split them back out.
 */
public class ReturnDatePack {

    /**
     * The slots are declared as list/single pairs in the same order as the constructor parameters
     * and the toString output; a new kind added in that same spot in all three keeps them lined
     * up.
     */
    private String realTimePositioningList;//实时定位列表
    private String realTimePositioning;//单个实时定位
    private String timeControlList;//定时规则列表
    private String timeControl;//定时规则的单个设置
    private String nowAppUseTimeList;//app使用时间的列表
    private String nowAppUseTime;//单个app使用时间
    private String timingLockList;//定时锁屏列表
    private String timingLock;//单个定时锁屏
    private String temporaryLockList;//多个临时锁屏
    private String temporaryLock;//单个临时锁屏
    private String childTableList;//Table表列表
    private String childTable;//单个Table表
    private String nowEleList;//多个ELE列表
    private String nowEle;//单个ELE
    private String superVisionList;//监察的列表
    private String superVision;//单个监察
    private String integralDetailsList;//积分详情列表
    private String integralDetails;//单个积分详情



    public String getRealTimePositioningList() {
        return realTimePositioningList;
    }

    public void setRealTimePositioningList(String realTimePositioningList) {
        this.realTimePositioningList = realTimePositioningList;
    }

    public String getRealTimePositioning() {
        return realTimePositioning;
    }

    public void setRealTimePositioning(String realTimePositioning) {
        this.realTimePositioning = realTimePositioning;
    }

    public String getTimeControlList() {
        return timeControlList;
    }

    public void setTimeControlList(String timeControlList) {
        this.timeControlList = timeControlList;
    }

    public String getTimeControl() {
        return timeControl;
    }

    public void setTimeControl(String timeControl) {
        this.timeControl = timeControl;
    }

    public String getNowAppUseTimeList() {
        return nowAppUseTimeList;
    }

    public void setNowAppUseTimeList(String nowAppUseTimeList) {
        this.nowAppUseTimeList = nowAppUseTimeList;
    }

    public String getNowAppUseTime() {
        return nowAppUseTime;
    }

    public void setNowAppUseTime(String nowAppUseTime) {
        this.nowAppUseTime = nowAppUseTime;
    }

    public String getTimingLockList() {
        return timingLockList;
    }

    public void setTimingLockList(String timingLockList) {
        this.timingLockList = timingLockList;
    }

    public String getTimingLock() {
        return timingLock;
    }

    public void setTimingLock(String timingLock) {
        this.timingLock = timingLock;
    }


    public String getTemporaryLockList() {
        return temporaryLockList;
    }

    public void setTemporaryLockList(String temporaryLockList) {
        this.temporaryLockList = temporaryLockList;
    }

    public String getTemporaryLock() {
        return temporaryLock;
    }

    public void setTemporaryLock(String temporaryLock) {
        this.temporaryLock = temporaryLock;
    }

    public String getChildTableList() {
        return childTableList;
    }

    public void setChildTableList(String childTableList) {
        this.childTableList = childTableList;
    }

    public String getChildTable() {
        return childTable;
    }

    public void setChildTable(String childTable) {
        this.childTable = childTable;
    }

    public String getNowEleList() {
        return nowEleList;
    }

    public void setNowEleList(String nowEleList) {
        this.nowEleList = nowEleList;
    }

    public String getNowEle() {
        return nowEle;
    }

    public void setNowEle(String nowEle) {
        this.nowEle = nowEle;
    }

    public String getSuperVisionList() {
        return superVisionList;
    }

    public void setSuperVisionList(String superVisionList) {
        this.superVisionList = superVisionList;
    }

    public String getSuperVision() {
        return superVision;
    }

    public void setSuperVision(String superVision) {
        this.superVision = superVision;
    }

    public String getIntegralDetailsList() {
        return integralDetailsList;
    }

    public void setIntegralDetailsList(String integralDetailsList) {
        this.integralDetailsList = integralDetailsList;
    }

    public String getIntegralDetails() {
        return integralDetails;
    }

    public void setIntegralDetails(String integralDetails) {
        this.integralDetails = integralDetails;
    }

    /**
     * Takes all eighteen slots by position, list slot before single slot for each kind. Every
     * parameter is a String, so two arguments passed in the wrong order still compile and quietly
     * land in each other's slots. Null arguments are stored as given.
     */
    public ReturnDatePack(String realTimePositioningList, String realTimePositioning, String timeControlList, String timeControl, String nowAppUseTimeList, String nowAppUseTime, String timingLockList, String timingLock, String temporaryLockList, String temporaryLock, String childTableList, String childTable, String nowEleList, String nowEle, String superVisionList, String superVision, String integralDetailsList, String integralDetails) {
        this.realTimePositioningList = realTimePositioningList;
        this.realTimePositioning = realTimePositioning;
        this.timeControlList = timeControlList;
        this.timeControl = timeControl;
        this.nowAppUseTimeList = nowAppUseTimeList;
        this.nowAppUseTime = nowAppUseTime;
        this.timingLockList = timingLockList;
        this.timingLock = timingLock;
        this.temporaryLockList = temporaryLockList;
        this.temporaryLock = temporaryLock;
        this.childTableList = childTableList;
        this.childTable = childTable;
        this.nowEleList = nowEleList;
        this.nowEle = nowEle;
        this.superVisionList = superVisionList;
        this.superVision = superVision;
        this.integralDetailsList = integralDetailsList;
        this.integralDetails = integralDetails;

    }


    /**
     * Leaves every slot null until a setter runs; toString then prints each one as the word null
     * inside the quotes, for example realTimePositioningList='null'.
     */
    public ReturnDatePack() {
        //空参构造
    }

    /**
     * Prints each slot as name='value' with no escaping, so quotes or commas inside a value are
     * copied as is. A pack whose only set slot is timeControl = "1,2" prints timeControl='1,2'
     * among seventeen other slots showing 'null'.
     */
    @Override
    public String toString() {
        return "ReturnDatePack{" +
                "realTimePositioningList='" + realTimePositioningList + '\'' +
                ", realTimePositioning='" + realTimePositioning + '\'' +
                ", timeControlList='" + timeControlList + '\'' +
                ", timeControl='" + timeControl + '\'' +
                ", nowAppUseTimeList='" + nowAppUseTimeList + '\'' +
                ", nowAppUseTime='" + nowAppUseTime + '\'' +
                ", timingLockList='" + timingLockList + '\'' +
                ", timingLock='" + timingLock + '\'' +
                ", temporaryLockList='" + temporaryLockList + '\'' +
                ", temporaryLock='" + temporaryLock + '\'' +
                ", childTableList='" + childTableList + '\'' +
                ", childTable='" + childTable + '\'' +
                ", nowEleList='" + nowEleList + '\'' +
                ", nowEle='" + nowEle + '\'' +
                ", superVisionList='" + superVisionList + '\'' +
                ", superVision='" + superVision + '\'' +
                ", integralDetailsList='" + integralDetailsList + '\'' +
                ", integralDetails='" + integralDetails + '\'' +
                '}';
    }
}
