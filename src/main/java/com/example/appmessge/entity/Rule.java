/*
 * Display-side rule for one child: a name, a quantity kept as text, an int number of points, an
 * int on/off flag and a creation time. It has only a no-argument constructor plus getters and
 * setters. There is no toString override, so unlike the cached entities it has no one-line text
 * form of its own.
 */
package com.example.appmessge.entity;

/**
 * 规则（页面显示用）
 * @ClassName Rule
 */
public class Rule {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 规则名
     */
    private String ruleName;
    /*
     * 数量
     */
    private String quantity;
    /*
     * 积分
     */
    private int number;
    /*
     * 规则是否开启
     */
    private int yesOrNo;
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

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getYesOrNo() {
        return yesOrNo;
    }

    /**
     * The on/off value is a plain int with no range check, and an unset rule reads 0.
     */
    public void setYesOrNo(int yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Rule() {
    }
}
