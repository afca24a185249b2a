package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.InviteBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

/**
 * 业务员邀请的用户
 */
public class InviteListAdapter extends BaseAdapter {
    private Context context;
    private List<InviteBean> list;

    public InviteListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<InviteBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_invite_list, parent, false);
        }
        InviteBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.phone_tv)).setText(CommentUtil.isEmpty(bean.bindPhone) ? "未绑定手机号" : bean.bindPhone);
        ((TextView) convertView.findViewById(R.id.address_tv)).setText(CommentUtil.isEmpty(bean.bindAddress) ? "未绑定地址" : bean.bindAddress);
        ((TextView) convertView.findViewById(R.id.time_tv)).setText("邀请时间：" + bean.time);
        return convertView;
    }
}
