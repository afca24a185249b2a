/*
 * RecyclerView adapter that renders withdrawal records. Each item shows the amount, a status label
 * chosen from oca_zt, the account holder's name with a partly masked account, and the time.
 * setBeans only stores the list, so the caller must notify the adapter afterwards. The refund area
 * is hidden on every bind.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.OutputMoneyBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class OutputMoneyAdapter extends RecyclerView.Adapter<OutputMoneyAdapter.ViewHolder> {

    private Context context;

    /**
     * Records to show. A null list counts as zero items.
     */
    private List<OutputMoneyBean> beans;

    /**
     * Does not call notifyDataSetChanged, so the caller triggers the refresh.
     */
    public void setBeans(List<OutputMoneyBean> beans) {
        this.beans = beans;
    }

    public OutputMoneyAdapter(Context context) {
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_output_money,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OutputMoneyBean moneyBean=beans.get(position);

        holder.moneyTv.setText("您已申请提现 "+moneyBean.oca_amt+" 元");

        // Only codes "0" to "4" set a status label.
        switch (moneyBean.oca_zt){
            case "0":
                holder.statusTv.setText("待受理");
                break;
            case "1":
                holder.statusTv.setText("已受理");
                break;
            case "2":
                holder.statusTv.setText("已转账");
                break;
            case "3":
                holder.statusTv.setText("未通过");
                break;
            case "4":
                holder.statusTv.setText("已撤销");
                break;
        }

        // Mask the middle of the account, keeping the first 3 and last 5 characters
        String account;
        // Masking applies only when the account is non-empty and longer than 8 characters. Shorter
        // or empty values are shown unchanged.
        if (!CommentUtil.isEmpty(moneyBean.obs_cbr)){
            if (moneyBean.obs_cbr.length()>8){
                account=moneyBean.obs_cbr;

                // Example: "ABCDEFGHIJ" has "DE" between them, which becomes "ABC****FGHIJ".
                account=account.substring(0,3)+"****"+account.substring(account.length()-5);
            }else {
                account=moneyBean.obs_cbr;
            }
        }else {
            account=moneyBean.obs_cbr;
        }
        holder.accountTv.setText(moneyBean.obs_name+"\n"+account);

        holder.timeTv.setText(moneyBean.oca_atime);

        // refundLl is hidden for every record, and refundTv is never filled.
        holder.refundLl.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Inner, non-static holder for one item. ButterKnife.inject fills its fields from the item
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTv;
        TextView statusTv;
        TextView accountTv;
        TextView timeTv;
        TextView refundTv;
        LinearLayout refundLl;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this,itemView);
        }
    }
}
