/*
 * Binds InfoFragment's widgets and click handlers to a view tree, and later clears them. inject
 * looks up each id through the Finder in source, casts the view to the field's declared type and
 * stores it on target. Ids with a click binding also get a listener that forwards the clicked View
 * to target.onViewClicked. reset nulls every field inject assigned, and InfoFragment reads a null
 * field as the sign that its view is gone. inject must run before any bound field is read, and
 * reset only after the views are destroyed.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.util.SwitchView;

/**
 * Holds only static methods and keeps no state of its own, so every binding lives in the target's
 * fields and in the listeners left on the views.
 */
public class InfoFragment$$ViewInjector {
  /**
   * source is the layout view InfoFragment passes to ButterKnife.inject. target is final so each
   * anonymous listener can call back into it. The third argument of each findRequiredView names
   * what needs the view, for the error the finder raises when the id is not in the layout. A view
   * whose class differs from the field's type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.InfoFragment target, Object source) {
    // view is reused for each id that needs both a field and a listener, or a listener only.
    View view;
    view = finder.findRequiredView(source, R.id.login_img, "field 'loginImg' and method 'onViewClicked'");
    // login_img is both a field and a click target, so the fragment can show a picked image in the
    // same view that opens the picker.
    target.loginImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // Passing v instead of a fixed id lets one onViewClicked switch on v.getId() for every
          // bound view.
          target.onViewClicked(v);
        }
      });
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.pingjiaTv = (TextView) finder.findRequiredView(source, R.id.pingjia_tv, "field 'pingjiaTv'");
    target.paidanNumber = (TextView) finder.findRequiredView(source, R.id.paidan_number, "field 'paidanNumber'");
    target.leijiNumber = (TextView) finder.findRequiredView(source, R.id.leiji_number, "field 'leijiNumber'");
    // switchView and umengSv share the SwitchView type from the app's util package; InfoFragment
    // attaches a change listener only to switchView.
    target.switchView = (SwitchView) finder.findRequiredView(source, R.id.switchView, "field 'switchView'");
    target.yueNumber = (TextView) finder.findRequiredView(source, R.id.yue_number, "field 'yueNumber'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.umengSv = (SwitchView) finder.findRequiredView(source, R.id.umeng_sv, "field 'umengSv'");
    // peopleSetLl and shopSetLl are both fields and click targets; initView hides one of them
    // depending on the login level, so only one of them can be clicked.
    view = finder.findRequiredView(source, R.id.people_set_ll, "field 'peopleSetLl' and method 'onViewClicked'");
    target.peopleSetLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_set_ll, "field 'shopSetLl' and method 'onViewClicked'");
    target.shopSetLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.paidanIv = (ImageView) finder.findRequiredView(source, R.id.paidan_iv, "field 'paidanIv'");
    target.paidanTv = (TextView) finder.findRequiredView(source, R.id.paidan_tv, "field 'paidanTv'");
    target.leijiIv = (ImageView) finder.findRequiredView(source, R.id.leiji_iv, "field 'leijiIv'");
    target.leijiTv = (TextView) finder.findRequiredView(source, R.id.leiji_tv, "field 'leijiTv'");
    target.login1Img = (ImageView) finder.findRequiredView(source, R.id.login1_img, "field 'login1Img'");
    target.name1Tv = (TextView) finder.findRequiredView(source, R.id.name1_tv, "field 'name1Tv'");
    target.level1 = (LinearLayout) finder.findRequiredView(source, R.id.level1, "field 'level1'");
    target.peopleBackground = (ImageView) finder.findRequiredView(source, R.id.people_background, "field 'peopleBackground'");
    target.name2Tv = (TextView) finder.findRequiredView(source, R.id.name2_tv, "field 'name2Tv'");
    // From here on, ids such as right_ll bind only a click handler; no field holds them, so reset
    // has nothing to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.money_output_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.money_set_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_people_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.people_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.store_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.agent_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.account_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Undoes only the field part of inject; listeners are left on the views. Afterwards
   * InfoFragment's delayed and network callbacks find nameTv or refreshLayout null and return
   * early instead of touching released views.
   */
  public static void reset(com.peltabex.stores.activity.InfoFragment target) {
    target.loginImg = null;
    target.nameTv = null;
    target.pingjiaTv = null;
    target.paidanNumber = null;
    target.leijiNumber = null;
    target.switchView = null;
    target.yueNumber = null;
    target.refreshLayout = null;
    target.shopName = null;
    target.umengSv = null;
    target.peopleSetLl = null;
    target.shopSetLl = null;
    target.paidanIv = null;
    target.paidanTv = null;
    target.leijiIv = null;
    target.leijiTv = null;
    target.login1Img = null;
    target.name1Tv = null;
    target.level1 = null;
    target.peopleBackground = null;
    target.name2Tv = null;
  }
}
