/*
 * Carries one record of how long a child has used one app: name, type, usage time and creation
 * date, all set through plain accessors. toString flattens the six fields into a comma-joined line
 * in declaration order for the cache reader.
 */
package com.example.appmessge.entity;

/**
 * APP当前使用时长表
 * @ClassName NowAppUseTime
 */
public class NowAppUseTime {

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
     * 软件类型
     */
    private String appType;
    /*
     * 使用时长
     */
    private String useTime;
    /*
     * 创建日期
     */
    private String createTime;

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

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getUseTime() {
        return useTime;
    }

    /**
     * Usage time is stored as the string given, with no unit or format enforced here.
     */
    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public NowAppUseTime() {
    }

    /**
     * Read back by FileCacheUtil.getNowAppUseTimeLists: six fields joined by ",".
     */
    @Override
    public String toString() {
        // With id 4, childId 9 and appName null, the line starts 4,9,null.
        return id + "," + childId + "," + appName + "," + appType + "," + useTime + "," + createTime;
    }
}
