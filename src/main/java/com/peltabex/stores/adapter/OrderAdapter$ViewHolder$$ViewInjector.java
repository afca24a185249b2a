/*
 * Binds each widget field of the order list's row holder to a view in an inflated row, and later
 * clears those fields. ButterKnife calls inject with a finder and a source object; here the source
 * is the row view that the holder's constructor passes in. Each field is looked up by its resource
 * id and cast to its declared widget type, and reset sets the same fields back to null. Both
 * methods must list exactly the holder's fields. A field added to the holder but not here stays
 * null, and a field removed from the holder stops this class from compiling.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

/**
 * ButterKnife finds this class by the holder's class name plus the $$ViewInjector suffix. Its name
 * and package must therefore match the holder it serves.
 */
public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. If the row layout has no view with that id, findRequiredView fails,
   * and the quoted third argument names the field in the error. If a view with that id has a
   * different type than the field, the cast throws ClassCastException; for example, a layout
   * ImageView under a TextView field's id. Each assignment stands alone, so their order does not
   * matter.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    target.cnameTv = (TextView) finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.serviceType = (TextView) finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.typeTv = (TextView) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.payType = (TextView) finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.telTv = (TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.orderTime = (TextView) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.noteTv = (TextView) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.orderType = (TextView) finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    // shopImg, statusIv and oldShopImg are cast to ImageView. The names ending in Ll are cast to
    // LinearLayout, and the rest to TextView, matching the declared types in
    // OrderAdapter.ViewHolder.
    target.shopImg = (ImageView) finder.findRequiredView(source, R.id.shop_img, "field 'shopImg'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopTel = (TextView) finder.findRequiredView(source, R.id.shop_tel, "field 'shopTel'");
    target.adminnameTv = (TextView) finder.findRequiredView(source, R.id.adminname_tv, "field 'adminnameTv'");
    target.statusIv = (ImageView) finder.findRequiredView(source, R.id.status_iv, "field 'statusIv'");
    target.shopLl = (LinearLayout) finder.findRequiredView(source, R.id.shop_ll, "field 'shopLl'");
    target.prePrice = (TextView) finder.findRequiredView(source, R.id.pre_price, "field 'prePrice'");
    target.futurePrice = (TextView) finder.findRequiredView(source, R.id.future_price, "field 'futurePrice'");
    target.redfee = (TextView) finder.findRequiredView(source, R.id.redfee, "field 'redfee'");
    target.charges = (TextView) finder.findRequiredView(source, R.id.charges, "field 'charges'");
    target.moneyLl = (LinearLayout) finder.findRequiredView(source, R.id.money_ll, "field 'moneyLl'");
    target.numbersTv = (TextView) finder.findRequiredView(source, R.id.numbersTv, "field 'numbersTv'");
    target.numbersLl = (LinearLayout) finder.findRequiredView(source, R.id.numbersLl, "field 'numbersLl'");
    target.oldName = (TextView) finder.findRequiredView(source, R.id.old_name, "field 'oldName'");
    target.oldShopImg = (ImageView) finder.findRequiredView(source, R.id.old_shop_img, "field 'oldShopImg'");
    target.oldShopName = (TextView) finder.findRequiredView(source, R.id.old_shop_name, "field 'oldShopName'");
    target.oldShopTel = (TextView) finder.findRequiredView(source, R.id.old_shop_tel, "field 'oldShopTel'");
    target.oldAdminnameTv = (TextView) finder.findRequiredView(source, R.id.old_adminname_tv, "field 'oldAdminnameTv'");
    target.oldAgreeTv = (TextView) finder.findRequiredView(source, R.id.old_agree_tv, "field 'oldAgreeTv'");
    target.oldShopLl = (LinearLayout) finder.findRequiredView(source, R.id.old_shop_ll, "field 'oldShopLl'");
    target.oldInfoLl = (LinearLayout) finder.findRequiredView(source, R.id.old_info_ll, "field 'oldInfoLl'");
    target.giveTv = (TextView) finder.findRequiredView(source, R.id.give_tv, "field 'giveTv'");
    target.cancelTv = (TextView) finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv'");
    target.changeTv = (TextView) finder.findRequiredView(source, R.id.change_tv, "field 'changeTv'");
    target.applyTv = (TextView) finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv'");
    target.payTv = (TextView) finder.findRequiredView(source, R.id.pay_tv, "field 'payTv'");
    target.bottomLl = (LinearLayout) finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.goodsCancelTv = (TextView) finder.findRequiredView(source, R.id.goods_cancel_tv, "field 'goodsCancelTv'");
    target.goodsChangeTv = (TextView) finder.findRequiredView(source, R.id.goods_change_tv, "field 'goodsChangeTv'");
    target.goodsApplyTv = (TextView) finder.findRequiredView(source, R.id.goods_apply_tv, "field 'goodsApplyTv'");
    target.goodsRefundTv = (TextView) finder.findRequiredView(source, R.id.goods_refund_tv, "field 'goodsRefundTv'");
    target.goodsSureTv = (TextView) finder.findRequiredView(source, R.id.goods_sure_tv, "field 'goodsSureTv'");
    target.goodsLl = (LinearLayout) finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
    target.jujueTv = (TextView) finder.findRequiredView(source, R.id.jujue_tv, "field 'jujueTv'");
    target.jieshouTv = (TextView) finder.findRequiredView(source, R.id.jieshou_tv, "field 'jieshouTv'");
    target.applyLl = (LinearLayout) finder.findRequiredView(source, R.id.apply_ll, "field 'applyLl'");
  }

  /**
   * Nulls the same fields inject set, in the same order, so the holder no longer references the
   * row's widgets. Once reset has run, any use of a field, such as viewHolder.typeTv.setText in
   * getView, throws NullPointerException until inject runs again.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.cnameTv = null;
    target.serviceType = null;
    target.typeTv = null;
    target.payType = null;
    target.nameTv = null;
    target.telTv = null;
    target.timeTv = null;
    target.orderTime = null;
    target.addressTv = null;
    target.noteTv = null;
    target.orderType = null;
    target.shopImg = null;
    target.shopName = null;
    target.shopTel = null;
    target.adminnameTv = null;
    target.statusIv = null;
    target.shopLl = null;
    target.prePrice = null;
    target.futurePrice = null;
    target.redfee = null;
    target.charges = null;
    target.moneyLl = null;
    target.numbersTv = null;
    target.numbersLl = null;
    target.oldName = null;
    target.oldShopImg = null;
    target.oldShopName = null;
    target.oldShopTel = null;
    target.oldAdminnameTv = null;
    target.oldAgreeTv = null;
    target.oldShopLl = null;
    target.oldInfoLl = null;
    target.giveTv = null;
    target.cancelTv = null;
    target.changeTv = null;
    target.applyTv = null;
    target.payTv = null;
    target.bottomLl = null;
    target.goodsCancelTv = null;
    target.goodsChangeTv = null;
    target.goodsApplyTv = null;
    target.goodsRefundTv = null;
    target.goodsSureTv = null;
    target.goodsLl = null;
    target.jujueTv = null;
    target.jieshouTv = null;
    target.applyLl = null;
  }
}
