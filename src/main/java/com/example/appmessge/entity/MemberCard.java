/*
 * Describes one membership card type with a full price and two discounted prices, all ints. It is
 * built empty or from all five values and printed comma-joined in field order.
 */
package com.example.appmessge.entity;

/**
 * 会员卡表
 * @ClassName MemberCard
 */
public class MemberCard {

	/*
	* 主键ID
	 */
	int id;
	/*
	* 卡类型
	 */
	String cardType;
	/*
	* 卡价格
	 */
	int cardMoney;
	/*
	* 卡价格（折扣1）
	 */
	int cardMoneyDis;
	/*
	* 卡价格（折扣2）
	 */
	int cardMoneyDis2;

	/**
	 * Fields have package access, so other classes in this package can read or change them without
	 * going through these accessors.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public int getCardMoney() {
		return cardMoney;
	}

	public void setCardMoney(int cardMoney) {
		this.cardMoney = cardMoney;
	}

	public int getCardMoneyDis() {
		return cardMoneyDis;
	}

	public void setCardMoneyDis(int cardMoneyDis) {
		this.cardMoneyDis = cardMoneyDis;
	}

	public int getCardMoneyDis2() {
		return cardMoneyDis2;
	}

	public void setCardMoneyDis2(int cardMoneyDis2) {
		this.cardMoneyDis2 = cardMoneyDis2;
	}

	public MemberCard() {
	}

	public MemberCard(int id, String cardType, int cardMoney, int cardMoneyDis, int cardMoneyDis2) {
		this.id = id;
		this.cardType = cardType;
		this.cardMoney = cardMoney;
		this.cardMoneyDis = cardMoneyDis;
		this.cardMoneyDis2 = cardMoneyDis2;
	}

	/**
	 * For id 1, type month and prices 30, 25 and 20, this yields 1,month,30,25,20.
	 */
	@Override
	public String toString() {
		return id + "," + cardType + "," + cardMoney + "," + cardMoneyDis + "," + cardMoneyDis2;
	}
}
