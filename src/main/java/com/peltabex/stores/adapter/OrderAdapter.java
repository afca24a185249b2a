/*
 * Fills a list view with order rows. Each row shows one OrderBean's customer, schedule, money and
 * dispatch details, plus the action buttons its state allows. getView recycles or inflates a row
 * and reads labels from the bean. It then sets button visibility, first by goods_type ("0" for
 * service orders, anything else for goods orders) and then by status. Finally it rebinds every
 * click listener. Buttons either open another screen keyed by so_bh or post a form to the server.
 * Cancel and refund-reject clicks store their row and action in fields before showing a
 * CommentDialog, and onSure reads those fields back when the dialog is confirmed.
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
import com.peltabex.stores.activity.AddOrderActivity;
import com.peltabex.stores.activity.OrderGoodsActivity;
import com.peltabex.stores.activity.PeopleActivity;
import com.peltabex.stores.activity.ShopOtherActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is its own CommentDialog listener, so every dialog it builds calls back into onSure
 * on this instance. Only one pending dialog action (dialog, index, type) is held at a time.
 */
public class OrderAdapter extends BaseAdapter implements CommentDialog.OnButtonClickListener {
    /**
     * Set by setList, and may stay null, in which case getCount reports no rows.
     * agreeGoodsRefund's reply looks up its row here by position when the reply arrives, so it
     * updates whatever bean sits at that position at that moment.
     */
    private List<OrderBean> list;
    private Context context;
    /**
     * The dialog built by the latest cancel, goods-cancel or refund-reject click; onSure reads the
     * typed note from it.
     */
    private CommentDialog dialog;
    /**
     * Row position of the latest dialog-opening click, read by onSure when the dialog is
     * confirmed.
     */
    private int index;
    /**
     * Pending dialog action: "cancel", "goodsCancal" or "refund". onSure compares it against the
     * first two only and sends anything else to refund rejection. It starts null, so onSure
     * running before any click would throw on type.equals.
     */
    private String type;

    /**
     * Stores the context used for inflating rows, loading images, starting activities and building
     * dialogs. The list stays null until setList is called.
     */
    public OrderAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the data by reference and does not notify. The list view redraws only after
     * notifyDataSetChanged is called.
     */
    public void setList(List<OrderBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a null list or for a position outside 0 to getCount() - 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is none to recycle. The holder goes into the
        // view's tag, so later binds skip the id lookups.
        if (convertView == null) {
            // With a null parent, the inflater does not create layout params from the root's
            // layout_ attributes in adapter_order.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The pay-type note is shown only for pay_type "2" or "3", each with its own label. Null,
        // empty or any other value hides it. The isEmpty check comes first, so equals is never
        // called on a null pay_type here.
        if (!CommentUtil.isEmpty(list.get(position).pay_type) && (list.get(position).pay_type.equals("2") || list.get(position).pay_type.equals("3"))) {
            viewHolder.payType.setVisibility(View.VISIBLE);
            if (list.get(position).pay_type.equals("2")) {
                viewHolder.payType.setText("(线下水票支付)");
            } else if (list.get(position).pay_type.equals("3")) {
                viewHolder.payType.setText("(电子水票支付)");
            }
        } else {
            viewHolder.payType.setVisibility(View.GONE);
        }
        // String concatenation prints a null pname or catname as the text "null".
        viewHolder.cnameTv.setText(list.get(position).pname + "/" + list.get(position).catname);
        //下单类型
        if (list.get(position).order_type.equals("1"))
            viewHolder.orderType.setText("线上下单");
        else if (list.get(position).order_type.equals("2"))
            viewHolder.orderType.setText("线下下单");
        else if (list.get(position).order_type.equals("3"))
            viewHolder.orderType.setText("扫码");
        else viewHolder.orderType.setText("");
        // Only service_type "1" gets the "transferred in" label; every other value gets
        // "self-operated". A null service_type throws NullPointerException here, and the same
        // holds for order_type just above.
        if (list.get(position).service_type.equals("1")) {
            viewHolder.serviceType.setText("(转入)");
        } else {
            viewHolder.serviceType.setText("(自营)");
        }
        viewHolder.nameTv.setText(list.get(position).name);
        String tel = list.get(position).tel;
        // Numbers longer than ten characters are masked: the first three characters and everything
        // from index 7 are kept, with four asterisks between. For example, "12345678901" becomes
        // "123****8901". Null, empty, or ten characters or fewer are shown unchanged.
        if (!CommentUtil.isEmpty(tel) && tel.length() > 10) {
            viewHolder.telTv.setText(tel.substring(0, 3) + "****" + tel.substring(7));
        } else {
            viewHolder.telTv.setText(tel);
        }

        viewHolder.timeTv.setText(list.get(position).so_date + " " + list.get(position).so_stime);
        viewHolder.orderTime.setText(list.get(position).time);
        viewHolder.addressTv.setText(list.get(position).address);
        viewHolder.noteTv.setText(list.get(position).note);
        // A non-empty shop phone marks the order as dispatched. In that case the shop image, name
        // and admin name are shown and the dispatch button is relabelled for changing the
        // dispatch. Otherwise those three are hidden, the phone slot shows a not-yet-dispatched
        // note, and the button offers a first dispatch. shopTel's own visibility is not changed on
        // either path.
        if (!CommentUtil.isEmpty(list.get(position).shoptel)) {
            viewHolder.shopImg.setVisibility(View.VISIBLE);
            viewHolder.shopName.setVisibility(View.VISIBLE);
            viewHolder.adminnameTv.setVisibility(View.VISIBLE);
            viewHolder.applyTv.setText("派单修改");
            LoadImageUtils.loadCircleImage(context, list.get(position).shoplogo, viewHolder.shopImg);
            viewHolder.shopName.setText(list.get(position).shopname);
            // Masked with the same rule as the customer phone above.
            String shoptel = list.get(position).shoptel;
            if (!CommentUtil.isEmpty(shoptel) && shoptel.length() > 10) {
                viewHolder.shopTel.setText(shoptel.substring(0, 3) + "****" + shoptel.substring(7));
            } else {
                viewHolder.shopTel.setText(shoptel);
            }
            viewHolder.adminnameTv.setText(list.get(position).adminname);
        } else {
            viewHolder.shopImg.setVisibility(View.GONE);
            viewHolder.shopName.setVisibility(View.GONE);
            viewHolder.adminnameTv.setVisibility(View.GONE);
            viewHolder.shopTel.setText("暂未派遣");
            viewHolder.applyTv.setText("派单");
        }

        //否定或者已接收
        switch (list.get(position).s_status) {
            // s_status chooses the small status icon. "0" hides it, and "1", "2" and "3" show one
            // of three drawables. A null s_status makes the switch throw NullPointerException. Any
            // other string leaves the icon as the recycled row had it.
            case "0":
                viewHolder.statusIv.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.icon_dengdai);

                break;
            case "2":
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.icon_jieshou);
                break;
            case "3":
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.icon_jujue);

                break;
        }
        // pre_price is a string parsed as a double. An empty or non-numeric value throws
        // NumberFormatException, and null throws NullPointerException. Only amounts above zero
        // show the line; for example, "0.00" parses to 0 and hides it.
        if (Double.parseDouble(list.get(position).pre_price) > 0) {
            viewHolder.prePrice.setVisibility(View.VISIBLE);
            viewHolder.prePrice.setText("预付金：¥" + list.get(position).pre_price);
        } else {
            viewHolder.prePrice.setVisibility(View.GONE);
        }
        // The service-fee and income lines are never hidden here, even when their values are empty
        // or zero.
        viewHolder.futurePrice.setText("服务费：¥" + list.get(position).future_price);
        viewHolder.charges.setText("收入:¥" + list.get(position).incomes);
        // redfee is compared as a number, unlike pre_price, and only amounts above zero are shown.
        if (list.get(position).redfee > 0) {
            viewHolder.redfee.setVisibility(View.VISIBLE);
            viewHolder.redfee.setText("红包：¥" + list.get(position).redfee);
        } else {
            viewHolder.redfee.setVisibility(View.GONE);
        }
        //订单状态
        if (list.get(position).goods_type.equals("0")) {
            // For service orders the goods bar is hidden, and each status case sets the bottom
            // bar's buttons. A status outside "0" to "5" leaves the type label and every button as
            // the recycled row had them.
            viewHolder.goodsLl.setVisibility(View.GONE);
            switch (list.get(position).status) {
                case "0":
                    // Statuses "0", "1" and "2" share one rule: editing is always offered, and
                    // dispatch and cancel appear only when the account flag allows them and the
                    // order is not a transferred one (service_type "1").
                    viewHolder.typeTv.setText("待预付");
                    viewHolder.changeTv.setVisibility(View.VISIBLE);
                    // The o_status flag of the logged-in account gates dispatch and cancel. When
                    // it is not "1", both are hidden.
                    if (SaveUtils.getLogin().info.o_status.equals("1")) {
                        if (list.get(position).service_type.equals("1")) {
                            viewHolder.applyTv.setVisibility(View.GONE);
                            viewHolder.cancelTv.setVisibility(View.GONE);
                        } else {
                            viewHolder.applyTv.setVisibility(View.VISIBLE);
                            viewHolder.cancelTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.applyTv.setVisibility(View.GONE);
                        viewHolder.cancelTv.setVisibility(View.GONE);
                    }
                    // The earlier-dispatch block is shown only when the order carries oldinfo; its
                    // texts are filled near the end of getView.
                    if (list.get(position).oldinfo == null) {
                        viewHolder.oldInfoLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.oldInfoLl.setVisibility(View.VISIBLE);
                    }
                    viewHolder.giveTv.setVisibility(View.GONE);
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    viewHolder.typeTv.setText("待受理");
                    viewHolder.changeTv.setVisibility(View.VISIBLE);
                    if (SaveUtils.getLogin().info.o_status.equals("1")) {
                        if (list.get(position).service_type.equals("1")) {
                            viewHolder.applyTv.setVisibility(View.GONE);
                            viewHolder.cancelTv.setVisibility(View.GONE);
                        } else {
                            viewHolder.applyTv.setVisibility(View.VISIBLE);
                            viewHolder.cancelTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.applyTv.setVisibility(View.GONE);
                        viewHolder.cancelTv.setVisibility(View.GONE);
                    }
                    if (list.get(position).oldinfo == null) {
                        viewHolder.oldInfoLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.oldInfoLl.setVisibility(View.VISIBLE);
                    }
                    viewHolder.giveTv.setVisibility(View.GONE);
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.typeTv.setText("待服务");
                    viewHolder.changeTv.setVisibility(View.VISIBLE);
                    if (SaveUtils.getLogin().info.o_status.equals("1")) {
                        if (list.get(position).service_type.equals("1")) {
                            viewHolder.applyTv.setVisibility(View.GONE);
                            viewHolder.cancelTv.setVisibility(View.GONE);
                        } else {
                            viewHolder.applyTv.setVisibility(View.VISIBLE);
                            viewHolder.cancelTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.applyTv.setVisibility(View.GONE);
                        viewHolder.cancelTv.setVisibility(View.GONE);
                    }
                    // From status "2" onward, the service branch hides the earlier-dispatch block
                    // even if oldinfo is present.
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    viewHolder.giveTv.setVisibility(View.GONE);
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    // At status "3", cancel depends only on service_type, not on the account flag,
                    // and dispatch is no longer offered.
                    viewHolder.typeTv.setText("用户待付款");
                    viewHolder.changeTv.setVisibility(View.VISIBLE);
                    if (list.get(position).service_type.equals("1")) {
                        viewHolder.cancelTv.setVisibility(View.GONE);
                    } else {
                        viewHolder.cancelTv.setVisibility(View.VISIBLE);
                    }
                    viewHolder.applyTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    viewHolder.giveTv.setVisibility(View.GONE);
                    viewHolder.bottomLl.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewHolder.changeTv.setVisibility(View.GONE);
                    viewHolder.applyTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);
                    // pay_type "0" and "1" add an offline or online payment suffix to the finished
                    // label; any other value shows the plain label. pay_type is compared without
                    // an isEmpty check here, so it must not be null.
                    if (list.get(position).pay_type.equals("0")) {
                        viewHolder.typeTv.setText("已完成|线下支付");
                    } else if (list.get(position).pay_type.equals("1")) {
                        viewHolder.typeTv.setText("已完成|线上支付");
                    } else {
                        viewHolder.typeTv.setText("已完成");
                    }
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    viewHolder.giveTv.setVisibility(View.GONE);
                    // Finished and cancelled service orders hide the whole bottom bar, so the row
                    // offers no action.
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.cancelTv.setVisibility(View.GONE);
                    viewHolder.changeTv.setVisibility(View.GONE);
                    viewHolder.applyTv.setVisibility(View.GONE);
                    viewHolder.cancelTv.setVisibility(View.GONE);
                    viewHolder.typeTv.setText("已取消");
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    viewHolder.giveTv.setVisibility(View.GONE);
                    viewHolder.bottomLl.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Goods orders (any goods_type other than "0") swap bars: the bottom bar is hidden,
            // the goods bar is shown, and each status case sets all five goods buttons.
            viewHolder.bottomLl.setVisibility(View.GONE);
            viewHolder.goodsLl.setVisibility(View.VISIBLE);
            switch (list.get(position).status) {
                case "0":
                    // An unpaid goods order offers only cancellation.
                    viewHolder.typeTv.setText("待支付");
                    viewHolder.goodsCancelTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "1":
                    // A paid goods order can be cancelled, edited or dispatched. The
                    // earlier-dispatch block ends up following oldinfo, because of the null check
                    // below.
                    viewHolder.typeTv.setText("已支付");
                    viewHolder.goodsCancelTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsChangeTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsApplyTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);

                    viewHolder.oldInfoLl.setVisibility(View.VISIBLE);
                    if (list.get(position).oldinfo == null) {
                        viewHolder.oldInfoLl.setVisibility(View.GONE);
                    } else {
                        viewHolder.oldInfoLl.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    viewHolder.typeTv.setText("送货中");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "3":
                    viewHolder.typeTv.setText("已送达");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.typeTv.setText("已收货");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.typeTv.setText("已取消");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "6":
                    // When a refund is requested, only the reject and accept buttons show. Accept
                    // calls agreeGoodsRefund, which moves the row to status "7" on success.
                    viewHolder.typeTv.setText("申请退款");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsSureTv.setVisibility(View.VISIBLE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
                case "7":
                    viewHolder.typeTv.setText("已退款");
                    viewHolder.goodsCancelTv.setVisibility(View.GONE);
                    viewHolder.goodsChangeTv.setVisibility(View.GONE);
                    viewHolder.goodsApplyTv.setVisibility(View.GONE);
                    viewHolder.goodsRefundTv.setVisibility(View.GONE);
                    viewHolder.goodsSureTv.setVisibility(View.GONE);
                    viewHolder.oldInfoLl.setVisibility(View.GONE);
                    break;
            }
        }
        // applyLl is hidden on every row, whatever its status.
        viewHolder.applyLl.setVisibility(View.GONE);
        // Only goods_type "1" shows the item count, taken from orderDetail's size; three detail
        // entries make the label start with 3. A null orderDetail throws here. Other non-"0" goods
        // types show the goods bar without this line.
        if (list.get(position).goods_type.equals("1")) {
            viewHolder.numbersLl.setVisibility(View.VISIBLE);
            viewHolder.numbersTv.setText(list.get(position).orderDetail.size() + "样商品，请点击查看");

        } else {
            viewHolder.numbersLl.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind, so a recycled row's buttons act on the position it
        // now shows. Each one looks the bean up again at click time.
        viewHolder.giveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopOtherActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                context.startActivity(intent);
            }
        });
        // Editing a service order and editing a goods order both open AddOrderActivity with the
        // order's so_bh.
        viewHolder.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrderActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                context.startActivity(intent);
            }
        });
        viewHolder.goodsChangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrderActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                context.startActivity(intent);
            }
        });
        viewHolder.numbersLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra compiles only because OrderBean is Serializable or Parcelable; the
                // detail screen reads it under the key "orderBean".
                Intent intent = new Intent(context, OrderGoodsActivity.class);
                // The intent carries the whole OrderBean.
                intent.putExtra("orderBean", list.get(position));
                context.startActivity(intent);
            }
        });
        viewHolder.applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatching a service order and dispatching a goods order both open
                // PeopleActivity with so_bh and isOther "0".
                Intent intent = new Intent(context, PeopleActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                intent.putExtra("isOther", "0");

                context.startActivity(intent);
            }
        });
        viewHolder.goodsApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PeopleActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                intent.putExtra("isOther", "0");
                context.startActivity(intent);
            }
        });
        viewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and action are kept in fields because the dialog calls onSure with no
                // row argument. A click on another row before confirming overwrites both.
                index = position;
                type = "cancel";
                // The editable note field is shown and the static text hidden, so onSure can read
                // the typed note through getContentEtString.
                dialog = new CommentDialog.Builder(context, OrderAdapter.this)
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setTitleText("订单取消")
                        .setContentEtVisible(View.VISIBLE)
                        .setContentTvVisible(View.GONE)
                        .build();
                dialog.show();

            }
        });

        viewHolder.goodsCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                // This key must match, character for character, the literal onSure compares
                // against.
                type = "goodsCancal";
                dialog = new CommentDialog.Builder(context, OrderAdapter.this)
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setTitleText("订单取消")
                        .setContentEtVisible(View.VISIBLE)
                        .setContentTvVisible(View.GONE)
                        .build();
                dialog.show();
            }
        });
        viewHolder.goodsRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                type = "refund";
                // onSure does not compare against this key; any type other than the two cancel
                // keys goes to the refund-reject request.
                dialog = new CommentDialog.Builder(context, OrderAdapter.this)
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setTitleText("订单拒绝退款")
                        .setContentEtVisible(View.VISIBLE)
                        .setContentTvVisible(View.GONE)
                        .build();
                dialog.show();
            }
        });
        viewHolder.goodsSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting a refund needs no note, so it posts at once without a dialog.
                agreeGoodsRefund(position);
            }
        });
        // Rows without oldinfo do not clear these texts or this image; they rely on the status
        // branch having hidden oldInfoLl.
        if (list.get(position).oldinfo != null) {
            viewHolder.oldName.setText(list.get(position).oldinfo.pname + "/" + list.get(position).oldinfo.catname);

            // An empty logo hides the image instead of loading an empty path.
            if (CommentUtil.isEmpty(list.get(position).oldinfo.shoplogo)) {
                viewHolder.oldShopImg.setVisibility(View.GONE);
            } else {
                viewHolder.oldShopImg.setVisibility(View.VISIBLE);
                LoadImageUtils.loadCircleImage(context, list.get(position).oldinfo.shoplogo, viewHolder.oldShopImg);
            }
            viewHolder.oldShopName.setText(list.get(position).oldinfo.shopname);
            viewHolder.oldShopTel.setText(list.get(position).oldinfo.shoptel);

        }

        viewHolder.oldAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agree reads oldinfo's fields before sending, so a click on a row without oldinfo
                // throws NullPointerException.
                agree(position);
            }
        });
        return convertView;
    }

    /**
     * Posts the order number and the logged-in user's id to accept a refund. On success, the bean
     * at that position gets status "7", which the goods branch shows as refunded with every button
     * hidden, and the list redraws. On error only the message is shown and the row keeps its
     * state.
     */
    private void agreeGoodsRefund(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", list.get(position).so_bh);
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://servicer.shop.example/v2/admin/order/agreeRefund", map, new ResultCallback<NetResponse>() {
                    @Override
                    public void onResponse(NetResponse response) {
                        super.onResponse(response);
                        ToastUtil.showShortToast(response.msg);
                        list.get(position).status = "7";
                        notifyDataSetChanged();


                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.showShortToast(msg);

                    }
                }

        );
    }

    /**
     * Accepts the earlier dispatch by sending the order number, the earlier record's smra_bh as
     * mra_bh, and its so_bh as oldorderid. On success nothing is changed locally; an orderChange
     * event on the default EventBus lets a subscriber reload the orders instead.
     */
    private void agree(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("so_bh", list.get(position).so_bh);
        map.put("mra_bh", list.get(position).oldinfo.smra_bh);
        map.put("oldorderid", list.get(position).oldinfo.so_bh);

        HttpClient.getInstance().post("https://servicer.shop.example/v2/admin/order/dispatchOld", map, new ResultCallback<NetResponse>() {
                    @Override
                    public void onResponse(NetResponse response) {
                        super.onResponse(response);
                        EventBus.getDefault().post(new EventBean<>("orderChange", "orderChange"));
                        ToastUtil.showShortToast(response.msg);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.showShortToast(msg);

                    }
                }

        );
    }


    @Override
    public void onSure() {
        if (type.equals("cancel")) {
            if (CommentUtil.isEmpty(dialog.getContentEtString())) {
                ToastUtil.showShortToast("请输入取消备注");
            } else {
                final OrderBean bean = list.get(index);
                Map<String, String> map = new HashMap<>();
                map.put("ocm_bh", SaveUtils.userId());
                map.put("so_bh", list.get(index).so_bh);
                map.put("renote", dialog.getContentEtString());
                HttpClient.getInstance().post("https://servicer.shop.example/v2/admin/order/refund", map, new ResultCallback<NetResponse>() {

                            @Override
                            public void onResponse(NetResponse response) {
                                // A successful reply sets status "5", which the service branch
                                // shows as cancelled with the bottom bar hidden; the redraw then
                                // applies it.
                                super.onResponse(response);
                                ToastUtil.showShortToast(response.msg);
                                // The row confirmed here is marked, even if another dialog has
                                // been opened since.
                                bean.status = "5";
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                ToastUtil.showShortToast(msg);
                            }
                        }

                );
            }
        } else if (type.equals("goodsCancal")) {
            // Goods cancellation takes the same steps with its own endpoint. In the goods branch,
            // status "5" also hides every goods button.
            if (CommentUtil.isEmpty(dialog.getContentEtString())) {
                ToastUtil.showShortToast("请输入取消备注");
            } else {
                final OrderBean bean = list.get(index);
                Map<String, String> map = new HashMap<>();
                map.put("ocm_bh", SaveUtils.userId());
                map.put("so_bh", list.get(index).so_bh);
                map.put("renote", dialog.getContentEtString());
                HttpClient.getInstance().post("https://servicer.shop.example/v2/admin/order/cancelOrder", map, new ResultCallback<NetResponse>() {

                            @Override
                            public void onResponse(NetResponse response) {
                                super.onResponse(response);
                                ToastUtil.showShortToast(response.msg);
                                bean.status = "5";
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                ToastUtil.showShortToast(msg);
                            }
                        }

                );
            }
        } else {
            // Refund rejection changes no row locally and relies on the orderChange event for a
            // refresh. Its so_bh is read from index when the request is sent, not when the reply
            // arrives.
            if (CommentUtil.isEmpty(dialog.getContentEtString())) {
                ToastUtil.showShortToast("请输入拒绝退款备注");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("ocm_bh", SaveUtils.userId());
                map.put("so_bh", list.get(index).so_bh);
                map.put("renote", dialog.getContentEtString());
                HttpClient.getInstance().post("https://servicer.shop.example/v2/admin/order/disagreeRefund", map, new ResultCallback<NetResponse>() {

                            @Override
                            public void onResponse(NetResponse response) {
                                super.onResponse(response);
                                ToastUtil.showShortToast(response.msg);
                                EventBus.getDefault().post(new EventBean<>("orderChange", "orderChange"));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                ToastUtil.showShortToast(msg);
                            }
                        }

                );
            }
        }
    }

    /**
     * Caches one row's widgets so a recycled row skips the id lookups. The fields are
     * package-private because the injector in this package assigns them directly.
     */
    static class ViewHolder {
        TextView cnameTv;
        TextView serviceType;
        TextView typeTv;
        TextView payType;
        TextView nameTv;
        TextView telTv;
        TextView timeTv;
        TextView orderTime;
        TextView addressTv;
        TextView noteTv;
        TextView orderType;
        ImageView shopImg;
        TextView shopName;
        TextView shopTel;
        TextView adminnameTv;
        ImageView statusIv;
        LinearLayout shopLl;
        TextView prePrice;
        TextView futurePrice;
        TextView redfee;
        TextView charges;
        LinearLayout moneyLl;
        TextView numbersTv;
        LinearLayout numbersLl;
        TextView oldName;
        ImageView oldShopImg;
        TextView oldShopName;
        TextView oldShopTel;
        TextView oldAdminnameTv;
        TextView oldAgreeTv;
        LinearLayout oldShopLl;
        LinearLayout oldInfoLl;
        TextView giveTv;
        TextView cancelTv;
        TextView changeTv;
        TextView applyTv;
        TextView payTv;
        LinearLayout bottomLl;
        TextView goodsCancelTv;
        TextView goodsChangeTv;
        TextView goodsApplyTv;
        TextView goodsRefundTv;
        TextView goodsSureTv;
        LinearLayout goodsLl;
        TextView jujueTv;
        TextView jieshouTv;
        LinearLayout applyLl;

        ViewHolder(View view) {
            // Fills every field from the row view. A layout without one of the required ids fails
            // here, when the row is first inflated.
            ButterKnife.inject(this, view);
        }
    }
}
