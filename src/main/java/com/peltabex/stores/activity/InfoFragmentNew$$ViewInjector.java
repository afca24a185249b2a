/*
 * Binds each view of the info screen's layout to a field of the fragment, and later clears those
 * fields. inject looks up every id in source through the finder, casts the view to the field's
 * type and assigns it. Twelve of the containers also get a click listener that passes the clicked
 * view to the fragment's single onViewClicked method, which tells them apart by id. reset nulls
 * the same fields, so it belongs after inject, once the view hierarchy is gone. The fragment's
 * callbacks test fields for null to detect that state.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class InfoFragmentNew$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and source is the inflated root
   * that the ids are searched in. The finder raises an error naming the quoted field (and method)
   * when an id is missing, so every listed id must exist in the layout. A view of another class
   * makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final InfoFragmentNew target, Object source) {
    View view;
    // Each step reuses the local view: look it up, cast it, store it. The order matters only where
    // a listener is attached to the view that was just found.
    view = finder.findRequiredView(source, R.id.title_background, "field 'titleBackground'");
    target.titleBackground = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl'");
    target.backLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    // The description names both the field and onViewClicked because this view is used twice: it
    // is stored in rightLl and it is made clickable.
    view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl' and method 'onViewClicked'");
    target.rightLl = (LinearLayout) view;
    // The listener forwards the clicked view itself, so onViewClicked receives a view whose id is
    // right_ll and takes the AccountSettingActivity branch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.people_background, "field 'peopleBackground'");
    target.peopleBackground = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login1_img, "field 'login1Img'");
    target.login1Img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name1_tv, "field 'name1Tv'");
    target.name1Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.name2_tv, "field 'name2Tv'");
    target.name2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.level1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.login_img, "field 'loginImg'");
    target.loginImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pingjia_tv, "field 'pingjiaTv'");
    target.pingjiaTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.paidan_iv, "field 'paidanIv'");
    target.paidanIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.paidan_tv, "field 'paidanTv'");
    target.paidanTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.paidan_number, "field 'paidanNumber'");
    target.paidanNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.leiji_iv, "field 'leijiIv'");
    target.leijiIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.leiji_tv, "field 'leijiTv'");
    target.leijiTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.leiji_number, "field 'leijiNumber'");
    target.leijiNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_cl, "field 'titleCl'");
    target.titleCl = (ConstraintLayout) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    // Same pattern as right_ll: the view is stored, and its id later selects the
    // OutputMoneyActivity branch in onViewClicked.
    view = finder.findRequiredView(source, R.id.out_money_ll, "field 'outMoneyLl' and method 'onViewClicked'");
    target.outMoneyLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.money_setting, "field 'moneySetting' and method 'onViewClicked'");
    target.moneySetting = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.umeng_sv, "field 'umengSv'");
    target.umengSv = (ImageView) view;
    // Clicks here open the app's notification settings through onViewClicked. umengSv and umengTv
    // are only stored; the fragment updates them in onResume.
    view = finder.findRequiredView(source, R.id.umeng_ll, "field 'umengLl' and method 'onViewClicked'");
    target.umengLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.people_set_ll, "field 'peopleSetLl' and method 'onViewClicked'");
    target.peopleSetLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.people_manage, "field 'peopleManage' and method 'onViewClicked'");
    target.peopleManage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Both exit_ll and water_close_ll further down forward to onViewClicked, which sends them into
    // the same exit() path.
    view = finder.findRequiredView(source, R.id.exit_ll, "field 'exitLl' and method 'onViewClicked'");
    target.exitLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.grid_ll, "field 'gridLl'");
    target.gridLl = (LinearLayout) view;
    // refreshLayout is only stored here; its refresh listener is set by the fragment's initView
    // after inject returns.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.water_ll, "field 'waterLl' and method 'onViewClicked'");
    target.waterLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.water_close_ll, "field 'waterCloseLl' and method 'onViewClicked'");
    target.waterCloseLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // waterExitLl gets no listener; the fragment only toggles its visibility together with waterLl
    // and exitLl.
    view = finder.findRequiredView(source, R.id.water_exit_ll, "field 'waterExitLl'");
    target.waterExitLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.umengTv, "field 'umengTv'");
    target.umengTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.backImg, "field 'backImg'");
    target.backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fuwu_ll, "field 'fuwuLl' and method 'onViewClicked'");
    target.fuwuLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl' and method 'onViewClicked'");
    target.accountLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // This is the last clickable view. Together with those above, every id named in
    // onViewClicked's switch gets exactly one listener here.
    view = finder.findRequiredView(source, R.id.server_set_ll, "field 'serverSetLl' and method 'onViewClicked'");
    target.serverSetLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls all 38 fields that inject sets, so the fragment holds no views after its hierarchy is
   * destroyed; the listeners stay attached to the dropped views. Afterwards nameTv and
   * refreshLayout read null, which the fragment's network and refresh callbacks check before
   * touching any view.
   */
  public static void reset(InfoFragmentNew target) {
    target.titleBackground = null;
    target.backLl = null;
    target.titleTv = null;
    target.rightLl = null;
    target.peopleBackground = null;
    target.login1Img = null;
    target.name1Tv = null;
    target.name2Tv = null;
    target.level1 = null;
    target.loginImg = null;
    target.nameTv = null;
    target.pingjiaTv = null;
    target.shopName = null;
    target.paidanIv = null;
    target.paidanTv = null;
    target.paidanNumber = null;
    target.leijiIv = null;
    target.leijiTv = null;
    target.leijiNumber = null;
    target.titleCl = null;
    target.moneyTv = null;
    target.outMoneyLl = null;
    target.moneySetting = null;
    target.umengSv = null;
    target.umengLl = null;
    target.peopleSetLl = null;
    target.peopleManage = null;
    target.exitLl = null;
    target.gridLl = null;
    target.refreshLayout = null;
    target.waterLl = null;
    target.waterCloseLl = null;
    target.waterExitLl = null;
    target.umengTv = null;
    target.backImg = null;
    target.fuwuLl = null;
    target.accountLl = null;
    target.serverSetLl = null;
  }
}
