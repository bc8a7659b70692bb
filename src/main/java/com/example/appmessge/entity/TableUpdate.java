/*
 * Holds one row keyed by id and childId. Most of its fields are plain ints, one per feature area
 * (supervision, message, timing rules, ELE, locks, binding, app use time, enclosure, wish list,
 * membership, integral details, extend and star rules and more), plus two time strings. The class
 * does no arithmetic or checks on these ints and only stores them, so their meaning and valid
 * range are set by whoever writes and reads them. It is built either empty and then filled by
 * setters, or all at once by the 25-argument constructor. toString prints every field by name.
 */
package com.example.appmessge.entity;

//用于存储table表的数据
public class TableUpdate {

    /**
     * id is this row's own key, while childId is a separate int that links the row to a child
     * record; the two are independent and neither is checked.
     */
    private int id;//主键
    private int childId;//关联id
    /**
     * Every field from supervision through enclosure is an int that defaults to 0, so an instance
     * made by the empty constructor reports 0 for each one, and a stored 0 cannot be told apart
     * from a value never set.
     */
    private int supervision;//监察
    private int message;//消息数据的存储
    private int timeControl;//多个定时规则的存储
    private int nowEle;//多个ELE设置的存储
    private int timingLock; //多个定时锁屏规则的存储
    private int temporaryLock;//多个临时锁屏规则的存储
    private int lockRecord; //多个锁屏记录
    private int isBind;//绑定与解绑定动态存储
    private int appUseTime;//app使用时间存储
    private int enclosure;//电子围栏
    /**
     * createTime and updateTime are the only String fields among the 25; they are stored with no
     * format check and stay null on the empty constructor.
     */
    private String createTime;//创建时间
    private String updateTime;//更新时间
    private int wishList;//心愿单
    private int memberCard;//会员卡
    private int memberOrder;//会员订单
    private int integralDetails;//积分详情表
    private int extendRule;//延时规则
    private int starRule;//星标规则

    /**
     * The four fields after timeControlRule have no comments; the constructor and toString take
     * all five of these last fields at their end, in this same order.
     */
    private int timeControlRule;//定时规则状态
    private int contact;
    private int myInclusive;
    private int invitationRecord;
    private int appLimitType;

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

    public int getSupervision() {
        return supervision;
    }

    public void setSupervision(int supervision) {
        this.supervision = supervision;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getTimeControl() {
        return timeControl;
    }

    public void setTimeControl(int timeControl) {
        this.timeControl = timeControl;
    }

    public int getNowEle() {
        return nowEle;
    }

    public void setNowEle(int nowEle) {
        this.nowEle = nowEle;
    }

    public int getTimingLock() {
        return timingLock;
    }

    public void setTimingLock(int timingLock) {
        this.timingLock = timingLock;
    }

    public int getTemporaryLock() {
        return temporaryLock;
    }

    public void setTemporaryLock(int temporaryLock) {
        this.temporaryLock = temporaryLock;
    }

    public int getLockRecord() {
        return lockRecord;
    }

    public void setLockRecord(int lockRecord) {
        this.lockRecord = lockRecord;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getAppUseTime() {
        return appUseTime;
    }

    public void setAppUseTime(int appUseTime) {
        this.appUseTime = appUseTime;
    }

    public int getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(int enclosure) {
        this.enclosure = enclosure;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getWishList() {
        return wishList;
    }

    public void setWishList(int wishList) {
        this.wishList = wishList;
    }

    public int getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(int memberCard) {
        this.memberCard = memberCard;
    }

    public int getMemberOrder() {
        return memberOrder;
    }

    public void setMemberOrder(int memberOrder) {
        this.memberOrder = memberOrder;
    }

    public int getIntegralDetails() {
        return integralDetails;
    }

    public void setIntegralDetails(int integralDetails) {
        this.integralDetails = integralDetails;
    }

    public int getExtendRule() {
        return extendRule;
    }

    public void setExtendRule(int extendRule) {
        this.extendRule = extendRule;
    }

    public int getStarRule() {
        return starRule;
    }

    public void setStarRule(int starRule) {
        this.starRule = starRule;
    }

    public int getTimeControlRule() {
        return timeControlRule;
    }

    public void setTimeControlRule(int timeControlRule) {
        this.timeControlRule = timeControlRule;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public int getMyInclusive() {
        return myInclusive;
    }

    public void setMyInclusive(int myInclusive) {
        this.myInclusive = myInclusive;
    }

    public int getInvitationRecord() {
        return invitationRecord;
    }

    public void setInvitationRecord(int invitationRecord) {
        this.invitationRecord = invitationRecord;
    }

    public int getAppLimitType() {
        return appLimitType;
    }

    public void setAppLimitType(int appLimitType) {
        this.appLimitType = appLimitType;
    }

    /**
     * Leaves all 23 int fields at 0 and both time strings null.
     */
    public TableUpdate() {
        //空参构造
    }

    /**
     * All 25 arguments are positional and 23 of them are int, so two swapped int arguments compile
     * and are stored in each other's fields without any error. The order is id, childId, the
     * feature ints from supervision to enclosure, createTime, updateTime, then the ints from
     * wishList to appLimitType.
     */
    public TableUpdate(int id, int childId, int supervision, int message, int timeControl, int nowEle, int timingLock, int temporaryLock, int lockRecord, int isBind, int appUseTime, int enclosure, String createTime, String updateTime, int wishList, int memberCard, int memberOrder, int integralDetails, int extendRule, int starRule, int timeControlRule, int contact, int myInclusive, int invitationRecord, int appLimitType) {
        this.id = id;
        this.childId = childId;
        this.supervision = supervision;
        this.message = message;
        this.timeControl = timeControl;
        this.nowEle = nowEle;
        this.timingLock = timingLock;
        this.temporaryLock = temporaryLock;
        this.lockRecord = lockRecord;
        this.isBind = isBind;
        this.appUseTime = appUseTime;
        this.enclosure = enclosure;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.wishList = wishList;
        this.memberCard = memberCard;
        this.memberOrder = memberOrder;
        this.integralDetails = integralDetails;
        this.extendRule = extendRule;
        this.starRule = starRule;
        this.timeControlRule = timeControlRule;
        this.contact = contact;
        this.myInclusive = myInclusive;
        this.invitationRecord = invitationRecord;
        this.appLimitType = appLimitType;
    }

    @Override
    public String toString() {
        // Prints name=value pairs and wraps only the two time strings in single quotes. An empty
        // instance prints id=0, childId=0 and so on, with createTime='null', updateTime='null',
        // and ends with appLimitType=0.
        return "TableUpdate{" +
                "id=" + id +
                ", childId=" + childId +
                ", supervision=" + supervision +
                ", message=" + message +
                ", timeControl=" + timeControl +
                ", nowEle=" + nowEle +
                ", timingLock=" + timingLock +
                ", temporaryLock=" + temporaryLock +
                ", lockRecord=" + lockRecord +
                ", isBind=" + isBind +
                ", appUseTime=" + appUseTime +
                ", enclosure=" + enclosure +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", wishList=" + wishList +
                ", memberCard=" + memberCard +
                ", memberOrder=" + memberOrder +
                ", integralDetails=" + integralDetails +
                ", extendRule=" + extendRule +
                ", starRule=" + starRule +
                ", timeControlRule=" + timeControlRule +
                ", contact=" + contact +
                ", myInclusive=" + myInclusive +
                ", invitationRecord=" + invitationRecord +
                ", appLimitType=" + appLimitType +
                '}';
    }
}
