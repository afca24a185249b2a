/*
 * Shows a full-screen popup at the bottom of an activity that offers a fixed list of three id/name
 * choices, reusing the bank-selection layout. initView builds the list before it attaches the
 * adapter. There is no setter, so the choices never change after construction. Tapping a row
 * passes its IdNameBean to the registered OnSelectListener, if one is set, and dismisses. The
 * cancel button or a tap on the background only dismisses.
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
import com.peltabex.stores.bean.IdNameBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMoneyTypePopWin extends PopupWindow{
	private Context context;
	private MyAdapter myAdapter;
	
	private OnSelectListener listener;
	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}
	
	private List<IdNameBean> beans;
	
	public interface OnSelectListener {
		void onSelect(IdNameBean bean);
	}

	public SelectMoneyTypePopWin(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
		Button cancelButton = (Button) inflate.findViewById(R.id.cancel_bt);
		ListView listview = (ListView) inflate.findViewById(R.id.list);
		
		
		// Rows keep this insertion order, so the row position equals the list index: position 0 is
		// the bean with id "0" and position 2 the bean with id "2".
		beans = new ArrayList<>();
		beans.add(new IdNameBean("0", "全部"));
		beans.add(new IdNameBean("1", "服务订单"));
		beans.add(new IdNameBean("2", "转派订单"));
		
		myAdapter = new MyAdapter();
		listview.setAdapter(myAdapter);
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Because the content fills the screen, a tap outside the list and the button reaches this
		// root and closes the popup.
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
					// The listener field is read only when a row is clicked, so setListener may be
					// called before or after showPopWin.
					listener.onSelect(beans.get(position));
				}
				dismiss();
			}
		});
		
		setTouchable(true);
		setFocusable(true);
		// Without a non-null background, PopupWindow would not respond to outside touches or the
		// back key.
		setBackgroundDrawable(new BitmapDrawable());
		
		setContentView(inflate);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return beans==null?0:beans.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is a fresh TextView with 10dp of padding on every side, converted to pixels
			// by CommentUtil.dip2px.
			TextView tv = new TextView(context);
			tv.setText(beans.get(position).name);
			tv.setTextColor(context.getResources().getColor(R.color.color_3f));
			tv.setTextSize(14);
			tv.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
			return tv;
		}
		
	}
	
	/**
	 * 显示
	 * @param activity 显示在activity上
	 */
	public void showPopWin(Activity activity) {
		if(activity != null)
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
