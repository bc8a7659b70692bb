/*
 * Carries one parent account as a serializable bean. It holds ids linking to a system user and a
 * child, name and mobile number, registration and insert times, and profile picture paths. It also
 * keeps birthday and address, membership flags and dates, a new-user flag, remarks, identification
 * and invitation codes, a status, a role and a device string. It is filled through setters after
 * the empty constructor, or all at once by the twenty-three-argument constructor. That
 * constructor's parameter order is also the order toString prints.
 */
package com.example.appmessge.entity;

import java.io.Serializable;

/**
 * 家长表
 * @ClassName Patriarch
 */
public class Patriarch  implements Serializable{
   //主键id
    private int id;
    //系统用户id
    private int userId;
    //家长绑定孩子
    private int binDingChildId;
    //家长姓名
    private String patriarchName;
    //家长手机号码
    private String mobile;
    /**
     * part is an int here, while ChildTable declares a field of the same name as a String, so
     * values cannot pass between the two without conversion.
     */
    private int part;
    //注册时间
    private String regtime;
    //插入时间
    private String insertTime;
    //头像
    private String headPortrait;
    //网络图片路径
    private String networkPicturePath;
    //出生日期
    private String birthday;
    //家庭住址
    private String location;
    //是否有权益
    private int isMember;
    /**
     * memberType sits beside isMember; both are plain ints, and this class enforces no link
     * between them.
     */
    private int memberType;
    //是否是第一次使用的用户
    private int isNewUser;
    //备注
    private String remarks;
    //识别码
    private String identificationCode;
    //邀请码
    private String invitationCode;
    //状态
    private  int statu;
    //角色
    private int userRole;
    //会员开始时间
    private String startDate;
    //会员结束时间
    private String endDate;
    //手机识别码
    private String mobileInfo;
    /**
     * statu is declared near the end and is nineteenth in both the constructor and toString; the
     * accessor order in the source does not change that.
     */
    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * Membership start and end are strings, so this class does no date parsing or ordering; a
     * start later than the end is stored as given.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * userId and binDingChildId are plain int ids with no lookup or check here.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBinDingChildId() {
        return binDingChildId;
    }

    public void setBinDingChildId(int binDingChildId) {
        this.binDingChildId = binDingChildId;
    }

    public String getPatriarchName() {
        return patriarchName;
    }

    public void setPatriarchName(String patriarchName) {
        this.patriarchName = patriarchName;
    }

    /**
     * The mobile number is text, so it keeps any leading zero or plus sign that a numeric type
     * would lose.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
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
     * isMember is an int rather than a boolean, so any value is accepted, not just 0 or 1.
     */
    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    /**
     * Leaves every int at 0 and every string null, so a fresh object reports isMember 0 and
     * isNewUser 0 until they are set.
     */
    public Patriarch() {
    }

    /**
     * Each argument goes to the field of the same name. Many neighbouring parameters share a type,
     * so a swapped pair such as regtime and insertTime compiles and is stored silently.
     */
    public Patriarch(int id, int userId, int binDingChildId, String patriarchName, String mobile, int part, String regtime, String insertTime, String headPortrait, String networkPicturePath, String birthday, String location, int isMember, int memberType, int isNewUser, String remarks, String identificationCode, String invitationCode, int statu, int userRole, String startDate, String endDate, String mobileInfo) {
        this.id = id;
        this.userId = userId;
        this.binDingChildId = binDingChildId;
        this.patriarchName = patriarchName;
        this.mobile = mobile;
        this.part = part;
        this.regtime = regtime;
        this.insertTime = insertTime;
        this.headPortrait = headPortrait;
        this.networkPicturePath = networkPicturePath;
        this.birthday = birthday;
        this.location = location;
        this.isMember = isMember;
        this.memberType = memberType;
        this.isNewUser = isNewUser;
        this.remarks = remarks;
        this.identificationCode = identificationCode;
        this.invitationCode = invitationCode;
        this.statu = statu;
        this.userRole = userRole;
        this.startDate = startDate;
        this.endDate = endDate;
        this.mobileInfo = mobileInfo;
    }

    /**
     * Writes twenty-three values comma-joined with no labels, with null strings shown as null. For
     * example, id 4 and mobile 123 with nothing else set gives 4,0,0,null,123,0 followed by
     * seventeen more values.
     */
    @Override
    public String toString() {
        return  id +
                "," + userId +
                "," + binDingChildId +
                "," + patriarchName +
                "," + mobile +
                "," + part +
                "," + regtime +
                "," + insertTime +
                "," + headPortrait +
                "," + networkPicturePath +
                "," + birthday +
                "," + location +
                "," + isMember +
                "," + memberType +
                "," + isNewUser +
                "," + remarks +
                "," + identificationCode +
                "," + invitationCode +
                "," + statu +
                "," + userRole +
                "," + startDate +
                "," + endDate +
                "," + mobileInfo;
    }
}
