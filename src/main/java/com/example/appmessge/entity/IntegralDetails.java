/*
 * Plain data holder for one points record of a child: item name, amount, unit, type, date and
 * remarks, with getters, setters, a no-argument constructor and a comma-joined toString.
 */
package com.example.appmessge.entity;

/**
 * 积分明细表
 * @ClassName IntegralDetails
 */
public class IntegralDetails {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 关联孩子ID
     */
    private int relevanceChildId;
    /*
     * 项目名称
     */
    private String itemName;
    /*
     * 积分数
     */
    private int number;
    /*
     * 单位
     */
    private String unit;
    /*
     * 类型
     */
    private String type;
    /*
     * 产生日期
     */
    private String generationDate;
    /*
     * 备注
     */
    private String remarks;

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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * The amount is an int while unit and type are free text kept beside it.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGenerationDate() {
        return generationDate;
    }

    public void setGenerationDate(String generationDate) {
        this.generationDate = generationDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Empty constructor; fields are filled through the setters.
     */
    public IntegralDetails() {
    }

    /**
     * Read back by FileCacheUtil.getIntegralDetailsLists: eight fields joined by ",".
     */
    @Override
    public String toString() {
        // Order must match what the reader expects; nothing is escaped, so item names or remarks
        // must not hold ',', and null strings become 'null'.
        return id + "," + relevanceChildId + "," + itemName + "," + number + "," + unit + "," + type + "," + generationDate + "," + remarks;
    }
}
