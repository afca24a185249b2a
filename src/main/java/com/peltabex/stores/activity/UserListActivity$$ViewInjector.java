/*
 * Binds the views of UserListActivity's layout to its fields, routes their clicks to
 * onViewClicked, and later clears those fields. inject looks up each id in source through the
 * Finder, casts the result to the field's type and stores it on target. For the 21 clickable ids
 * it also attaches a listener that hands the clicked View to target.onViewClicked, which tells
 * them apart by id. reset sets the 29 bound fields back to null but leaves the click listeners in
 * place. inject must run before any code that reads these fields, since they stay null until then.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

/**
 * Holds only static methods, which form the bind and unbind halves for one UserListActivity
 * instance.
 */
public class UserListActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, such as the activity itself. findRequiredView fails
   * with an error carrying the quoted description when an id is absent, so every id used here must
   * exist in that layout. Each cast also fails if the layout declares a different view class for
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.UserListActivity target, Object source) {
    // Reused for each view that needs both a field and a listener, so the view is looked up once,
    // cast into the field and then given its listener.
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.selectLl = (LinearLayout) finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    // select_bg is both stored in a field and made clickable, and the description names both uses
    // so an error says which binding failed.
    view = finder.findRequiredView(source, R.id.select_bg, "field 'selectBg' and method 'onViewClicked'");
    target.selectBg = (LinearLayout) view;
    // Every listener in this method forwards to the same onViewClicked. A new clickable id added
    // here therefore needs a matching case in that switch, or its click does nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // p0 is the clicked view, and passing it on lets onViewClicked switch on its id.
          target.onViewClicked(p0);
        }
      });
    // refreshLl is the pull-to-refresh wrapper whose refresh and load-more callbacks the activity
    // installs after injection.
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The psta, dsta, delsta and teltype groups are filter options. Each option is kept as a
    // field, which the activity compares by reference to track and restyle the selected one, and
    // each option's click goes through onViewClicked.
    view = finder.findRequiredView(source, R.id.psta0, "field 'psta0' and method 'onViewClicked'");
    target.psta0 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.psta1, "field 'psta1' and method 'onViewClicked'");
    target.psta1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.psta2, "field 'psta2' and method 'onViewClicked'");
    target.psta2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dsta0, "field 'dsta0' and method 'onViewClicked'");
    target.dsta0 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dsta1, "field 'dsta1' and method 'onViewClicked'");
    target.dsta1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dsta2, "field 'dsta2' and method 'onViewClicked'");
    target.dsta2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delsta0, "field 'delsta0' and method 'onViewClicked'");
    target.delsta0 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delsta1, "field 'delsta1' and method 'onViewClicked'");
    target.delsta1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delsta2, "field 'delsta2' and method 'onViewClicked'");
    target.delsta2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // teltype has seven options, 0 to 6, each bound exactly like the three-option groups above.
    view = finder.findRequiredView(source, R.id.teltype0, "field 'teltype0' and method 'onViewClicked'");
    target.teltype0 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype1, "field 'teltype1' and method 'onViewClicked'");
    target.teltype1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype2, "field 'teltype2' and method 'onViewClicked'");
    target.teltype2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype3, "field 'teltype3' and method 'onViewClicked'");
    target.teltype3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype4, "field 'teltype4' and method 'onViewClicked'");
    target.teltype4 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype5, "field 'teltype5' and method 'onViewClicked'");
    target.teltype5 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teltype6, "field 'teltype6' and method 'onViewClicked'");
    target.teltype6 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on, the count labels and the empty view are bound without listeners.
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.allcountTv = (TextView) finder.findRequiredView(source, R.id.allcount_tv, "field 'allcountTv'");
    target.compeltecountTv = (TextView) finder.findRequiredView(source, R.id.compeltecount_tv, "field 'compeltecountTv'");
    target.deletecountTv = (TextView) finder.findRequiredView(source, R.id.deletecount_tv, "field 'deletecountTv'");
    target.incompeltecountTv = (TextView) finder.findRequiredView(source, R.id.incompeltecount_tv, "field 'incompeltecountTv'");
    // m_back_ll, m_right_ll and sure_tv get listeners only. No field holds them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order. Listeners on the views are not
   * removed, and the activity's own selection fields such as pstaIndex are not touched, so those
   * fields still point at views after reset.
   */
  public static void reset(com.peltabex.stores.activity.UserListActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.selectLl = null;
    target.selectBg = null;
    target.refreshLl = null;
    target.phoneEt = null;
    target.timeTv = null;
    target.psta0 = null;
    target.psta1 = null;
    target.psta2 = null;
    target.dsta0 = null;
    target.dsta1 = null;
    target.dsta2 = null;
    target.delsta0 = null;
    target.delsta1 = null;
    target.delsta2 = null;
    target.teltype0 = null;
    target.teltype1 = null;
    target.teltype2 = null;
    target.teltype3 = null;
    target.teltype4 = null;
    target.teltype5 = null;
    target.teltype6 = null;
    target.emptyLl = null;
    target.allcountTv = null;
    target.compeltecountTv = null;
    target.deletecountTv = null;
    target.incompeltecountTv = null;
  }
}
