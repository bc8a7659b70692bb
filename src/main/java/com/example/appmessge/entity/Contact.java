/*
 * Plain data holder for one contact entry tying a name and phone number to a child and a parent,
 * with getters, setters, a no-argument constructor and a comma-joined toString.
 */
package com.example.appmessge.entity;

/**
 * 通讯录表
 * @ClassName Contact
 */
public class Contact {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 家长ID
     */
    private int patriarchId;
    /*
     * 联系人名称
     */
    private String phoneName;
    /*
     * 联系电话
     */
    private String phone;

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

    public int getPatriarchId() {
        return patriarchId;
    }

    public void setPatriarchId(int patriarchId) {
        this.patriarchId = patriarchId;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Empty constructor; fields are filled through the setters.
     */
    public Contact() {
    }

    /**
     * Read back by FileCacheUtil.getContactLists: five fields joined by ",".
     */
    @Override
    public String toString() {
        // Nothing is escaped, so a name or number must not hold ','; a null name or phone is
        // written as 'null'.
        return id + "," + childId + "," + patriarchId + "," + phoneName + "," + phone;
    }
}
