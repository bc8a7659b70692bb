/*
 * Stores one screenshot record: its id, the linked child id, and three strings for the screenshot
 * data, a picture attachment and remarks; all access goes through the plain getters and setters.
 */
package com.example.appmessge.entity;

public class Screenshot {

    private int id;
    private int relevanceChildId;//孩子表id
    private String screenshotData;//截屏图片存储路径
    private String pictureAttachment;//图片截取
    private String remarks;//截图备注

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

    public String getScreenshotData() {
        return screenshotData;
    }

    public void setScreenshotData(String screenshotData) {
        this.screenshotData = screenshotData;
    }

    public String getPictureAttachment() {
        return pictureAttachment;
    }

    public void setPictureAttachment(String pictureAttachment) {
        this.pictureAttachment = pictureAttachment;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Each statement assigns a field to itself, so a new instance starts with both ids at 0 and
     * all three strings null until the setters fill them.
     */
    public Screenshot() {
        id = id;
        relevanceChildId = relevanceChildId;
        screenshotData = screenshotData;
        pictureAttachment = pictureAttachment;
        remarks = remarks;

    }
}
