/*
 * Full-screen popup that keeps four tab fragments in container "fl" of the host activity's
 * fragment manager and switches among them from a four-column grid in portrait or from left and
 * right vertical lists in landscape. mListFragment acts as a stack whose last entry is the page on
 * top: setTabSelection moves a tab to the end, addFragment pushes a page and removeLastFragment
 * pops back. In landscape the panel ll sits on the side given by BaseConstants.getPosition();
 * img_switch slides it across, and switchUI and switchNavUI lay out the panel and show the nav
 * list on the matching side. A display listener re-runs that layout when the display turns to 90
 * or 270 degrees.
 */
package com.raldeto.maiysdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.GetGameActivityListInfo;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.ui.BaseConstants;
import com.raldeto.maiysdk.ui.adapter.MLMainNavAdapter;
import com.raldeto.maiysdk.ui.fragment.MLMainActivityAndOpenServerFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainCommunicationFragment;
import com.raldeto.maiysdk.ui.fragment.MLMainMineFragment;
import com.raldeto.maiysdk.ui.fragment.MLWelfareFragment;
import com.raldeto.maiysdk.util.ClickUtils;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.DealViewUtil;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MLMainActivityPop extends FullScreenPopupView implements View.OnClickListener {

    ImageView img_switch;
    ImageView img_emptyGuide;
    RecyclerView rv_nav;
    RecyclerView rv_navLeft;
    RecyclerView rv_navRight;
    RelativeLayout rl;
    LinearLayout ll;

    /**
     * Shared by every method; each one begins a new transaction before using it, since
     * hideFragments leaves it pointing at an already committed one.
     */
    FragmentTransaction transaction;
    /**
     * Ordered stack: the last element is the fragment shown. Tab fragments are removed before
     * being re-added, so each appears once; pages from addFragment are appended after them.
     */
    List<Fragment> mListFragment = new ArrayList<Fragment>();

    MLMainNavAdapter navAdapter;
    MLMainNavAdapter navAdapterLeft;
    MLMainNavAdapter navAdapterRight;
    //活动及开服
    MLMainActivityAndOpenServerFragment activityFragment;
    //    个人中心
    MLMainMineFragment mineFragment;
    //    福利中心
    MLWelfareFragment mlWelfareFragment;
    //    交流中心
    MLMainCommunicationFragment mlMainCommunicationFragment;

    MaiySDKManager maiySDKManager;
    Activity activity;

    /**
     * Time of the last accepted img_switch tap, used to ignore taps closer together than
     * BaseConstants.animDuration.
     */
    long clickTime = 0;

    /**
     * Position of the nav item last tapped; stays -1 until the first tap.
     */
    int index = -1;

    /** Follows rotations while the popup is shown: registered on showing, dropped on dismissal. */
    DisplayManager.DisplayListener displayListener;

    public MLMainActivityPop(Activity act) {
        super(act);
        this.activity = act;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout is looked up by resource name at runtime through ResourceUtil.
        return ResourceUtil.getLayoutId(activity, "ml_activity_main");
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initEvent();
        // Must come before onResume(), which reads the last element of mListFragment and would
        // throw on an empty list.
        setTabSelection(0);
        onResume();
        requestGameBoxData();
        requestUnid();
        requestGameStrategy();
    }

    private void requestGameBoxData() {
        DataRequestUtil.getInstance(activity).requestGameBoxData(getActivity(), new OnCallBackListener() {
            @Override
            public void callBack(Object object) {

            }
        });
    }

    private void requestUnid() {
        DataRequestUtil.getInstance(activity).requestUnid(getActivity());
    }

    private void requestGameStrategy() {
        DataRequestUtil.getInstance(activity).getGameStrategy(getActivity(), "2", new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                // The cast expects the callback to deliver a GetGameActivityListInfo; the result
                // is kept on the shared MaiySDKManager.
                maiySDKManager.gameStrategyBean = (GetGameActivityListInfo) object;
            }
        });
    }

    /**
     * Not a lifecycle override; it is only called from onCreate().
     */
    protected void onResume() {
        maiySDKManager.isOpen = true;


        // In landscape the panel is placed on the saved side before the top fragment is shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchUI();
        }

        // 显示最上层的fragment
        transaction = activity.getFragmentManager().beginTransaction();
        transaction.show(mListFragment.get(mListFragment.size() - 1));
        transaction.commit();

        Log.i("---mfp---", "主界面 onResume");
    }

    /**
     * Only logs the new orientation before deferring to the superclass; layout changes on rotation
     * come from the display listener instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("mfp - MLMainActivity", String.valueOf(Configuration.ORIENTATION_LANDSCAPE));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("mfp  -MLMainActivity", String.valueOf(Configuration.ORIENTATION_PORTRAIT));
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Orientation is read once here and only the matching views are looked up: img_switch,
     * rv_navLeft and rv_navRight stay null in portrait, rv_nav stays null in landscape, so later
     * code checks orientation before touching them.
     */
    public void initView() {
        maiySDKManager = MaiySDKManager.getInstance(activity);

        img_emptyGuide = findViewById(ResourceUtil.getId(activity, "img_emptyGuide"));
        rl = findViewById(ResourceUtil.getId(activity, "rl"));
        ll = findViewById(ResourceUtil.getId(activity, "ll"));
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_switch = findViewById(ResourceUtil.getId(activity, "img_switch"));
            rv_navLeft = findViewById(ResourceUtil.getId(activity, "rv_navLeft"));
            rv_navRight = findViewById(ResourceUtil.getId(activity, "rv_navRight"));
            initNavLand();
        } else {
            rv_nav = findViewById(ResourceUtil.getId(activity, "rv_nav"));
            initNav();
        }

    }

    private void initEvent() {
        rl.setOnClickListener(this);
        ll.setOnClickListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_switch.setOnClickListener(this);
        }


        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {

            }

            @Override
            public void onDisplayRemoved(int displayId) {

            }

            @Override
            public void onDisplayChanged(int displayId) {
                // Only the default display's rotation is checked, whichever displayId changed; 90
                // and 270 re-run switchUI, while 0 and 180 change nothing.
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                int rotation = windowManager.getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90://横屏模式
                        switchUI();
                        break;

                    case Surface.ROTATION_270://横屏反向模式
                        switchUI();
                        break;
                }
            }
        };

        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // The Handler binds callbacks to the thread running initEvent, the one that ran onCreate.
        displayManager.registerDisplayListener(displayListener, new Handler());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first show registers the listener in initEvent(); a popup shown again registers it anew.
        if (displayListener != null) {
            ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).registerDisplayListener(displayListener, new Handler());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).unregisterDisplayListener(displayListener);
    }

    /**
     * Both lists get the same labels, and each callback updates the highlight in both adapters
     * before switching, so whichever side is visible shows the current tab. Position i selects
     * case i of setTabSelection.
     */
    private void initNavLand() {
        List<String> list = new ArrayList<String>();
        list.add("我的");
        list.add("福利");
        list.add("交流");
        list.add("活动");


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_navLeft.setLayoutManager(layoutManager);
        navAdapterLeft = new MLMainNavAdapter(activity, list, true, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                // The adapter passes the tapped position as an Integer, unboxed here.
                index = (int) object;

                navAdapterRight.updata(index);
                navAdapterLeft.updata(index);
                setTabSelection(index);
            }
        });
        rv_navLeft.setAdapter(navAdapterLeft);


        LinearLayoutManager layoutManagerRight = new LinearLayoutManager(activity);
        layoutManagerRight.setOrientation(LinearLayoutManager.VERTICAL);
        rv_navRight.setLayoutManager(layoutManagerRight);
        navAdapterRight = new MLMainNavAdapter(activity, list, true, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                index = (int) object;
                navAdapterRight.updata(index);
                navAdapterLeft.updata(index);
                setTabSelection(index);
            }
        });
        rv_navRight.setAdapter(navAdapterRight);
    }

    private void initNav() {
        List<String> list = new ArrayList<String>();
        list.add("我的");
        list.add("福利");
        list.add("交流");
        list.add("活动");

        // A span count of 4 places all four labels in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_nav.setLayoutManager(layoutManager);
        navAdapter = new MLMainNavAdapter(activity, list, false, new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                index = (int) object;
                navAdapter.updata(index);
                setTabSelection(index);
            }
        });
        rv_nav.setAdapter(navAdapter);
    }

    /**
     * Hides every stacked fragment, then in one transaction either adds the chosen tab on first
     * use or shows the existing one, and moves it to the end of mListFragment. Example: with
     * [mine, welfare], choosing 0 shows mine, refreshes its data and leaves [welfare, mine].
     */
    public void setTabSelection(int index) {

        hideFragments();
        transaction = activity.getFragmentManager().beginTransaction();

        switch (index) {
            case 0: // 个人中心
                //检测
                if (DataUtil.ischat(getActivity())) {
                    if (mlMainCommunicationFragment == null) {
                        mlMainCommunicationFragment = new MLMainCommunicationFragment();
                        transaction.add(ResourceUtil.getId(activity, "fl"), mlMainCommunicationFragment);
                        mlMainCommunicationFragment.setTabsHidden(true);
                    }
                }

                if (mineFragment == null) {
                    mineFragment = new MLMainMineFragment();
                    transaction.add(ResourceUtil.getId(activity, "fl"), mineFragment);
                    mListFragment.add(mineFragment);
                } else {
                    /*转移到最前*/
                    transaction.show(mineFragment);
                    // Data is refreshed only when returning to an existing mine fragment, not on
                    // the call that creates it.
                    mineFragment.requestData();

                    mListFragment.remove(mineFragment);
                    mListFragment.add(mineFragment);
                }
                break;
            case 1: // 福利中心
                if (mlWelfareFragment == null) {
                    mlWelfareFragment = new MLWelfareFragment();
                    transaction.add(ResourceUtil.getId(activity, "fl"), mlWelfareFragment);
                    mListFragment.add(mlWelfareFragment);
                } else {
                    transaction.show(mlWelfareFragment);
                    mListFragment.remove(mlWelfareFragment);
                    mListFragment.add(mlWelfareFragment);
                }
                break;
            case 2: // 交流中心
                if (mlMainCommunicationFragment == null) {
                    mlMainCommunicationFragment = new MLMainCommunicationFragment();
                    transaction.add(ResourceUtil.getId(activity, "fl"), mlMainCommunicationFragment);
                    mListFragment.add(mlMainCommunicationFragment);
                } else {
                    // Reveals the tabs hidden when the fragment was created under case 0.
                    mlMainCommunicationFragment.setTabsHidden(false);
                    transaction.show(mlMainCommunicationFragment);
                    mListFragment.remove(mlMainCommunicationFragment);
                    mListFragment.add(mlMainCommunicationFragment);
                }
                break;
            case 3: //活动及开服
                if (activityFragment == null) {
                    activityFragment = new MLMainActivityAndOpenServerFragment();
                    transaction.add(ResourceUtil.getId(activity, "fl"), activityFragment);
                    mListFragment.add(activityFragment);
                } else {
                    transaction.show(activityFragment);
                    mListFragment.remove(activityFragment);
                    mListFragment.add(activityFragment);
                }
                break;
        }
        transaction.commit();

        rl.requestFocus();
        rl.bringToFront();
    }

    /**
     * Commits one hide transaction per stacked fragment; with an empty list nothing is committed.
     */
    private void hideFragments() {
        for (Fragment fragment : mListFragment) {
            transaction = activity.getFragmentManager().beginTransaction();
            transaction.hide(fragment).commit();
        }
    }

    /**
     * Runs after onClick has flipped the position flag, so getPosition() already names the target
     * side. The shift is the screen width minus 400dp: with a 2400px screen at density 3, 400dp is
     * 1200px, so ll slides 1200px right when the flag is true and 1200px left otherwise.
     */
    private void togglePosition() {
        int xPosition = 0;
        if (BaseConstants.getPosition())
            xPosition = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(400, activity);
        else
            xPosition = -(DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(400, activity));

        // Nav lists swap sides at once, before the slide starts.
        switchNavUI();
        /*View动画，位移*/
        Animation animation = new TranslateAnimation(0, xPosition, 0, 0);
        animation.setDuration(BaseConstants.animDuration);//设置动画持续时间
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        ll.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation only moves the drawing, so it is cleared and switchUI then
                // applies the real placement through DealViewUtil.
                ll.clearAnimation();
                switchUI();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Both branches pass getPosition() as the side flag; the null checks let the same call run in
     * portrait, where img_switch is null.
     */
    private void switchUI() {
        if (BaseConstants.getPosition()) {
            if (ll != null) {
                DealViewUtil.setView(activity, ll, true);

                if (img_switch != null) {
                    DealViewUtil.setViewArrow(activity, ll, img_switch, true);
                    SetThemeColorUtil.setActivitySwitch(activity, img_switch, true);
                }
                if (img_emptyGuide != null) {
                    DealViewUtil.setTipsView(activity, img_emptyGuide, true);
                }
                switchNavUI();
            }
        } else {
            if (ll != null) {
                DealViewUtil.setView(activity, ll, false);

                if (img_switch != null) {
                    DealViewUtil.setViewArrow(activity, ll, img_switch, false);
                    SetThemeColorUtil.setActivitySwitch(activity, img_switch, false);
                }
                if (img_emptyGuide != null) {
                    DealViewUtil.setTipsView(activity, img_emptyGuide, false);
                }
                switchNavUI();
            }
        }
    }

    /**
     * Does nothing in portrait. In landscape, when the top of the stack is one of the four tab
     * classes, a true position shows the right list and false the left; any other top page hides
     * both lists.
     */
    private void switchNavUI() {
        try {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            if (mListFragment.get(mListFragment.size() - 1) instanceof MLMainMineFragment || mListFragment.get(mListFragment.size() - 1) instanceof MLWelfareFragment || mListFragment.get(mListFragment.size() - 1) instanceof MLMainCommunicationFragment || mListFragment.get(mListFragment.size() - 1) instanceof MLMainActivityAndOpenServerFragment) {
                if (BaseConstants.getPosition()) {
                    rv_navLeft.setVisibility(View.GONE);
                    rv_navRight.setVisibility(View.VISIBLE);
                } else {
                    rv_navLeft.setVisibility(View.VISIBLE);
                    rv_navRight.setVisibility(View.GONE);
                }
            } else {
                rv_navLeft.setVisibility(View.GONE);
                rv_navRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putAway(int putAway, String from) {
        // 0 dismisses, 1 shows again, any other value does nothing.
        if (0 == putAway) {
            dismiss();
        } else if (1 == putAway) {
            show();
        }
    }

    @Override
    public void onClick(View view) {
        // The orientation test comes first so img_switch, null in portrait, is read only in
        // landscape. A tap within animDuration ms of the last accepted one is ignored, so a
        // running slide is not restarted.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && img_switch.getId() == view.getId()) {
            if (System.currentTimeMillis() - clickTime > BaseConstants.animDuration) {
                clickTime = System.currentTimeMillis();
                BaseConstants.setPosition(!BaseConstants.getPosition());
                togglePosition();
            }
        }

        // Taps on the outer area rl close the popup.
        if (rl.getId() == view.getId()) {
            // Dismissal proceeds only when ClickUtils.isClickAllowed() returns true.
            if (!ClickUtils.isClickAllowed()) {
                return;
            }

            putAway(0, "");
        }
    }

    /**
     * Pushes a page over the current top; needs a non-empty stack. After this, switchNavUI hides
     * both landscape lists unless the page is a tab class, and portrait hides the bottom grid.
     */
    public void addFragment(Fragment fragment) {
        hideFragments();
        transaction = activity.getFragmentManager().beginTransaction();
        transaction.hide(mListFragment.get(mListFragment.size() - 1)).add(ResourceUtil.getId(activity, "fl"), fragment).commit();
        mListFragment.add(fragment);


        switchNavUI();

        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            rv_nav.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least two entries, since the second-to-last is shown. Example: [mine, page] removes
     * page from the fragment manager, shows mine and leaves [mine].
     */
    public void removeLastFragment() {
        hideFragments();

        /*获取Fragment对象，并移除*/
        transaction = activity.getFragmentManager().beginTransaction();
        /*隐藏最上层*/
        transaction.hide(mListFragment.get(mListFragment.size() - 1));
        /*获取次层级fragment，并显示*/
        transaction.show(mListFragment.get(mListFragment.size() - 2));
        /*移除最上层*/
        transaction.remove(mListFragment.get(mListFragment.size() - 1)).commit();
        // Removal by index drops the top entry even if the same fragment appears lower in the
        // stack.
        mListFragment.remove(mListFragment.size() - 1);

        switchNavUI();

        for (int i = 0; i < mListFragment.size(); i++) {

            for (int j = 0; j < DataUtil.getTabPageNames().size(); j++) {
                // Always tests the new top entry. In portrait, rv_nav is shown again when that
                // entry's class name contains any string from DataUtil.getTabPageNames().
                if (mListFragment.get(mListFragment.size() - 1).getClass().getName().contains(DataUtil.getTabPageNames().get(j))) {
                    if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        rv_nav.setVisibility(View.VISIBLE);
                    }
                    Log.e("wwwwwwwwww", "removeLastFragment: " + mListFragment.get(i).getClass().getName());
                    break;
                }
            }
        }

    }

}
