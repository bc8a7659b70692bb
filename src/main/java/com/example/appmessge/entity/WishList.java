/*
 * Models one wish item a child can redeem with points: a name, description, image reference, point
 * cost, a status value and an exchanged flag with its time, tied to a child device id. It is a
 * mutable bean whose fields are set through setters and read through getters. toString joins all
 * nine fields with commas in declaration order.
 */
package com.example.appmessge.entity;

public class WishList {
    private int id;             //记录编号id
    private int relevanceChildId;   //关联子机编号id
    private String wishName;    //名称
    private String wishIntroduction;//描述
    private String wishImage;       //图片
    private int wishIntegral;       //所需积分
    private int statu;          //状态
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning, so the
     * encoding belongs to whoever fills it.
     */
    private int isExchange;         //是否已兑换
    private String exchangeTime;      // 兑换时间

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

    public String getWishName() {
        return wishName;
    }

    public void setWishName(String wishName) {
        this.wishName = wishName;
    }

    public String getWishIntroduction() {
        return wishIntroduction;
    }

    public void setWishIntroduction(String wishIntroduction) {
        this.wishIntroduction = wishIntroduction;
    }

    public String getWishImage() {
        return wishImage;
    }

    public void setWishImage(String wishImage) {
        this.wishImage = wishImage;
    }

    public int getWishIntegral() {
        return wishIntegral;
    }

    public void setWishIntegral(int wishIntegral) {
        this.wishIntegral = wishIntegral;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    /**
     * After super(), each field is assigned its own current value, so a new instance keeps the
     * defaults of 0 for ints and null for strings until setters run.
     */
    public WishList() {
        super();
        this.id = id;
        this.relevanceChildId = relevanceChildId;
        this.wishName = wishName;
        this.wishIntroduction = wishIntroduction;
        this.wishImage = wishImage;
        this.wishIntegral = wishIntegral;
        this.statu = statu;
        this.isExchange = isExchange;
        this.exchangeTime = exchangeTime;
    }

    @Override
    public String toString() {
        // Prints id first and exchangeTime last; an item with id 4, child 7, name Book and cost 50
        // whose other fields are unset prints 4,7,Book,null,null,50,0,0,null.
        return id + "" + "," + relevanceChildId + "" + "," + wishName + "" + "," + wishIntroduction + "" + "," + wishImage + "" + "," + wishIntegral + "" + "," + statu + "" + "," + isExchange + "" + "," + exchangeTime;
    }
}
