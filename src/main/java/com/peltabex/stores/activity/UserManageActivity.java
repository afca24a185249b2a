/*
 * Shows the member-management menu. onCreate inflates the layout, lets the view injector fill
 * mTitleTv and wire the click rows, then sets the title. Every row click arrives at onViewClicked,
 * which either closes the screen or opens the agent, user or order list activity through
 * CommentUtil.goActivity.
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
 * 会员管理
 */
public class UserManageActivity extends BaseActivity {
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manage);
        // Must run after setContentView so the injector can find views in the inflated layout. It
        // must also run before mTitleTv is used, since that field is null until injection.
        ButterKnife.inject(this);
        mTitleTv.setText("会员管理");
    }

    public void onViewClicked(View view) {
        // A view id not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.agent_list_ll:
                CommentUtil.goActivity(this, AgentListActivity.class);
                break;
            case R.id.user_list_ll:
                CommentUtil.goActivity(this, UserListActivity.class);
                break;
            case R.id.order_list_ll:
                CommentUtil.goActivity(this, OrderListActivity.class);
                break;
        }
    }
}
