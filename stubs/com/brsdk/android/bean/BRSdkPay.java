/*
 * Stand-in for the channel SDK (com.brsdk.android, a sign-in and billing service served by no registry):
 * only the members the channel bridge (com.daldara.game.sdk) calls.
 */
package com.brsdk.android.bean;

/** An order sent to the billing service; the price is in hundredths (fen). */
public class BRSdkPay {
    private String exchangeRate;
    private String balance;
    private String currencyName;
    private String extInfo;
    private String partyName;
    private String productCount;
    private String productDesc;
    private String productId;
    private String productName;
    private String productPrice;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vipLevel;

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
