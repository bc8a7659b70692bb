/*
 * Carries one child's profile as a serializable bean: identity and link ids, account and personal
 * details, and a points total. It also holds text fields about answers, picture-book viewing,
 * uploaded video and reading time, plus a device string, a nickname and an authorisation flag.
 * Values are set one at a time after the empty constructor, or all twenty-two at once through the
 * full constructor. That constructor's parameter order matches both the field order and the order
 * toString writes them in. No accessor checks or converts its argument.
 */
package com.example.appmessge.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization; every field is an
 * int or a String, and both of these serialize.
 */
public class ChildTable implements Serializable{

    // 主键
    private int id;
    /**
     * Second constructor argument and second value in toString; as an int it reads 0 until set.
     */
    private int userId;
    /**
     * Third constructor argument and third value in toString; like the other ints it is 0 on a
     * fresh instance.
     */
    private int relevancePatriarchId;
    // 账号
    private String accountName;
    //识别码
    private String identificationCode;
    //注册时间
    private String regtime;
    //姓名
    private String childName;
    //年级
    private String grade;
    //头像
    private String headPortrait;
    //网络图片路径
    private String networkPicturePath;
    //出生日期
    private String birthday;
    //家庭住址
    private String location;
    //积分
    private int integral;

    //统计答题周部分
    private String part;
    /**
     * Follows part in both the constructor and toString, so the two sit next to each other in the
     * printed line.
     */
    private String answerDetails;
    //查看绘本部分
    private String viewName;
    /**
     * The getter, setter and constructor parameter all use this spelling, so any binding that
     * matches by bean property name must use viewDuratio.
     */
    private String viewDuratio;
    //上传视频
    private String videoName;
    //阅读时长
    private String readDuration;

    /**
     * Twentieth of the twenty-two values; a null here prints as null.
     */
    private String mobileIdentification;
    /**
     * Twenty-first value, placed just before powerState, which is the last.
     */
    private String nickname;
    //孩子是否授权
    private int powerState;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRelevancePatriarchId() {
        return relevancePatriarchId;
    }

    public void setRelevancePatriarchId(int relevancePatriarchId) {
        this.relevancePatriarchId = relevancePatriarchId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNetworkPicturePath() {
        return networkPicturePath;
    }

    public void setNetworkPicturePath(String networkPicturePath) {
        this.networkPicturePath = networkPicturePath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Points are a plain int with no bounds check, so a negative value is stored as given.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getAnswerDetails() {
        return answerDetails;
    }

    public void setAnswerDetails(String answerDetails) {
        this.answerDetails = answerDetails;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getViewDuratio() {
        return viewDuratio;
    }

    public void setViewDuratio(String viewDuratio) {
        this.viewDuratio = viewDuratio;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(String readDuration) {
        this.readDuration = readDuration;
    }

    public String getMobileIdentification() {
        return mobileIdentification;
    }

    public void setMobileIdentification(String mobileIdentification) {
        this.mobileIdentification = mobileIdentification;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    /**
     * Leaves every int at 0 and every string null until setters fill them.
     */
    public ChildTable() {
    }

    /**
     * Assigns each argument to the field of the same name in declared order. Many neighbouring
     * parameters share a type, so two swapped String arguments compile without error and are
     * stored silently.
     */
    public ChildTable(int id, int userId, int relevancePatriarchId, String accountName, String identificationCode, String regtime, String childName, String grade, String headPortrait, String networkPicturePath, String birthday, String location, int integral, String part, String answerDetails, String viewName, String viewDuratio, String videoName, String readDuration, String mobileIdentification, String nickname, int powerState) {
        this.id = id;
        this.userId = userId;
        this.relevancePatriarchId = relevancePatriarchId;
        this.accountName = accountName;
        this.identificationCode = identificationCode;
        this.regtime = regtime;
        this.childName = childName;
        this.grade = grade;
        this.headPortrait = headPortrait;
        this.networkPicturePath = networkPicturePath;
        this.birthday = birthday;
        this.location = location;
        this.integral = integral;
        this.part = part;
        this.answerDetails = answerDetails;
        this.viewName = viewName;
        this.viewDuratio = viewDuratio;
        this.videoName = videoName;
        this.readDuration = readDuration;
        this.mobileIdentification = mobileIdentification;
        this.nickname = nickname;
        this.powerState = powerState;
    }

    /**
     * Writes the twenty-two fields comma-joined with no labels, so a reader must know each value's
     * position. For example, id 5 with everything else unset gives 5,0,0, then nine nulls, 0,
     * eight nulls and a final 0.
     */
    @Override
    public String toString() {
        return  id +
                "," + userId +
                "," + relevancePatriarchId +
                "," + accountName +
                "," + identificationCode +
                "," + regtime +
                "," + childName +
                "," + grade +
                "," + headPortrait +
                "," + networkPicturePath +
                "," + birthday +
                "," + location +
                "," + integral +
                "," + part +
                "," + answerDetails +
                "," + viewName +
                "," + viewDuratio +
                "," + videoName +
                "," + readDuration +
                "," + mobileIdentification +
                "," + nickname +
                "," + powerState;
    }
}
