/*
 * Full-screen image viewer shown in a Dialog. Each constructor turns its input into a list of URLs
 * and calls init. init builds one tap-to-close ImageView per URL and hands them to the pager. The
 * adapter loads a page's image when the pager creates that page. A counter shows the 1-based
 * current page and the total, and an optional caption calls the listener when tapped.
 */
package com.peltabex.stores.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.peltabex.stores.R;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.net.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BigImage {
    private Activity mActivity;
    private List<String> mPicList;
    private int screenWidth;
    private Dialog dialog;
    private ImageViewPager mViewPager;
    private LinearLayout mLL_progress;

    private TextView tv_loadingmsg,tv_img_count,tv_img_current_index,tv_content;
    /**
     * 0-based index of the page selected once the adapter is set.
     */
    private int startIndex;
    private TvContentListener listener;

    public BigImage(Activity mActivity, List<String> mPicList, int startIndex) {
        this.mPicList = mPicList;
        this.mActivity = mActivity;
        this.startIndex = startIndex;
        init();
    }

    public BigImage(Activity activity, String[] picLst, int startIndex) {
        this.mPicList = new ArrayList<>();
        this.startIndex = startIndex;
        for (int i = 0; i < picLst.length; i++) {
            mPicList.add(picLst[i]);
        }
        this.mActivity = activity;
        init();
    }

    public BigImage(Activity activity, String pic, int startIndex) {
        this.mPicList = new ArrayList<>();
        this.startIndex = startIndex;
        mPicList.add(pic);
        this.mActivity = activity;
        init();
    }

    public void setListener(TvContentListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text changes nothing. tv_content always exists here, because init runs inside
     * the constructor.
     */
    public void setContentText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * The views are built up front in the constructor, but no image loads until the pager creates
     * its page.
     */
    private void init() {
        dialog = new Dialog(mActivity, R.style.fullDialog);
        RelativeLayout mContentView = (RelativeLayout) View.inflate(mActivity, R.layout.big_image, null);
        mViewPager = getView(mContentView, R.id.view_pager);
        mLL_progress = getView(mContentView, R.id.vdi_ll_progress);
        tv_loadingmsg = getView(mContentView, R.id.tv_loadingmsg);
        tv_img_current_index = getView(mContentView, R.id.tv_img_current_index);
        tv_img_count = getView(mContentView, R.id.tv_img_count);
        tv_content = getView(mContentView, R.id.tv_content);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        dialog.setContentView(mContentView);
        // For five URLs the total shows 5 and the current index starts at 1.
        tv_img_count.setText(mPicList.size() + "");
        tv_img_current_index.setText("1");
        int mLlimit = mPicList.size();
        ArrayList<ImageView> list = new ArrayList<>();
        screenWidth = MyApplication.SCREEN_WIDTH;
        // 每页需要独立的 ImageView，同一个 View 不能同时加入 ViewPager 两次
        for (int i = 0; i < mLlimit; i++) {
            View mView = new ImageView(mActivity);
            mView.measure(0, 0);
            // Each page uses the screen width and height stored in MyApplication.
            mView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, MyApplication.SCREEN_HEIGHT));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any image closes the whole viewer.
                    dialog.dismiss();
                }
            });
            list.add((ImageView) mView);
        }
        initViewPager(list);
    }

    private void initViewPager(ArrayList<ImageView> mList) {
        mViewPager.setOnPageChangeListener(new ImageViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so position 2 shows "3".
                tv_img_current_index.setText((position + 1) + "");
            }
        });
        MyImagPagerAdapter mMyImagPagerAdapter = new MyImagPagerAdapter(mList);
        mViewPager.setAdapter(mMyImagPagerAdapter);
        mViewPager.setCurrentItem(startIndex);
    }


    class MyImagPagerAdapter extends PagerAdapter {
        ArrayList<ImageView> mList;

        public MyImagPagerAdapter(ArrayList<ImageView> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list; otherwise returns the list's size.
            return mList != null && mList.size() > 0 ? mList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page's key is its view itself, because instantiateItem returns the view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView mView = mList.get(position);
            // Each time a page is created its image loads again. showPic clears the old bitmap
            // first, then starts the load and shows the dialog.
            showPic(mView, mPicList.get(position));
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in mList and is added back when the pager returns
            // to that page.
            container.removeView(mList.get(position));
        }
    }

    private void showPic(ImageView mImageView, String mPic) {
        mImageView.setImageBitmap(null);
        LoadImageUtils.loadImage(mActivity, mPic, mImageView);
        dialog.show();
    }

    /**
     * The return type is inferred from the assignment target, so callers need no explicit cast.
     */
    public static final <E extends View> E getView(View view, int id) {
        try {
            return (E) view.findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("ImagPageUtil", "Could not cast View to concrete class \n" + ex.getMessage());
            throw ex;
        }
    }

    public interface TvContentListener {
        void onClick();
    }
}
