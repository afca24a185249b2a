/*
 * Binds the six views of an adapter_output_money item into an OutputMoneyAdapter.ViewHolder. Five
 * are TextViews and refund_ll is a LinearLayout. reset clears each reference.
 */
package com.peltabex.stores.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OutputMoneyAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each view is required, so a missing id stops binding with the quoted field in the message.
   * Each cast must match the layout's view type.
   */
  public static void inject(ButterKnife.Finder finder, final OutputMoneyAdapter.ViewHolder holder, Object source)
  {
    holder.moneyTv = ((TextView)finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"));
    holder.statusTv = ((TextView)finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'"));
    holder.accountTv = ((TextView)finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'"));
    holder.timeTv = ((TextView)finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"));
    holder.refundTv = ((TextView)finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv'"));
    holder.refundLl = ((LinearLayout)finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl'"));
  }

  /**
   * Nulls all six fields so the holder no longer keeps the item's views.
   */
  public static void reset(OutputMoneyAdapter.ViewHolder holder)
  {
    holder.moneyTv = null;
    holder.statusTv = null;
    holder.accountTv = null;
    holder.timeTv = null;
    holder.refundTv = null;
    holder.refundLl = null;
  }
}
