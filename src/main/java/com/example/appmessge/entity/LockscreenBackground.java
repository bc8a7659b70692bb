/*
 * Links a child id to a background image stored as an int, not a path. The no-argument constructor
 * leaves all three ints at 0, so the values come from setters.
 */
package com.example.appmessge.entity;

/**
 * 锁屏背景
 * @ClassName LockscreenBackground
 */
public class LockscreenBackground {

	//主键id
	private int id;
	//关联id
	private int relevanceChildId;
	//背景图片
	private int img;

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

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public LockscreenBackground() {
		super();
		this.id = id;
		this.relevanceChildId = relevanceChildId;
		this.img = img;
	}
}
