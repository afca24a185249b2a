/*
 * Shows a full-screen popup at the bottom of an activity with five fixed option views from the
 * select-type layout. Each option reports a hard-coded id/name pair through OnSelectListener, then
 * dismisses the popup. The cancel button only dismisses. Unlike the list-based popups, there is no
 * adapter, and a tap on the background does not dismiss.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.stores.R;

public class SelectTypePopWin extends PopupWindow{
	private Context context;
	
	private OnSelectListener listener;
	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}
	
	public interface OnSelectListener {
		void onSelect(String id,String name);
	}

	public SelectTypePopWin(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_select_type, null);
		Button cancelButton = (Button) inflate.findViewById(R.id.cancel_bt);
		TextView allTv = (TextView) inflate.findViewById(R.id.all_tv);
		TextView dayTv = (TextView) inflate.findViewById(R.id.day_tv);
		TextView monthTv = (TextView) inflate.findViewById(R.id.month_tv);
		TextView nextMonthTv = (TextView) inflate.findViewById(R.id.next_month_tv);
		TextView zidingyiTv = (TextView) inflate.findViewById(R.id.zidingyi_tv);
		
		// The popup is configured before the click handlers are attached. The handlers are bound
		// to the child views, so this order does not change what a tap does.
		setTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		
		setContentView(inflate);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// The five options send ids in a fixed mapping: allTv "0", dayTv "1", monthTv "2",
		// nextMonthTv "3", zidingyiTv "4". The listener sees the id together with the label that
		// is hard-coded here.
		allTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener registered, the tap still dismisses the popup but reports no
				// selection.
				if(listener != null){
					listener.onSelect("0", "全部");
				}
				dismiss();
			}
		});
		
		dayTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onSelect("1", "当天");
				}
				dismiss();
			}
		});
		
		monthTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onSelect("2", "当月");
				}
				dismiss();
			}
		});
		
		nextMonthTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onSelect("3", "上个月");
				}
				dismiss();
			}
		});
		
		zidingyiTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onSelect("4", "自定义");
				}
				dismiss();
			}
		});
	}
	
	/**
	 * 显示
	 * @param activity 显示在activity上
	 */
	public void showPopWin(Activity activity) {
		// A null activity leaves the popup hidden. Otherwise it is shown at the bottom of the
		// activity's decor view.
		if(activity != null)
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
