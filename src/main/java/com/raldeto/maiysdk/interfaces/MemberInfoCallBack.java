/*
 * Receives a MemberInfo; SwitchAccounts reads its login time and sign.
 */
package com.raldeto.maiysdk.interfaces;

import com.raldeto.maiysdk.bean.MemberInfo;

public interface MemberInfoCallBack {
    void getCallBack(MemberInfo memberInfo);
}
