/*
 * Lists the store's goods, one row each, with an image, name and note, a type, and the price and
 * unit of the first goods_value entry. Tapping delete asks for confirmation in a CommentDialog. It
 * then posts yg_bh and the user ID from SaveUtils to the server and, on a response, removes the
 * item from the list and redraws. Tapping the detail area opens AddGoodsActivity with the item.
 * setBeans does not redraw, and the list passed in is the same one this adapter edits on delete.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.activity.AddGoodsActivity;
import com.peltabex.stores.bean.GoodsBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBean> beans;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<GoodsBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_list, null);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        // Shown as "name-note", for example "Apple-Fresh". A null part appears as the text "null"
        // through string concatenation.
        viewHolder.goodsName.setText(beans.get(position).yg_name+"-"+beans.get(position).yg_note);
        // 加载图片
        LoadImageUtils.loadImage(context, beans.get(position).yg_logo, viewHolder.goodImg);
        viewHolder.goodsType.setText(beans.get(position).name);


        // Price and unit come from the first goods_value entry only. With no entries, these two
        // views are empty.
        if(beans.get(position).goods_value != null && beans.get(position).goods_value.size() > 0){
            // For example, a first entry with price 12.5 and value "kg" shows "￥12.5" and "/kg".
            viewHolder.price.setText("￥"+beans.get(position).goods_value.get(0).price);
            viewHolder.unit.setText("/"+beans.get(position).goods_value.get(0).value);
        }else {
            viewHolder.price.setText("");
            viewHolder.unit.setText("");
        }


        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback below removes this object rather than an index, so the item taken
                // out of the list is the one whose yg_bh was sent, even if positions shift before
                // the reply.
                final GoodsBean bean = beans.get(position);
                CommentDialog dialog = new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener
                        () {
                    @Override
                    public void onSure() {
                        Map<String, String> params = new HashMap<>();
                        params.put("yg_bh", bean.yg_bh);
                        params.put("ocm_bh", SaveUtils.userId());
                        // The list is changed only when the server answers. onResponse removes the
                        // item and redraws, while onError leaves the list as it is and only shows
                        // the message.
                        HttpClient.getInstance().post("https://api.example/v1/market/goods/delgoods", params, new ResultCallback<NetResponse>() {
                            @Override
                            public void onResponse(NetResponse response) {
                                super.onResponse(response);
                                beans.remove(bean);
                                notifyDataSetChanged();
                                ToastUtil.showLongToast(response.msg);
                            }

                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                                ToastUtil.showLongToast(message);
                            }
                        });

                    }
                }).setTitleText("提示").setContentText("是否删除此商品").setCancelText("取消").setSureText
                        ("确定").build();
                // Only onSure is handled, so the delete request is sent only when the dialog
                // reports it.
                dialog.show();
            }
        });

        viewHolder.detailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yg_bh is sent on its own as well as inside the whole bean.
                Intent intent = new Intent(context, AddGoodsActivity.class);
                intent.putExtra("yg_bh",beans.get(position).yg_bh);
                // This putExtra call needs GoodsBean to be Serializable or Parcelable.
                intent.putExtra("goodsBean",beans.get(position));
                context.startActivity(intent);
            }
        });


        return itemView;
    }


    /**
     * The row's views. The constructor fills them through ButterKnife.inject before getView reads
     * them.
     */
    static class ViewHolder {
        ImageView goodImg;
        TextView goodsName;
        TextView goodsType;
        TextView price;
        TextView unit;
        TextView deleteTv;
        LinearLayout detailLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
