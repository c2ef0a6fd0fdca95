/*
 * Holds an order: the product, price and count, plus the role and server it is for. Each field has
 * a getter and a setter with no validation. Ints default to 0 and strings to null, so unset fields
 * reach pay that way.
 */
package com.daldara.game.sdk.platform;

/**
 * An order the game pays through pay. money is the price as text in yuan, e.g. "9.9".
 */
public class PayData {
    private int exchangeRate;
    private int balance;
    private String currencyName;
    private String extInfo;
    private String partyName;
    /**
     * Stays 0 unless set; DemoGameActivity sets 1.
     */
    private int productCount;
    private String productDec;
    private String productId;
    private String productName;
    /**
     * Text in yuan, e.g. "9.9", which must be parsed before any arithmetic.
     */
    private String money;
    /**
     * These role fields are separate from GameRoleInfo; reporting a role does not fill them, so
     * each order must set them itself.
     */
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleVip;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getProductCount() {
        return productCount;
    }

    /**
     * Zero and negative counts are accepted.
     */
    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductDec() {
        return productDec;
    }

    public void setProductDec(String productDec) {
        this.productDec = productDec;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Any string is stored, with no check that it parses as a number.
     */
    public void setMoney(String money) {
        this.money = money;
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
