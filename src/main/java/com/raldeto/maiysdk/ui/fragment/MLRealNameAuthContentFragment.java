/*
 * A form page built on MLFormFragment: confirm checks both fields in order and sends them. It
 * writes the server's answer into tv_result rather than toasting or popping, so the page stays
 * open.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.widget.TextView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.DataRequestUtil;

/**
 * Settings' 实名认证: the name and ID number, sent to the server, and its answer shown below.
 */
public class MLRealNameAuthContentFragment extends MLFormFragment {

    public MLRealNameAuthContentFragment() {
        super("ml_fragment_real_name_auth");
    }

    @Override
    protected void confirm() {
        String name = field("et_name", "请输入真实姓名");
        // The ID number is read only when a name was given, so at most one empty-field toast shows
        // per tap.
        String idCard = name == null ? null : field("et_idCard", "请输入身份证号码");
        if (idCard != null) {
            // An empty-string result counts as success and shows the name; any other result is
            // shown as text.
            DataRequestUtil.getInstance(mContext).realNameAuth(name, idCard, new OnCallBackListener() {
                @Override
                public void callBack(Object result) {
                    ((TextView) view("tv_result")).setText("".equals(result) ? "实名认证成功：" + name : String.valueOf(result));
                }
            });
        }
    }
}
