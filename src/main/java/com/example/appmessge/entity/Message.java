/*
 * Holds one system message for a child as plain fields: source, title, body text, the page to
 * open, an int flag, a creation time and a remark. Callers fill it through the setters after the
 * empty constructor. toString turns all nine fields into a single comma-joined line in declaration
 * order, the text form the cache reader splits again.
 */
package com.example.appmessge.entity;

/**
 * 系统消息表
 * @ClassName Message
 */
public class Message {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 孩子ID
     */
    private int childId;
    /*
     * 来源
     */
    private String corp;
    /*
     * 消息标题
     */
    private String contentTitle;
    /*
     * 消息内容
     */
    private String contentText;
    /*
     * 跳转页面
     */
    private String toActivity;
    /*
     * 消息标识
     */
    private int contentFlag;
    /*
     * 创建时间
     */
    private String createTime;
    /*
     * 备注
     */
    private String remark;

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

    public String getCorp() {
        return corp;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getToActivity() {
        return toActivity;
    }

    public void setToActivity(String toActivity) {
        this.toActivity = toActivity;
    }

    /**
     * The flag is a bare int with no range check, and an unset flag reads as 0.
     */
    public int getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(int contentFlag) {
        this.contentFlag = contentFlag;
    }

    /**
     * The creation time is kept as text exactly as set; it is never parsed or checked here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Message() {
    }

    /**
     * Read back by FileCacheUtil.getMessageLists: nine fields joined by ",".
     */
    @Override
    public String toString() {
        return id + "," + childId + "," + corp + "," + contentTitle + "," + contentText + "," + toActivity + "," + contentFlag + "," + createTime + "," + remark;
    }
}
