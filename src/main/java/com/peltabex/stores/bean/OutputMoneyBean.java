package com.peltabex.stores.bean;

/**
 * 提现信息
 */
public class OutputMoneyBean {
    public String ocm_bh;
    public String oca_bh;
    public String oca_amt;
    public String oca_atime;//申请时间
    public String obs_hdr;//户主
    public String obs_cbr;//银行
    public String obs_name;//卡号
    /**
     * oca_zt is a String, so compare it with "0", "1", "2" as text.
     */
    public String oca_zt;//状态:0待提现 1已提现 2拒绝提现
}
