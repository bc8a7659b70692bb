/*
 * Holds one lock-screen setting: an int state and type, a weekly schedule string, a duration,
 * start and end times and a creation date. The class declares no constructor, so Java supplies an
 * empty public one and every value comes in through setters. toString then writes all nine fields
 * in declaration order.
 */
package com.example.appmessge.entity;

/**
 * 锁屏详情表
 * @ClassName LockDetail
 */
public class LockDetail {

	/*
	* 主键ID
	 */
	private int id;
	/*
	* 锁屏状态
	 */
	private int lockState;
	/*
	* 锁屏时间字符串
	 */
	private String lockDateTime;
	/*
	* 每周使用
	 */
	private String lockWeek;
	/*
	* 锁屏类型
	 */
	private int lockType;
	/*
	* 使用时长
	 */
	private int lockTime;
	/*
	* 开始时间
	 */
	private String lockStartTime;
	/*
	* 结束时间
	 */
	private String lockEndTime;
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

	public int getLockState() {
		return lockState;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}

	public String getLockDateTime() {
		return lockDateTime;
	}

	public void setLockDateTime(String lockDateTime) {
		this.lockDateTime = lockDateTime;
	}

	public String getLockWeek() {
		return lockWeek;
	}

	public void setLockWeek(String lockWeek) {
		this.lockWeek = lockWeek;
	}

	public int getLockType() {
		return lockType;
	}

	public void setLockType(int lockType) {
		this.lockType = lockType;
	}

	/**
	 * The duration is an int while the start and end times are strings, and nothing here keeps
	 * them consistent with each other.
	 */
	public int getLockTime() {
		return lockTime;
	}

	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}

	public String getLockStartTime() {
		return lockStartTime;
	}

	public void setLockStartTime(String lockStartTime) {
		this.lockStartTime = lockStartTime;
	}

	public String getLockEndTime() {
		return lockEndTime;
	}

	public void setLockEndTime(String lockEndTime) {
		this.lockEndTime = lockEndTime;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * With only id 3 and lockType 1 set, the result is 3,0,null,null,1,0,null,null,null.
	 */
	@Override
	public String toString() {
		return id + "," + lockState + "," + lockDateTime + "," + lockWeek + "," + lockType + "," + lockTime + "," + lockStartTime + "," + lockEndTime + "," + createDate;
	}
}
