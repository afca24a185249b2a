/*
 * Menu for electronic water tickets. onCreate inflates the layout, injects the views and sets the
 * title. onViewClicked then closes the screen or, through CommentUtil.goActivity, opens the ticket
 * form, the ticket list or WaterUserActivity.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.util.CommentUtil;

/**
 * 电子水票管理
 */
public class WaterManageActivity extends BaseActivity {
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_manage);
        // Must follow setContentView so the injector finds mTitleTv in the inflated layout before
        // the title is set.
        ButterKnife.inject(this);
        mTitleTv.setText("电子水票管理");
    }

    public void onViewClicked(View view) {
        // View ids other than these four are ignored.
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.waterAdd:
                CommentUtil.goActivity(this, WaterAddActivity.class);
                break;
            case R.id.waterList:
                CommentUtil.goActivity(this, WaterListActivity.class);
                break;
            case R.id.userList:
                CommentUtil.goActivity(this, WaterUserActivity.class);
                break;
        }
    }
}
