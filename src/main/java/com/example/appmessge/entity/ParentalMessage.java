/*
 * Holds one message for a child: two int ids, the message text and an int state. It is built empty
 * or from all four values and printed as id,childId,messege,state.
 */
package com.example.appmessge.entity;

/**
 * 家长留言表
 * @ClassName ParentalMessage
 */
public class ParentalMessage {

	/*
	* 主键ID
	 */
	private int id;
	/*
	* 关联孩子ID
	 */
	private int childId;
	/*
	* 留言
	 */
	private String messege;
	/*
	* 状态
	 */
	private int state;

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

	public String getMessege() {
		return messege;
	}

	public void setMessege(String messege) {
		this.messege = messege;
	}

	/**
	 * The state is a bare int; no values are defined or checked here.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public ParentalMessage() {
	}

	public ParentalMessage(int id, int childId, String messege, int state) {
		this.id = id;
		this.childId = childId;
		this.messege = messege;
		this.state = state;
	}

	/**
	 * A null message prints as null, for example 2,7,null,0.
	 */
	@Override
	public String toString() {
		return id + "," + childId + "," + messege + "," + state;
	}
}
