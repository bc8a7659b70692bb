/*
 * Plain data holder for one delay rule of a child: its grade, an on/off flag, a name, a points
 * number and the minutes of delay, with getters, setters, a no-argument constructor and a
 * space-joined toString.
 */
package com.example.appmessge.entity;

/**
 * 延时规则表
 * @ClassName Extend
 */
public class Extend {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 等级
     */
    private String grade;
    /*
     * 规则是否开启
     */
    private int yesOrNo;
    /*
     * 规则名
     */
    private String name;
    /*
     * 积分
     */
    private int number;
    /*
     * 延时分钟
     */
    private String extendMin;
    /*
     * 创建时间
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getYesOrNo() {
        return yesOrNo;
    }

    public void setYesOrNo(int yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Minutes are kept as text while the points value is an int.
     */
    public String getExtendMin() {
        return extendMin;
    }

    public void setExtendMin(String extendMin) {
        this.extendMin = extendMin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Empty constructor; fields are filled through the setters.
     */
    public Extend() {
    }

    /**
     * Read back by FileCacheUtil.getExtendLists: eight fields joined by a single space,
     * not a comma.
     */
    @Override
    public String toString() {
        // No value may hold a space: a name, or a createTime with a space between date and time,
        // would turn into extra parts; null strings appear as 'null'.
        return id + " " + childId + " " + grade + " " + yesOrNo + " " + name + " " + number + " " + extendMin + " " + createTime;
    }
}
