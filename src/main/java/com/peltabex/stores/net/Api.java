/*
 * Holds the endpoint strings for the app's HTTP calls as compile-time constants, with no state or
 * methods. It mixes two kinds of value. Some are full URLs, either written out or built by joining
 * PHP_BASE_URL or PHP_BASE_URL2 with a path. The others are bare relative paths that the caller
 * must prefix itself, as UpLoadImage does with PHP_BASE_URL + Upload and PayApi with PHP_BASE_URL
 * + recharge or pay. A caller has to know which kind a field is before building a request from it.
 */
package com.peltabex.stores.net;

/**
 * api接口配置类
 *
 */

public class Api {

    /**
     * 正式环境
     */
    public static final String PHP_BASE_URL = "https://servicer.shopapp.example/v1/";
    /**
     * Second base, ending in v2/. The order constants from lists to saveShop are all joined onto
     * it, so changing it moves them together while the constants built on PHP_BASE_URL stay on v1.
     */
    public static final String PHP_BASE_URL2 = "https://servicer.shopapp.example/v2/";

    /**
     * Written out in full rather than built from PHP_BASE_URL, so it is already complete and must
     * not be prefixed; it also does not follow a change to the base.
     */
    public static final String ResetPwd = "https://servicer.shopapp.example/v1/admin/common/resetpwd";

    /**
     * 调试信息开关
     */
    public static final boolean debug = true;

    /**
     * Relative path with no leading slash, meant to be appended to a base ending in a slash, such
     * as PHP_BASE_URL, by whoever sends the request.
     */
    public static final String Register = "register";
    public static final String SMS = "sendSms";
    /**
     * Also relative, with admin/common as part of the path, so joining it with PHP_BASE_URL gives
     * the v1 base followed by admin/common/login.
     */
    public static final String Login = "admin/common/login";


    //首页数据
    public static final String marketInfo = "market/info";
    //订单数据
    public static final String lists = PHP_BASE_URL2 + "admin/order/list";

    /**
     * Already absolute, as PHP_BASE_URL2 plus admin/order/info; prefixing it with a base again
     * would repeat the host.
     */
    public static final String info = PHP_BASE_URL2 + "admin/order/info";

    //接单
    public static final String servicerChoose = PHP_BASE_URL2 + "admin/order/servicerChoose";
    //派单
    public static final String servicer = PHP_BASE_URL2 + "admin/order/servicer";
    //服务商team
    public static final String servicers = PHP_BASE_URL2 + "admin/order/servicers";
    //转单
    public static final String dispatchOld = PHP_BASE_URL2 + "admin/order/dispatchOld";
    //修改订单
    public static final String edit = PHP_BASE_URL2 + "admin/order/edit";
    //联系商家
    public static final String orderShop = PHP_BASE_URL2 + "admin/order/orderShops";
    //联系地址
    public static final String myOrderShops = PHP_BASE_URL2 + "/admin/order/myOrderShops";
    //联系客户
    public static final String otherOrders = PHP_BASE_URL2 + "admin/order/otherOrders";
    //订单取消
    public static final String goodsCancal = PHP_BASE_URL2 + "admin/order/cancelOrder";
    //退款
    public static final String refund = PHP_BASE_URL2 + "admin/order/refund";
    //退款同意
    public static final String agreeGoodsRefund = PHP_BASE_URL2 + "admin/order/agreeRefund";
    //退款拒绝
    public static final String disagreeGoodsRefund = PHP_BASE_URL2 + "admin/order/disagreeRefund";
    //转单
    public static final String dispatch = PHP_BASE_URL2 + "admin/order/dispatch";
    //额外费用
    public static final String orderfees = PHP_BASE_URL2 + "admin/order/orderfees";
    //订单数量
    public static final String num = PHP_BASE_URL2 + "admin/order/unnums";

    //商家地址
    public static final String saveMyShop = PHP_BASE_URL2 + "admin/order/saveMyShop";
    //商家地址
    public static final String saveShop = PHP_BASE_URL2 + "admin/order/saveShop";

    /**
     * 首页
     * 收益图表
     */
    public static final String store = "market/store";
    /**
     * Relative market paths that, like marketInfo, carry no base of their own.
     */
    public static final String storeOrder = "market/order/lists";
    public static final String storeDetail = "market/order/info";
    public static final String storeIncome = "market/income";
    public static final String goodsList = "market/goods/lists";

    /**
     * 设置
     */
    public static final String set = "admin/shop/info";
    /**
     * Shop and common settings paths, all relative except people at the end of this group.
     */
    public static final String withdraw = "admin/shop/withdraw";
    public static final String meminfo = "admin/shop/meminfo";
    public static final String ajaxcat = "admin/common/ajaxcat";
    public static final String cat = "admin/common/cat";
    public static final String cityids = "cityids";
    public static final String secondinfo = "admin/shop/secondinfo";
    public static final String save = "admin/shop/save";
    public static final String addbank = "admin/shop/addbank";
    public static final String bank = "admin/shop/bank";
    public static final String chargesList = "admin/shop/chargesList";
    public static final String withdrawLists = "admin/shop/withdrawLists";
    public static final String city = "admin/common/city";
    public static final String delbank = "admin/shop/delbank";
    /**
     * Unlike the relative paths around it, this one is built on PHP_BASE_URL, so it already points
     * at the v1 base and must be used as is.
     */
    public static final String people = PHP_BASE_URL + "admin/servicer/list";

    /**
     * 商圈1
     */
    public static final String goodsStore = "market/goods/store";
    public static final String delGoods = "market/goods/delgoods";
    public static final String category = "market/category";
    public static final String catdel = "market/catdel";
    public static final String catstore = "market/catstore";
    public static final String updateapp = "ajax/updateapp";
    /**
     * 商户入驻
     */
    public static final String addWx = "https://servicer.shopapp.example/v1/admin/shop/addWx";
    /**
     * Both onboarding endpoints are literal full v1 URLs and do not depend on the base constants.
     */
    public static final String checkWx = "https://servicer.shopapp.example/v1/admin/shop/checkWx";

    /**
     * Built from PHP_BASE_URL, whereas SMS near the top is a bare path, so callers must treat the
     * two differently.
     */
    public static final String checkSms = PHP_BASE_URL + "checkSms";

    /**
     * 充值
     */
    public static final String recharge = "recharge";
    /**
     * PayApi.pay sends to PHP_BASE_URL + pay and PayApi.inputWxMoney to PHP_BASE_URL + recharge,
     * so both reach the v1 base.
     */
    public static final String pay = "pay";

    //员工列表
    public static final String users = "admin/common/users";
    //操作记录
    public static final String orderlog = "admin/common/orderlog";

    //开始时间
    public static final String timepart = "admin/common/timepart";
    //添加员工账号
    public static final String saveStAccount = "admin/shop/saveStAccount";
    //员工子账号列表
    public static final String stAccounts = "admin/shop/stAccounts";
    //删除子账号
    public static final String delStAccount = "admin/shop/delStAccount";

    //删除营销人员
    public static final String delMarketer = "admin/shop/delMarketer";
    //营销人员列表
    public static final String marketers = "admin/shop/marketers";
    //营销人员推广用户
    public static final String marketerToUsers = "admin/shop/marketerToUsers";
    //添加营销人员
    public static final String saveMarketer = "admin/shop/saveMarketer";


    /**
     * 商家 我的接口
     */

    public static final String maincity = "admin/common/maincity";
    public static final String logout = "admin/common/logout";
    /**
     * UpLoadImage joins this with PHP_BASE_URL, which gives the v1 base followed by market/upload
     * as the upload target.
     */
    public static final String Upload = "market/upload";

    //营销员
    public static final String agent = "agent/info/lists";
    //营销员订单
    public static final String userOrder = "agent/info/orders";
    //粉丝
    public static final String user = "agent/info/users";

    //服务分类一级列表
    public static final String serverList = PHP_BASE_URL + "admin/category/lists";
    //服务分类保存
    public static final String serverSave = PHP_BASE_URL + "admin/category/save";
    //服务分类删除
    public static final String serverDelete = PHP_BASE_URL + "admin/category/delete";
    //选择的二级列表
    public static final String serverSelectCat = PHP_BASE_URL + "admin/category/selectCat";


    //用户优惠券
    public static final String userCoupons = PHP_BASE_URL + "admin/coupon/userCoupons";
    //服务水电商品列表
    public static final String waterGoods = PHP_BASE_URL + "admin/coupon/goodslist";
    //水电费优惠券添加
    public static final String waterSave = PHP_BASE_URL + "admin/coupon/save";
    //水电费优惠券列表
    public static final String waterCoupons = PHP_BASE_URL + "admin/coupon/coupons";
    //水电费优惠券删除
    public static final String waterDelete = PHP_BASE_URL + "admin/coupon/delete";
    //商城订单退款同意
    public static final String agreeRefund = "market/order/agreeRefund";
    //商城订单退款拒绝
    public static final String refuseRefund = "market/order/refuseRefund";

    /**
     * 财务管理
     */
    public static final String charges = "market/order/charges";

    /**
     * 账号设置部分
     */
    public static final String avatar = "account/avatar";
    /**
     * Account paths are relative up to setPwd; from setPwd on, the password and SMS endpoints are
     * literal full v1 URLs.
     */
    public static final String area = "account/area";
    public static final String changeMobile = "account/changeMobile";
    public static final String accountLists = "account/accountLists";
    public static final String logLists = "account/logLists";
    public static final String online = "account/online";
    public static final String addAccount = "account/addAccount";
    public static final String deleteAccount = "account/delAccount";
    public static final String setPwd = "https://servicer.shopapp.example/v1/admin/account/setPwd";
    public static final String setPaypwd = "https://servicer.shopapp.example/v1/admin/account/setPaypwd";
    public static final String checkPaypwd = "https://servicer.shopapp.example/v1/admin/account/checkPaypwd";
    /**
     * Separate from the relative SMS path near the top: this one is a full URL under
     * admin/account.
     */
    public static final String sendSms = "https://servicer.shopapp.example/v1/admin/account/sendSms";
    public static final String changePayPwdByMobile = "https://servicer.shopapp.example/v1/admin/account/changePayPwdByMobile";

    /**
     * 注销账号，服务人员状态
     */
    public static final String cancelUser = "admin/shop/cancelAccount";
    /**
     * A full v1 URL, while cancelUser on the line before is relative.
     */
    public static final String changeStatus = "https://servicer.shopapp.example/v1/admin/servicer/changeStatus";


    /**
     * 首页
     */
    public static final String confirm = "order/confirm";
    public static final String arrive = "market/order/arrive";
    public static final String send = "market/order/send";
    /**
     * The only path here that ends in a slash, so any text appended to it becomes a further path
     * segment.
     */
    public static final String takegoods = "market/order/takegoods/";

}
