/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.bean;

/** A role reported to the channel with the event that caused the report. */
public class BRSdkRole {
    public enum Event { unknown, online, create, levelUp, toParty, offline, other }

    public enum Gender { unknown }

    private Event roleEvent;
    private Gender gender;
    private String balance;
    private String createTime;
    private String partyId;
    private String partyName;
    private String profession;
    private String reincarnation;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String rolePower;
    private String serverId;
    private String serverName;
    private String vipLevel;

    public void setRoleEvent(Event roleEvent) {
        this.roleEvent = roleEvent;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Event getRoleEvent() {
        return roleEvent;
    }
}
