/*
 * Holds one timing rule record for a child: ids, name and title, rule id, grade, quantity, type, a
 * day count, audio and image addresses with their local names, flag, star, a start-end time
 * string, remarks, an on/off int, and upload and creation times. Implementing Serializable lets
 * instances go through Java object serialization. Three methods render the same data differently:
 * toString joins all 23 fields with commas, timeCon joins a 17-field subset with commas in another
 * order, and timeRule joins 8 fields with spaces. A reader that parses one of these strings must
 * follow that method's own field order.
 */
package com.example.appmessge.entity;

import java.io.Serializable;

/**
 * The fields have no access modifier, so code in this package can read and write them directly and
 * bypass the setters.
 */
public class TimeControl implements Serializable {

    int id;//主键id
    int childId;//孩子id关联外键


    String name;//孩子名字

    String title;//时间的标题

    /**
     * ruleid appears in toString and timeCon but not in timeRule, so a rule string built by
     * timeRule carries no rule id.
     */
    int ruleid;
    /**
     * 等级
     */
    String grade;

    /**
     * 打卡等级已度过天数
     */
    int number;
    /**
     * 规则名
     */
    String quantity;

    /**
     * 类型MP3
     */
    String type;


    /**
     * 添加时间的day
     */
    String formulateDate;

    /**
     * 用户点的音频地址
     */
    String pmp3url;
    /**
     * 图片
     */
    String purl;
    /**
     * 上传的MP3地址
     */
    String mp3url;

    /**
     * 上传的图片地址
     */
    String url;

    /**
     * 用户本地id
     */
    String mp3Name;
    /**
     * 用户本地id
     */
    String urlName;
    /**
     * 用于存储上个所点击的mp3标识
     */
    int flag;
    /***
     * 给当前开启的设置
     */
    int star;

    /**时间规则的开始和结束时间*/
    String startEndTime;

    /**轮播消息的存储*/
    String remarks;


    /*规则是否开启*/
    int yesOrNo;
    /**
     * 上传的时间
     */
    String uploadTime;

    /**
     * 创建时间
     */
    String createTime;

    public String getPmp3url() {
        return pmp3url;
    }

    public void setPmp3url(String pmp3url) {
        this.pmp3url = pmp3url;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRuleid() {
        return ruleid;
    }

    public void setRuleid(int ruleid) {
        this.ruleid = ruleid;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getFormulateDate() {
        return formulateDate;
    }

    public void setFormulateDate(String formulateDate) {
        this.formulateDate = formulateDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStartEndTime() {
        return startEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getYesOrNo() {
        return yesOrNo;
    }

    public void setYesOrNo(int yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Joins all 23 fields in the order id, childId, name, title, ruleid, grade, quantity,
        // type, number, formulateDate, pmp3url, mp3url, purl, url, mp3Name, urlName, star, flag,
        // startEndTime, remarks, yesOrNo, uploadTime, createTime. This is not the constructor
        // order, which puts purl before mp3url and flag before star. A comma inside a title or
        // remark is not escaped and shifts every later field for a reader that splits on commas.
        return id + "," +
                childId + "," +
                name + "," +
                title + "," +
                ruleid + "," +
                grade + "," +
                quantity + "," +
                type + "," +
                number + "," +
                formulateDate + "," +
                pmp3url + "," +
                mp3url + "," +
                purl + "," +
                url + "," +
                mp3Name + "," +
                urlName + "," +
                star + "," +
                flag + "," +
                startEndTime + "," +
                remarks + "," +
                yesOrNo + "," +
                uploadTime + "," +
                createTime;
    }

    /**
     * Leaves every int at 0 and every String null; toString then prints null for each string
     * field.
     */
    public TimeControl() {
        //一个空构造
    }

    /**
     * All 23 arguments are positional, and runs of same-typed neighbours such as the six address
     * and name strings or flag and star mean a swap compiles and quietly stores values in the
     * wrong fields.
     */
    public TimeControl(int id, int childId, String name, String title, int ruleid, String grade, String quantity, String type, int number, String formulateDate, String pmp3url, String purl, String mp3url, String url, String mp3Name, String urlName, int flag, int star, String startEndTime, String remarks, int yesOrNo, String uploadTime, String createTime) {
        this.id = id;
        this.childId = childId;
        this.name = name;
        this.title = title;
        this.ruleid = ruleid;
        this.grade = grade;
        this.quantity = quantity;
        this.type = type;
        this.number = number;
        this.formulateDate = formulateDate;
        this.pmp3url = pmp3url;
        this.purl = purl;
        this.mp3url = mp3url;
        this.url = url;
        this.mp3Name = mp3Name;
        this.urlName = urlName;
        this.flag = flag;
        this.star = star;
        this.startEndTime = startEndTime;
        this.remarks = remarks;
        this.yesOrNo = yesOrNo;
        this.uploadTime = uploadTime;
        this.createTime = createTime;
    }

    /**
     * 返回一个逗号分隔的字符串
     */
    public String timeCon() {
        // Emits 17 fields and leaves out name, pmp3url, purl, flag, yesOrNo and createTime. Grade
        // and quantity come before ruleid and title, and number and star come after startEndTime.
        // remarks is last, so a comma inside it only splits the tail of the string.
        return id +
                "," + childId +
                "," + grade +
                "," + quantity +
                "," + ruleid +
                "," + title +
                "," + type +
                "," + formulateDate +
                "," + mp3url +
                "," + url +
                "," + mp3Name +
                "," + urlName +
                "," + startEndTime +
                "," + number +
                "," + star +
                "," + uploadTime +
                "," + remarks;

    }
    /**
     * 给规则表使用总的返回一个String
     */
    public String timeRule(){
        // Space-separated, in the order id, childId, name, grade, quantity, number, yesOrNo,
        // createTime. Example: 1, 2, "n", "A", "q", 3, 1 and a null createTime give "1 2 n A q 3 1
        // null". A space inside any of the strings adds an extra token, so a reader splitting on
        // spaces would get more than 8 parts.
        return id + " " +
                childId + " " +
                name + " " +
                grade + " " +
                quantity + " " +
                number + " " +
                yesOrNo + " " +
                createTime;
    }


}
