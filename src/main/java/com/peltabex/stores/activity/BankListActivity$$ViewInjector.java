/*
 * Binds the bank list screen's title, action label, list and refresh layout, and routes taps on
 * the right-hand action area and the back area to the activity's onViewClicked. findRequiredView
 * fails when an id is missing from the layout, and the description string names the field or
 * method in that error.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class BankListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BankListActivity target, Object source)
  {
    target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'"));
    target.mRightTv = ((TextView)finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'"));
    target.list = ((ListView)finder.findRequiredView(source, R.id.list, "field 'list'"));
    target.refreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"));
    View view = finder.findRequiredView(source, R.id.m_right_ll, "field 'mRightLl' and method 'onViewClicked'");
    target.mRightLl = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The back area is only wired to a click, so it gets no field and nothing to clear in reset.
    finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }
  
  public static void reset(BankListActivity target)
  {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.refreshLayout = null;
    target.mRightLl = null;
  }
}
