package com.raldeto.maiysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.raldeto.maiysdk.net.BasePresenter;
import com.raldeto.maiysdk.net.BasesFragment;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

/**
 * A form page that settings opens: img_back pops it, tv_confirm wears the theme and runs
 * confirm(), and field() reads an input, refusing an empty one with a toast.
 */
public abstract class MLFormFragment<T extends BasePresenter> extends BasesFragment<T> {
    /**
     * The layout resource name, looked up by name when the view is inflated.
     */
    private final String layout;

    protected MLFormFragment(String layout) {
        this.layout = layout;
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), layout), container, false);
    }

    @Override
    protected void initView() {
        // MLBindPhoneFragment calls this before its own setup, so the confirm button is wired
        // first.
        View tv_confirm = view("tv_confirm");
        SetThemeColorUtil.setCircle(mContext, tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        backOnImgBack();
    }

    protected abstract void confirm();

    /**
     * Finds a view in rootView by its resource name. The cast to V is unchecked, so a wrong type
     * fails where the caller assigns it.
     */
    protected <V extends View> V view(String id) {
        return rootView.findViewById(ResourceUtil.getId(mContext, id));
    }

    /** The input's trimmed text, or null once an empty input has been refused with the toast. */
    protected String field(String id, String emptyToast) {
        String text = ((EditText) view(id)).getText().toString().trim();
        if (text.isEmpty()) {
            toast(emptyToast);
            return null;
        }
        return text;
    }

    /**
     * The text goes through String.valueOf, so a server result of any type can be shown, and null
     * shows as "null".
     */
    protected void toast(Object text) {
        Toast.makeText(mContext, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }
}
