/*
 * Screen for adding or editing a business staff member: name, phone, and a level chosen by two
 * radio buttons. Level "2" also needs an account picked from a popup whose list is loaded from the
 * server. An intent extra ymr_bh switches the screen to edit mode: the fields are prefilled, and
 * save sends type "edit" with that ymr_bh instead of "add". Injected clicks land in onViewClicked.
 * save validates the input, posts it, resets the form, broadcasts "peopleChange" over EventBus
 * and, in edit mode only, closes the screen.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.AccontBean;
import com.peltabex.stores.dialog.AccountPopwin;
import com.peltabex.stores.net.HttpClient;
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
 * 业务人员
 */
public class AddPeopleActivity extends BaseActivity {
    TextView mTitleTv;
    EditText nameEt;
    EditText phoneEt;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup  rg;
    TextView    accountTv;
    LinearLayout accountLl;

    /**
     * level is "1" or "2". yma_bh holds the chosen account and is sent only when level is "2".
     */
    private String level = "1", yma_bh, ymr_bh, name, phone;

    /**
     * Created in initView before getAccount runs, so the server response always has a popup to
     * fill; account_tv clicks show it.
     */
    private AccountPopwin popwin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_people);
        // Injection must come before initView, which writes to the bound views straight away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("添加业务人员");
        ymr_bh = getIntent().getStringExtra("ymr_bh");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // Edit mode is recognised only by a non-empty ymr_bh extra; otherwise the form starts
        // empty at level "1".
        if (!CommentUtil.isEmpty(ymr_bh)) {
            nameEt.setText(name);
            phoneEt.setText(phone);
            level = getIntent().getStringExtra("level");
            // Any level other than "1" is shown as level 2, with the account row visible and the
            // stored account name and code restored.
            if (level.equals("1")) {
                rb1.setChecked(true);
            } else {
                rb2.setChecked(true);
                accountLl.setVisibility(View.VISIBLE);
                accountTv.setText(getIntent().getStringExtra("stname"));
                yma_bh = getIntent().getStringExtra("yma_bh");
            }
        }
        // Registered after the prefill, so the setChecked calls above do not run this listener and
        // do not wipe the restored yma_bh.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    // Going back to level 1 hides the account row and clears the chosen account,
                    // so a later switch to level 2 needs a fresh pick.
                    case R.id.rb1:
                        level = "1";
                        accountLl.setVisibility(View.GONE);
                        accountTv.setText("");
                        yma_bh = "";
                        break;
                    case R.id.rb2:
                        // Only shows the account row; yma_bh stays empty until an account is
                        // picked, and save refuses level 2 until then.
                        level = "2";
                        accountLl.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        popwin = new AccountPopwin(this);
        popwin.setListener(new AccountPopwin.OnSelectListener() {
            @Override
            public void onSelect(AccontBean bean) {
                // The code is kept for the save request, and the name is shown to the user.
                yma_bh = bean.yma_bh;
                accountTv.setText(bean.name);
            }
        });
        getAccount();
    }

    /**
     * Asks the server for the accounts of the current user (ocm_bh) and hands the returned list to
     * the popup.
     */
    private void getAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        String url = "https://stores-api.example/v1/admin/shop/stAccounts";
        HttpClient.getInstance().post(url, map, new ResultCallback<NetResponse<List<AccontBean>>>() {
            @Override
            public void onResponse(NetResponse<List<AccontBean>> response) {
                super.onResponse(response);
                popwin.setBeans(response.data);
            }
        });
    }

    /**
     * One handler for all injected clicks, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.account_tv:
                popwin.showPopWin(this);
                break;
            case R.id.save_bt:
                save();
                break;
        }
    }

    /**
     * Checks run in order: name, phone, then the account, which is checked only at level 2. Each
     * failure shows a toast and returns before any request is made.
     */
    private void save() {
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入业务人员姓名");
            return;
        }
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入业务人员电话");
            return;
        }
        if (level.equals("2")) {
            if (CommentUtil.isEmpty(yma_bh)) {
                ToastUtil.showShortToast("请选择临时管理账户");
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        // A present ymr_bh makes this an edit of that person; without it the server is told to add
        // a new one.
        if (!CommentUtil.isEmpty(ymr_bh)) {
            map.put("ymr_bh", ymr_bh);
            map.put("type", "edit");
        } else {
            map.put("type", "add");
        }
        map.put("level", level);
        if (level.equals("2")) {
            map.put("yma_bh", yma_bh);
        }
        map.put("name", CommentUtil.getText(nameEt));
        map.put("phone", CommentUtil.getText(phoneEt));
        String url = "https://stores-api.example/v1/admin/shop/saveMarketer";
        HttpClient.getInstance().post(url, map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // After a successful save the form goes back to its level-1 starting state so
                // another person can be entered. rb1.setChecked also runs the group listener,
                // which repeats the clearing.
                nameEt.setText("");
                phoneEt.setText("");
                level = "1";
                accountLl.setVisibility(View.GONE);
                accountTv.setText("");
                yma_bh = "";
                rb1.setChecked(true);
                // Other screens subscribed on EventBus get the plain string "peopleChange" so they
                // can reload their staff lists.
                EventBus.getDefault().post("peopleChange");
                // In edit mode the keyboard is hidden and the screen closes. In add mode it stays
                // open for the next entry.
                if (!CommentUtil.isEmpty(ymr_bh)) {
                    CommentUtil.hideSoftKeyboard(nameEt);
                    finish();
                }
            }

            // On failure the server message is shown and the entered data is kept.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
