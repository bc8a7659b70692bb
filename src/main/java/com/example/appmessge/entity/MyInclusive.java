/*
 * Models one entitlement owned by a parent: days bought, a cap value, a validity string, a type, a
 * used flag and a selection flag. The seven-argument constructor and toString cover every field
 * except isCheck. isCheck therefore starts false and never appears in the printed line.
 */
package com.example.appmessge.entity;

/**
 * 我的权益表
 * @ClassName MyInclusive
 */
public class MyInclusive {
	
	/*
	* 用于控制选中权益
	 */
	private boolean isCheck;
	/*
	* 主键ID
	 */
	private int id;
	/*
	* 关联家长ID
	 */
	private int parentId;
	/*
	* 购买天数
	 */
	private int days;
	/*
	* 封顶时间
	 */
	private int forehead;
	/*
	* 有效期
	 */
	private String termOfvalidity;
	/*
	* 类型
	 */
	private int TYPE;
	/*
	* 是否使用
	 */
	private int isUse;

	/**
	 * Under JavaBeans naming, this boolean pair exposes a property called check, not isCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getForehead() {
		return forehead;
	}

	public void setForehead(int forehead) {
		this.forehead = forehead;
	}

	public String getTermOfvalidity() {
		return termOfvalidity;
	}

	public void setTermOfvalidity(String termOfvalidity) {
		this.termOfvalidity = termOfvalidity;
	}

	/**
	 * The accessors keep the upper-case field name, giving getTYPE and setTYPE.
	 */
	public int getTYPE() {
		return TYPE;
	}

	public void setTYPE(int TYPE) {
		this.TYPE = TYPE;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public MyInclusive() {
	}

	public MyInclusive(int id, int parentId, int days, int forehead, String termOfvalidity, int TYPE, int isUse) {
		this.id = id;
		this.parentId = parentId;
		this.days = days;
		this.forehead = forehead;
		this.termOfvalidity = termOfvalidity;
		this.TYPE = TYPE;
		this.isUse = isUse;
	}

	/**
	 * Because isCheck is left out, two objects that differ only in selection print the same.
	 */
	@Override
	public String toString() {
		return id + "," + parentId + "," + days + "," + forehead + "," + termOfvalidity + "," + TYPE + "," + isUse;
	}
}
