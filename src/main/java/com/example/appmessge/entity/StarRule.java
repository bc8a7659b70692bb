/*
 * Star-rating rule for one child: a name, a star count, a number of points, remarks and a creation
 * time, all set and read through plain accessors. toString writes the seven fields on one line in
 * declaration order.
 */
package com.example.appmessge.entity;

/**
 * 星级规则表
 * @ClassName StarRule
 */
public class StarRule {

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
    private String name;
    /*
     * 星级
     */
    private int star;
    /*
     * 积分
     */
    private int number;
    /*
     * 备注
     */
    private String remarks;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        // Points are an int with no sign or range check here.
        this.number = number;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public StarRule() {
    }

    /**
     * Read back by FileCacheUtil.getStarRuleLists: seven fields joined by a single space,
     * not a comma.
     */
    @Override
    public String toString() {
        // For id 2, childId 5, a null name and star 3, the line starts 2 5 null 3.
        return id + " " + childId + " " + name + " " + star + " " + number + " " + remarks + " " + createTime;
    }
}
