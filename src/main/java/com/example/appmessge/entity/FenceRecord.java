/*
 * Records one fence event for a child: the fence name, when it was triggered and a text
 * description of the position, all held as strings beside two int ids. Instances come only from
 * the no-argument constructor, which leaves the ids at 0 and the strings null, and are then filled
 * through setters.
 */
package com.example.appmessge.entity;

/**
 * 围栏记录表 时间+位置
 * @ClassName FenceRecord
 */
public class FenceRecord {

	//主键id
	private int id;
	//关联id
	private int pelevanceChildId;
	//围栏名称
	private String enclosurename;
	//触发时间
	private String launchtime;
	//具体位置
	private String specificLocation;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPelevanceChildId() {
		return pelevanceChildId;
	}

	public void setPelevanceChildId(int pelevanceChildId) {
		this.pelevanceChildId = pelevanceChildId;
	}

	public String getEnclosurename() {
		return enclosurename;
	}

	public void setEnclosurename(String enclosurename) {
		this.enclosurename = enclosurename;
	}

	/**
	 * The trigger time is plain text, with no format enforced here.
	 */
	public String getLaunchtime() {
		return launchtime;
	}

	public void setLaunchtime(String launchtime) {
		this.launchtime = launchtime;
	}

	public String getSpecificLocation() {
		return specificLocation;
	}

	public void setSpecificLocation(String specificLocation) {
		this.specificLocation = specificLocation;
	}

	public FenceRecord() {
		super();
		this.id = id;
		this.pelevanceChildId = pelevanceChildId;
		this.enclosurename = enclosurename;
		this.launchtime = launchtime;
		this.specificLocation = specificLocation;
	}
}
