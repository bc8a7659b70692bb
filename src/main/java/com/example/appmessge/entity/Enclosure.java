/*
 * Describes one named fence linked to a child by id, with a radius kept as text and a centre given
 * as latitude and longitude doubles. It is filled entirely through setters, since its only
 * constructor takes no arguments and leaves ints at 0, doubles at 0.0 and strings null.
 */
package com.example.appmessge.entity;

/**
 * 围栏表
 * @ClassName Enclosure
 */
public class Enclosure {

	//主键id
	private int id;
	//关联id
	private int pelevanceChildId;
	//围栏名称
	private String ename;
	//围栏半径
	private String radius;
	//纬度
	private double elatitude;
	//经度
	private double elongitude;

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

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	/**
	 * The radius is a String, so any distance check has to parse it first.
	 */
	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public double getElatitude() {
		return elatitude;
	}

	public void setElatitude(double elatitude) {
		this.elatitude = elatitude;
	}

	public double getElongitude() {
		return elongitude;
	}

	public void setElongitude(double elongitude) {
		this.elongitude = elongitude;
	}

	public Enclosure() {
		super();
		this.id = id;
		this.pelevanceChildId = pelevanceChildId;
		this.ename = ename;
		this.radius = radius;
		this.elatitude = elatitude;
		this.elongitude = elongitude;
	}
}
