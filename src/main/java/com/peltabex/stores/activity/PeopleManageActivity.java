/*
 * Menu screen that sets its title once views are injected after setContentView. onViewClicked, by
 * view id, either closes the screen or opens AddPeopleActivity, PeopleListActivity or
 * AccountListActivity. Ids not in the switch are ignored.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.util.CommentUtil;

public class PeopleManageActivity extends BaseActivity {

    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_manage);
        ButterKnife.inject(this);
        mTitleTv.setText("业务人员管理");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.add_people_ll:
                CommentUtil.goActivity(this,AddPeopleActivity.class);
                break;
            case R.id.people_list_ll:
                CommentUtil.goActivity(this,PeopleListActivity.class);
                break;
            case R.id.account_list_ll:
                CommentUtil.goActivity(this,AccountListActivity.class);
                break;
        }
    }
}
