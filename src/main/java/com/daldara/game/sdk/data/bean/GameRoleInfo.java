/*
 * Holds the role fields a game reports, each with a getter and a setter and no checks. Numbers
 * stay 0 and strings null until they are set.
 */
package com.daldara.game.sdk.data.bean;

/**
 * The role the game reports through reportGameRole / uploadRole. uploadType: 1 other, 2 login, 3 create role,
 * 4 level up, 5 change party, 6 offline.
 */
public class GameRoleInfo {
    /**
     * Read as the list in the class comment; the setter enforces none of it.
     */
    private int uploadType;
    private int balance;
    private long roleCTime;
    private String partyName;
    /**
     * Kept as text, with no format applied.
     */
    private String reincarnation;
    private String roleId;
    /**
     * The level is text, e.g. "1" from DemoGameActivity, so numeric comparisons need parsing
     * first.
     */
    private String roleLevel;
    private String roleName;
    private String fightingCapacity;
    /**
     * Id and name are set separately, e.g. "s1" with "Server 1"; nothing keeps the pair
     * consistent.
     */
    private String serverId;
    private String serverName;
    private String roleVip;

    public int getUploadType() {
        return uploadType;
    }

    /**
     * A value outside 1–6 is stored as it is.
     */
    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getReincarnation() {
        return reincarnation;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }
}
