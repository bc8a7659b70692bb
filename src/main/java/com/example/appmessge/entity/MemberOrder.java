/*
 * Plain data holder for one membership order. Before recording it, MemberCenterActivity's pay
 * fills order number, card type, mobile, amount, pay type, status '0' and creation date. Start and
 * end dates are passed to the order service afterwards, not set on this object. toString gives the
 * comma-joined cache form.
 */
package com.example.appmessge.entity;

/**
 * 会员订单表
 * @ClassName MemberOrder
 */
public class MemberOrder {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 订单号
     */
    private String orderNo;
    /*
     * 会员类型
     */
    private String memberType;
    /*
     * 用户手机号
     */
    private String userMobile;
    /*
     * 总金额
     */
    private String totalFree;
    /*
     * 支付方式
     */
    private String payType;
    /*
     * 状态
     */
    private String statu;
    /*
     * 开始日期
     */
    private String startDate;
    /*
     * 结束日期
     */
    private String endDate;
    /*
     * 创建日期
     */
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Amount is text; the pay flow stores card money minus the coupon as a whole number string,
     * e.g. '20'.
     */
    public String getTotalFree() {
        return totalFree;
    }

    public void setTotalFree(String totalFree) {
        this.totalFree = totalFree;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatu() {
        return statu;
    }

    /**
     * The pay flow creates orders with '0' and marks paid ones '1' through
     * updMemberOrderByOrderNo.
     */
    public void setStatu(String statu) {
        this.statu = statu;
    }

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public MemberOrder() {
    }

    /**
     * Read back by FileCacheUtil.getMemberOrderLists: ten fields joined by ",".
     */
    @Override
    public String toString() {
        // Values must not hold ','; start and end dates stay null on a freshly built order and are
        // written as 'null'.
        return id + "," + orderNo + "," + memberType + "," + userMobile + "," + totalFree + "," + payType + "," + statu + "," + startDate + "," + endDate + "," + createDate;
    }
}
