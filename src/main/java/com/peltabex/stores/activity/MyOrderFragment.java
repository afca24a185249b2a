/*
 * Hosts three order lists in a ViewPager, with a three-button radio group as tabs and a badge for
 * the order count. initView builds the child fragments and keeps the pager and radio group in step
 * through two listeners. It also opens the second tab when the "id" argument is "2". EventBus
 * events update the badge and, as sticky events, can switch to the first or second tab.
 * Registration starts in initView and ends in onDestroyView, together with the view-binding reset.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.MyFragmentPagerAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment {
    TextView mTitleTv;
    RadioButton orderRb1;
    RadioButton orderRb2;
    RadioButton orderRb3;
    RadioGroup orderRg;
    ViewPager viewPager;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> list;
    private String id;
    TextView orderNum;

    /**
     * Stores id in the arguments Bundle, where initView reads it back; a null id leaves the pager
     * on the first page.
     */
    public static MyOrderFragment getInstance(String id) {

        MyOrderFragment myFragment = new MyOrderFragment();

        Bundle bundle = new Bundle();

        bundle.putString("id", id);

        myFragment.setArguments(bundle);

        return myFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        ButterKnife.inject(this, view);
        initView();
        return view;

    }

    private void initView() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        mTitleTv.setText("我的订单");
        list = new ArrayList<>();
        // List order sets the page indexes: 0 UnfinishedOrderFragment, 1 FinishedOrderFragment, 2
        // AllOrderFragment, matching the radio buttons' child order.
        list.add(new UnfinishedOrderFragment());
        list.add(new FinishedOrderFragment());
        list.add(new AllOrderFragment());

        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Registered once the pager has its adapter: a sticky selection is delivered right here.
        EventBus.getDefault().register(this);
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
        // never drops them.
        viewPager.setOffscreenPageLimit(3);

        // An id of "2" opens the second page and checks its button; null, empty or any other id
        // leaves the first page showing.
        if (!CommentUtil.isEmpty(id) && id.equals("2")){
            viewPager.setCurrentItem(1);
            RadioButton rb = (RadioButton) orderRg.getChildAt(1);

            rb.setChecked(true);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A newly selected page checks the radio button at the same child index; for
                // example, swiping to page 2 checks the third button.
                viewPager.setCurrentItem(i, false);
                RadioButton rb = (RadioButton) orderRg.getChildAt(i);

                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Tapping a tab jumps without animation to the page with the matching index:
                // order_rb1 to 0, order_rb2 to 1, order_rb3 to 2.
                switch (i) {
                    case R.id.order_rb1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.order_rb2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.order_rb3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<Integer> data) {
        if (data != null && data.type.equals("orderNum")) {
            // A positive count shows the badge with the number, so 5 shows "5". Zero or a negative
            // count hides the badge, though its text is still updated.
            if (data.data > 0) {
                orderNum.setVisibility(View.VISIBLE);
                orderNum.setText("" + String.valueOf(data.data));
            } else {
                orderNum.setVisibility(View.GONE);
                orderNum.setText("" + String.valueOf(data.data));
            }

        }
    }

    /**
     * Sticky and run on the main thread, so a selection posted before this fragment registers is
     * still applied when it does. Data "1" picks the first tab, "2" the second, and anything else
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelect(EventBean<String> str) {
        if (str != null && str.type.equals("onSelect")) {
            if (str.data.equals("1")) {
                viewPager.setCurrentItem(0);

                RadioButton rb = (RadioButton) orderRg.getChildAt(0);

                rb.setChecked(true);
            } else if (str.data.equals("2")) {
                viewPager.setCurrentItem(1);

                RadioButton rb = (RadioButton) orderRg.getChildAt(1);

                rb.setChecked(true);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings and EventBus registration both end with the view, matching initView, which runs
        // on each onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
