/*
 * Holds one app-usage row for a child as a mutable bean, read and written only through plain
 * getters and setters. It is filled field by field after the no-argument constructor, or all at
 * once by the eight-argument constructor, and toString flattens it into a comma-joined line in
 * that same field order.
 */
package com.example.appmessge.entity;

/**
 * APP使用时长表
 * @ClassName AppUseTime
 */
public class AppUseTime {

	/*
	* 主键ID
	 */
	int id;
	/*
	* 孩子ID
	 */
	int childId;
	/*
	* 软件名称
	 */
	String appName;
	/*
	* 软件类型
	 */
	String appType;
	/*
	* 使用时长
	 */
	String useTime;
	/*
	* 延时时长
	 */
	int extendTime;
	/*
	* 全部延时时长
	 */
	int allExtendTime;
	/*
	* 创建日期
	 */
	String createTime;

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

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * Usage time is kept as text while the two extension amounts are ints, so any arithmetic on it
	 * needs a parse first.
	 */
	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public int getExtendTime() {
		return extendTime;
	}

	public void setExtendTime(int extendTime) {
		this.extendTime = extendTime;
	}

	public int getAllExtendTime() {
		return allExtendTime;
	}

	public void setAllExtendTime(int allExtendTime) {
		this.allExtendTime = allExtendTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public AppUseTime(int id, int childId, String appName, String appType, String useTime,
					  int extendTime, int allExtendTime, String createTime) {
		super();
		this.id = id;
		this.childId = childId;
		this.appName = appName;
		this.appType = appType;
		this.useTime = useTime;
		this.extendTime = extendTime;
		this.allExtendTime = allExtendTime;
		this.createTime = createTime;
	}

	public AppUseTime() {
		super();
	}

	/**
	 * Joins the eight fields with commas and writes null strings as null: id 1, childId 2 and
	 * appName x with nothing else set gives 1,2,x,null,null,0,0,null.
	 */
	@Override
	public String toString() {
		return id + "," + childId + "," + appName + "," + appType + "," + useTime + "," + extendTime + "," + allExtendTime + "," + createTime;
	}
}
