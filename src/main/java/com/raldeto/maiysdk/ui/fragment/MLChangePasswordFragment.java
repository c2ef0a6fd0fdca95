/*
 * Uses MLFormFragment's form flow: confirm reads both passwords and sends the change, and an
 * empty-string result means success.
 */
package com.raldeto.maiysdk.ui.fragment;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.DataRequestUtil;

/**
 * Settings' 修改密码: the old and the new password, sent to the server; once changed the page pops.
 */
public class MLChangePasswordFragment extends MLFormFragment {

    public MLChangePasswordFragment() {
        super("ml_fragment_change_password");
    }

    @Override
    protected void confirm() {
        String oldPassword = field("et_oldPassword", "请输入原密码");
        // The new password is read only if the old one was given, so just one empty-field toast
        // appears.
        String newPassword = oldPassword == null ? null : field("et_newPassword", "请输入新密码");
        if (newPassword != null) {
            DataRequestUtil.getInstance(mContext).changePassword(oldPassword, newPassword, new OnCallBackListener() {
                @Override
                public void callBack(Object result) {
                    // A non-empty result is the failure text; it is shown and the page stays open.
                    toast("".equals(result) ? "密码修改成功" : result);
                    if ("".equals(result)) {
                        back();
                    }
                }
            });
        }
    }
}
