/*
 * Shows a merchant's withdrawal records in three swipeable pages driven by a tab row, and displays
 * the available balance that the pages report back. initView builds one OutputMoneyFragment per
 * status value and keeps the ViewPager and RadioGroup in step through two listeners. The fragments
 * push the balance back through onMoney. Tapping the output button opens OutputMoneyDetailActivity
 * with whatever balance text is currently shown.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.MyFragmentPagerAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户提现
 */

public class OutputMoneyActivity extends BaseActivity implements OutputMoneyFragment.OnTotalMoneyListener {

    TextView mTitleTv;
    RadioButton tabRb1;
    RadioButton tabRb2;
    RadioButton tabRb3;
    RadioGroup tabRg;
    ViewPager viewPager;
    TextView moneyTv;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_money);
        // Must follow setContentView, since injection looks views up in the inflated layout, and
        // initView then relies on the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("商户提现");

        fragments = new ArrayList<>();
        // Page order here fixes the tab mapping: the first, second and third radio buttons select
        // pages 0, 1 and 2.
        fragments.add(OutputMoneyFragment.getInstance("0"));
        fragments.add(OutputMoneyFragment.getInstance("1"));
        fragments.add(OutputMoneyFragment.getInstance("3"));
        
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every fragment alive, so each one's loaded list
        // survives tab switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checking the radio button at the same child index assumes the group's children
                // are exactly the three buttons in page order. Checking it fires the group
                // listener, which only re-selects the current page.
                viewPager.setCurrentItem(i, false);
                ((RadioButton) tabRg.getChildAt(i)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_rb1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_rb2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab_rb3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.output_tv:
                Intent intent=new Intent(OutputMoneyActivity.this,OutputMoneyDetailActivity.class);
                // The balance is passed as displayed text; the detail screen parses it with
                // Double.parseDouble, so it must stay a plain numeric string.
                intent.putExtra("totalMoney",CommentUtil.getText(moneyTv));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMoney(String money) {
        // Each fragment calls this after each list load, so whichever response arrives last
        // decides the shown balance.
        moneyTv.setText(money);
    }
}
