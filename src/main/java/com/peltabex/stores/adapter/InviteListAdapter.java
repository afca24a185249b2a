/*
 * Lists invited users with their name, bound phone, bound address and invitation time; an empty
 * phone or address shows a placeholder text instead.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.InviteBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

/**
 * 业务员邀请的用户
 */
public class InviteListAdapter extends BeanListAdapter<InviteBean> {
    public InviteListAdapter(Context context) {
        super(context, R.layout.adapter_invite_list);
    }

    /**
     * Only hands the list to setBeans; it does not notify the view, so the caller has to refresh
     * the ListView.
     */
    public void setList(List<InviteBean> list) {
        setBeans(list);
    }

    @Override
    void bind(View view, InviteBean bean) {
        text(view, R.id.name_tv, bean.name);
        text(view, R.id.phone_tv, CommentUtil.isEmpty(bean.bindPhone) ? "未绑定手机号" : bean.bindPhone);
        text(view, R.id.address_tv, CommentUtil.isEmpty(bean.bindAddress) ? "未绑定地址" : bean.bindAddress);
        text(view, R.id.time_tv, "邀请时间：" + bean.time);
    }
}
