/*
 * Lets a merchant withdraw part of the balance handed over by OutputMoneyActivity to a chosen bank
 * account. On start it registers with EventBus and loads the bank list into a pop-up picker, whose
 * selection fills twd_bnum. onViewClicked validates amount, account and password before
 * outputMoney posts the request. Bank-list reloads come from onActivityResult or a bankChange
 * event.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.BankBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.dialog.SelectBankPopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.EdittextUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商户提现
 */

public class OutputMoneyDetailActivity extends BaseActivity {

    TextView mTitleTv;
    EditText moneyEt;
    TextView moneyTv;
    TextView accountTv;
    EditText passwordEt;
    CheckBox eyeCb;
    LinearLayout view;
    private SelectBankPopWin popWin;
    private String totalMoney;
    private String twd_bnum;
    private String mbs_type;
    /**
     * Guards against duplicate submissions: it is cleared when a request is sent and set again
     * only on error, since success closes the screen.
     */
    private boolean isTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the focused field in view when the keyboard opens; it
        // is set before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_output_money_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy; it lets bankChange events reach onEventBus.
        EventBus.getDefault().register(this);
        EdittextUtil.setPricePoint(moneyEt);
        mTitleTv.setText("商户提现");
        totalMoney = getIntent().getStringExtra("totalMoney");
        // totalMoney keeps the raw string for the comparison and the Total button, while the text
        // view shows it behind a currency sign.
        moneyTv.setText("￥" + totalMoney);

        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // The cursor is put back at the end of the typed password after the input type
                    // changes, in both branches.
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });

        popWin = new SelectBankPopWin(this);
        popWin.setListener(new SelectBankPopWin.OnBankSelectListener() {
            @Override
            public void onSelect(BankBean bean) {
                twd_bnum = bean.id;
                mbs_type = bean.obs_cat;
                String bankNo = bean.obs_cbr;
                // Keeps only the last five characters: for 1234567890123 (13 characters) the
                // prefix is 12345678, and replacing it gives *** **** 90123. replace swaps every
                // occurrence of that prefix, not only the leading one.
                String subBankNo = bankNo.substring(0, bankNo.length() - 5);
                String rep = bankNo.replace(subBankNo, "*** **** ");
                accountTv.setText(rep);
            }
        });

        getBankList();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_tv:
                if(CommentUtil.isEmpty(moneyEt)){
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                // Both sides are parsed as doubles, so entering 150.5 against a balance of 100
                // stops here, while equal amounts pass.
                if (Double.parseDouble(CommentUtil.getText(moneyEt)) > Double.parseDouble(totalMoney)) {
                    ToastUtil.showShortToast("账户余额不足");
                    return;
                }
                if(CommentUtil.isEmpty(twd_bnum)){
                    ToastUtil.showShortToast("请选择提现账户");
                    return;
                }
                if(CommentUtil.isEmpty(passwordEt)){
                    ToastUtil.showShortToast("请输入密码");
                    return;
                }
                // The flag is checked only after validation, so a failed check never blocks later
                // attempts.
                if(isTouch){
                    isTouch=false;
                    outputMoney();
                }
                break;
            case R.id.account_tv:
                popWin.showPopWin(this);
                break;
            case R.id.total_tv:
                moneyEt.setText(totalMoney);
                break;
            case R.id.set_psw_tv:
                // Whatever this screen returns comes back through onActivityResult, where a result
                // code of 200 reloads the bank list.
                startActivityForResult(new Intent(this, AddBankActivity.class),200);
                break;
            case R.id.forget_psw_tv:
                CommentUtil.goActivity(this,ForgetPayPasswordActivity.class);
                break;
        }
    }

    private void outputMoney() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("password", CommentUtil.getText(passwordEt));
        map.put("money", CommentUtil.getText(moneyEt));
        map.put("bankid", twd_bnum);
        // The user id, typed password, amount and selected bank id are the request parameters.
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/withdraw", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // This event makes OutputMoneyFragment.onMoneyChange reload page 1 and report the
                // new balance; setResult(200) follows for callers checking that code.
                EventBus.getDefault().post(new EventBean<>("moneyChange","moneyChange"));
                setResult(200);
                finish();
            }

            @Override
            public void onError(int e, String message) {
                super.onError(e, message);
                ToastUtil.showShortToast(message);
                // Only the error path re-enables saving, letting the user correct the password or
                // amount and retry.
                isTouch=true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }
        });
    }

    private void getBankList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/bank", map, new ResultCallback<NetResponse<List<BankBean>>>() {
            @Override
            public void onResponse(NetResponse<List<BankBean>> response) {
                super.onResponse(response);
                List<BankBean> data = response.data;
                // Replaces the picker's banks with the server's list; the current selection fields
                // are left as they were.
                popWin.setBankBeans(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so a result of 200 from any launched activity reloads
        // the bank list.
        if (resultCode == 200){
            getBankList();
        }
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBean) {
        // Only bankChange matters here; the moneyChange EventBean this screen posts itself also
        // arrives and is ignored.
        if (eventBean!=null&&eventBean.type.equals("bankChange")){
            getBankList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
