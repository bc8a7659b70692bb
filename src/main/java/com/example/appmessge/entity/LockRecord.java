/*
 * Stores one lock-screen record tied to a child id: a date string, start and end times, a weekday
 * string, a duration, a status and a lock type. It can be built empty and filled by setters, or
 * built in one call with all nine values. toString prints them comma-joined in that same order.
 */
package com.example.appmessge.entity;

/**
 * 锁屏记录表
 * @ClassName LockRecord
 */
public class LockRecord {

	/*
	* 主键ID
	 */
	private int id;
	/*
	* 关联孩子ID
	 */
	private int relevanceChildId;
	/*
	* 锁屏时间
	 */
	private String lockcreendata;
	/*
	* 开始时间
	 */
	private String startTime;
	/*
	* 结束时间
	 */
	private String endTime;
	/*
	* 锁屏时间（每周几）
	 */
	private String lockcreenday;
	/*
	* 锁屏时长
	 */
	private int lockscreenduration;
	/*
	* 状态
	 */
	private int stuta;
	/*
	* 锁屏类型
	 */
	private int isLsOrDs;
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

	public String getLockcreendata() {
		return lockcreendata;
	}

	public void setLockcreendata(String lockcreendata) {
		this.lockcreendata = lockcreendata;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLockcreenday() {
		return lockcreenday;
	}

	public void setLockcreenday(String lockcreenday) {
		this.lockcreenday = lockcreenday;
	}

	public int getLockscreenduration() {
		return lockscreenduration;
	}

	public void setLockscreenduration(int lockscreenduration) {
		this.lockscreenduration = lockscreenduration;
	}

	/**
	 * stuta and isLsOrDs are plain ints; the code here defines no allowed values for either.
	 */
	public int getStuta() {
		return stuta;
	}

	public void setStuta(int stuta) {
		this.stuta = stuta;
	}

	public int getIsLsOrDs() {
		return isLsOrDs;
	}

	public void setIsLsOrDs(int isLsOrDs) {
		this.isLsOrDs = isLsOrDs;
	}

	public LockRecord() {
		super();
	}

	/**
	 * Arguments map one to one onto fields in declaration order; a caller can swap two Strings
	 * such as startTime and endTime without a compile error.
	 */
	public LockRecord(int id, int relevanceChildId, String lockcreendata, String startTime, String endTime, String lockcreenday, int lockscreenduration, int stuta, int isLsOrDs) {
		this.id = id;
		this.relevanceChildId = relevanceChildId;
		this.lockcreendata = lockcreendata;
		this.startTime = startTime;
		this.endTime = endTime;
		this.lockcreenday = lockcreenday;
		this.lockscreenduration = lockscreenduration;
		this.stuta = stuta;
		this.isLsOrDs = isLsOrDs;
	}

	/**
	 * A fresh instance from the empty constructor prints as 0,0,null,null,null,null,0,0,0.
	 */
	@Override
	public String toString() {
		return id + "," + relevanceChildId + "," + lockcreendata + "," + startTime + "," + endTime + "," + lockcreenday + "," + lockscreenduration + "," + stuta + "," + isLsOrDs;
	}
}
