/*
 * Builds on MLFormFragment, whose confirm, field and toast helpers carry the form, while the
 * MLMineContract callbacks decide between binding and unbinding. initView wires the send-code
 * button and starts the data load. requestDataSuccess sets bound and locks or frees the phone
 * input. confirm then sends the inverse of bound as the bind flag.
 */
package com.raldeto.maiysdk.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.MineBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.ui.contract.MLMineContract;
import com.raldeto.maiysdk.ui.presenter.MLMinePresenter;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import de.greenrobot.event.EventBus;

/**
 * Settings' 绑定手机号: with no phone bound, binds the one entered with the code the server sends
 * it; with one bound, unbinds it with the code sent to it. Then posts "refreshMine", so that the
 * settings label follows, and pops.
 */
public class MLBindPhoneFragment extends MLFormFragment<MLMinePresenter> implements MLMineContract.View {
    /**
     * False until requestDataSuccess reports a mobile, so a confirm before the data arrives is
     * sent as a bind.
     */
    private boolean bound;

    public MLBindPhoneFragment() {
        super("ml_fragment_bind_phone");
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tv_sendCode = view("tv_sendCode");
        SetThemeColorUtil.setTextThemeColor(mContext, tv_sendCode);
        tv_sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = field("et_phone", "请输入手机号码");
                // A code is requested only for a non-empty phone, because field has already shown
                // its toast otherwise.
                if (phone != null) {
                    DataRequestUtil.getInstance(mContext).sendCode(phone, new OnCallBackListener() {
                        @Override
                        public void callBack(Object result) {
                            // An empty-string result means the code was sent; any other result is
                            // shown as the message itself.
                            toast("".equals(result) ? "验证码已发送" : result);
                        }
                    });
                }
            }
        });
        // Loads the account data, whose mobile decides whether this page binds or unbinds.
        mPresenter.requestData();
    }

    @Override
    public void requestDataSuccess(MineBean mineBean) {
        // A null or empty mobile both count as no phone bound.
        bound = !TextUtils.isEmpty(mineBean.getMobile());
        EditText et_phone = view("et_phone");
        if (bound) {
            et_phone.setText(mineBean.getMobile());
        }
        // A bound number is locked, so the unbind goes to that number; with none bound the input
        // stays editable.
        et_phone.setEnabled(!bound);
        ((TextView) view("tv_confirm")).setText(bound ? "解绑手机号" : "绑定手机号");
    }

    @Override
    public void requestDataFail() {
    }

    @Override
    protected void confirm() {
        String phone = field("et_phone", "请输入手机号码");
        // The code is read only when a phone was given, so at most one empty-field toast shows per
        // tap.
        String code = phone == null ? null : field("et_code", "请输入验证码");
        if (code != null) {
            // The third argument is true to bind and false to unbind, e.g. bound=true sends false.
            DataRequestUtil.getInstance(mContext).bindPhone(phone, code, !bound, new OnCallBackListener() {
                @Override
                public void callBack(Object result) {
                    toast("".equals(result) ? (bound ? "解绑成功" : "绑定成功") : result);
                    if ("".equals(result)) {
                        EventBus.getDefault().post("refreshMine");
                        back();
                    }
                }
            });
        }
    }
}
