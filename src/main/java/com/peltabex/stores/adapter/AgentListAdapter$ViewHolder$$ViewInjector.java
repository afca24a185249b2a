/*
 * Looks up the eight views of one agent-list row by id and stores them in an
 * AgentListAdapter.ViewHolder, one image and seven text views. Each lookup uses findRequiredView,
 * so a view missing from the row layout makes the binding fail. reset sets every one of those
 * fields back to null. No listeners are attached.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AgentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgentListAdapter.ViewHolder target, Object source) {
    target.logoIv = (ImageView) finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.userscountTv = (TextView) finder.findRequiredView(source, R.id.userscount_tv, "field 'userscountTv'");
    target.unnumsTv = (TextView) finder.findRequiredView(source, R.id.unnums_tv, "field 'unnumsTv'");
    target.totalTv = (TextView) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.withdrawTv = (TextView) finder.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv'");
  }

  public static void reset(AgentListAdapter.ViewHolder target) {
    target.logoIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.userscountTv = null;
    target.unnumsTv = null;
    target.totalTv = null;
    target.withdrawTv = null;
  }
}
