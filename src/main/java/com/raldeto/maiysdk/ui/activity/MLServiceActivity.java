/*
 * Shows three vertical lists filled from one service-data request, and keeps a stack of details
 * pages over them in the fl container. Each adapter reports a tapped position, which is looked up
 * again in the same ServiceBean. A contact's value goes to copyContents; a question or quick
 * service becomes a details page pushed with addFragment. removeLastFragment pops that stack and
 * finishes the screen when it is empty, and back presses go through it. Subclasses choose the type
 * handed to each details page through the protected constructor.
 */
package com.raldeto.maiysdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.ServiceBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.ui.adapter.MLServiceAdapter;
import com.raldeto.maiysdk.ui.adapter.MLServiceQuestieAdapter;
import com.raldeto.maiysdk.ui.adapter.MLServiceQuickServiceAdapter;
import com.raldeto.maiysdk.ui.fragment.MLServiceQuestieDetailsFagment;
import com.raldeto.maiysdk.ui.fragment.MLServiceQuickServiceDetailsFagment;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service (the Mine page's 客服 entry): the contacts, the frequent questions and the quick
 * services from the server. A tapped contact's value is copied; a question or a quick service pushes
 * its details page over the lists, back pops it, and from the first page closes the screen.
 */
public class MLServiceActivity extends Activity {
    /** The host type the details pages are told (see MLServiceQuestieDetailsFagment). */
    private final int type;
    /** The pushed details pages, the last one shown. */
    private final List<Fragment> mListFragment = new ArrayList<>();

    public MLServiceActivity() {
        // The no-argument constructor, which Android uses to create the activity, sets type 2;
        // MLLoginActivity passes 0 instead.
        this(2);
    }

    protected MLServiceActivity(int type) {
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ml_activity_service"));
        // The lists get their layout managers before the data arrives, so they lay out empty until
        // the callback sets their adapters.
        RecyclerView rv_kefu = list("rv_kefu");
        RecyclerView rv_question = list("rv_question");
        RecyclerView rv_quickService = list("rv_quickService");
        // All three adapters are built from this one reply, and each click handler indexes into
        // the same list that its adapter shows.
        DataRequestUtil.getInstance(this).getServiceData(new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                ServiceBean service = (ServiceBean) object;
                rv_kefu.setAdapter(new MLServiceAdapter(MLServiceActivity.this, service.getKefuData(), new OnCallBackListener() {
                    @Override
                    public void callBack(Object position) {
                        // The position arrives as an Object, hence the cast to int. The third
                        // argument is the message text passed to copyContents.
                        StringUtil.copyContents(MLServiceActivity.this, service.getKefuData().get((int) position).getValue(), "已复制");
                    }
                }));
                rv_question.setAdapter(new MLServiceQuestieAdapter(MLServiceActivity.this, service.getFrequentlyQuestion(), new OnCallBackListener() {
                    @Override
                    public void callBack(Object position) {
                        ServiceBean.FrequentlyQuestionDTO question = service.getFrequentlyQuestion().get((int) position);
                        // Each tap pushes a new page, so opening two entries stacks two pages and
                        // takes two backs to return to the lists.
                        addFragment(new MLServiceQuestieDetailsFagment(type, question.getId(), question.getQ()));
                    }
                }));
                rv_quickService.setAdapter(new MLServiceQuickServiceAdapter(MLServiceActivity.this, service.getQuickService(), new OnCallBackListener() {
                    @Override
                    public void callBack(Object position) {
                        ServiceBean.QuickServiceDTO quickService = service.getQuickService().get((int) position);
                        addFragment(new MLServiceQuickServiceDetailsFagment(type, quickService.getId(), quickService.getTitle()));
                    }
                }));
            }
        });
    }

    private RecyclerView list(String id) {
        RecyclerView list = findViewById(ResourceUtil.getId(this, id));
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    public void addFragment(Fragment fragment) {
        // The page is added, not replaced, so earlier pages stay attached beneath it. The fl
        // container must exist in ml_activity_service.
        getFragmentManager().beginTransaction().add(ResourceUtil.getId(this, "fl"), fragment).commit();
        // This list mirrors the transactions so that removeLastFragment knows which page is on
        // top.
        mListFragment.add(fragment);
    }

    /** Pops the shown details page; with none pushed, closes the screen. */
    public void removeLastFragment() {
        if (mListFragment.isEmpty()) {
            finish();
        } else {
            // Takes the last entry off the list and removes that same fragment from the manager,
            // keeping the two in step. For example, with pages A then B pushed, one back removes
            // B, the next removes A, and a third finishes.
            getFragmentManager().beginTransaction().remove(mListFragment.remove(mListFragment.size() - 1)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back no longer finishes directly: it pops a details page first, and reaches finish only
        // through removeLastFragment.
        removeLastFragment();
    }
}
