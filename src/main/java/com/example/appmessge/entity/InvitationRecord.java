/*
 * Plain data holder for one invitation record: the inviting parent's id, the invited user, a
 * status and the reward, with getters, setters, a no-argument constructor and a comma-joined
 * toString.
 */
package com.example.appmessge.entity;

/**
 * 邀请记录表
 * @ClassName InvitationRecord
 */
public class InvitationRecord {

    /*
     * 主键ID
     */
    private int id;
    /*
     * 邀请人家长ID
     */
    private int parentId;
    /*
     * 被邀请用户
     */
    private String invitationUser;
    /*
     * 状态
     */
    private String type;
    /*
     * 邀请奖励
     */
    private String invitation;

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

    public String getInvitationUser() {
        return invitationUser;
    }

    public void setInvitationUser(String invitationUser) {
        this.invitationUser = invitationUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public InvitationRecord() {
    }

    /**
     * Five fields joined by ',' in declaration order, the same form as the other entities'
     * toString; values must not hold ',', and null strings are written as 'null'.
     */
    @Override
    public String toString() {
        return id + "," + parentId + "," + invitationUser + "," + type + "," + invitation;
    }
}
