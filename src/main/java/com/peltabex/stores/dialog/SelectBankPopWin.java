/*
 * Shows a full-screen popup, anchored at the bottom of an activity, that lists bank entries as
 * obs_name above a masked obs_cbr. The caller constructs it, passes the list with setBankBeans,
 * optionally registers an OnBankSelectListener, then calls showPopWin. Tapping a row hands that
 * BankBean to the listener and dismisses. The cancel button or a tap anywhere on the background
 * only dismisses.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.BankBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class SelectBankPopWin extends PopupWindow{
	private Context context;
	private MyAdapter myAdapter;
	
	private OnBankSelectListener listener;
	public void setListener(OnBankSelectListener listener) {
		this.listener = listener;
	}
	
	private List<BankBean> bankBeans;
	/**
	 * Stores the caller's list by reference and refreshes the adapter. The constructor has already
	 * created myAdapter, so this can be called at any time after construction.
	 */
	public void setBankBeans(List<BankBean> bankBeans) {
		this.bankBeans = bankBeans;
		myAdapter.notifyDataSetChanged();
	}
	
	public interface OnBankSelectListener {
		void onSelect(BankBean bean);
	}

	public SelectBankPopWin(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
		Button cancelButton = (Button) inflate.findViewById(R.id.cancel_bt);
		ListView listview = (ListView) inflate.findViewById(R.id.list);
		myAdapter = new MyAdapter();
		listview.setAdapter(myAdapter);
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// The content fills the screen, so any tap not taken by the list or the cancel button
		// lands on this root and closes the popup.
		inflate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(listener != null){
					// Reads bankBeans at click time, so row positions index whatever list
					// setBankBeans last supplied.
					listener.onSelect(bankBeans.get(position));
				}
				dismiss();
			}
		});
		
		setTouchable(true);
		setFocusable(true);
		// A non-null background is what lets PopupWindow react to outside touches and the back
		// key.
		setBackgroundDrawable(new BitmapDrawable());
		
		setContentView(inflate);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Reports zero rows until setBankBeans supplies a non-null list, so the popup can be
			// shown before any data arrives.
			return bankBeans==null?0:bankBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return bankBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new TextView for every row and ignores convertView, so no state from a
			// recycled row carries over.
			TextView tv = new TextView(context);
			String obs_cbr = bankBeans.get(position).obs_cbr;
			// mask everything except the last four digits
			String substring = obs_cbr.substring(0, obs_cbr.length()-4);
			// For obs_cbr "12345678" the prefix is "1234", so the row shows "*** **** 5678". The
			// value needs at least four characters for substring to succeed.
			String replace = obs_cbr.replace(substring, "*** **** ");
			tv.setText(bankBeans.get(position).obs_name+"\n"+replace);
			tv.setTextColor(context.getResources().getColor(R.color.color_3f));
			tv.setTextSize(14);
			tv.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 5), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 5));
			return tv;
		}
		
	}
	
	/**
	 * 显示
	 * @param activity 显示在activity上
	 */
	public void showPopWin(Activity activity) {
		// A null activity shows nothing; otherwise the popup is anchored to that window's decor
		// view at the bottom edge.
		if(activity != null)
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
