/*
 * Shows a list of saved accounts, one row each, with the account name, a masked number, an icon
 * and a background colour chosen by obs_cat. setBankBeans only stores the list and does not redraw
 * by itself, and getCount treats a null list as empty. getView reuses rows through a ViewHolder
 * kept in the row view's tag. Tapping a row's delete text passes the row position to the
 * OnBankListener, if one is set.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.BankBean;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
    private List<BankBean> bankBeans;
    private Context context;
    /**
     * Holds the last decoded icon and is overwritten on each bound row, so it only means something
     * within one getView call.
     */
    private Bitmap bitmap;
    private OnBankListener listener;

    public void setListener(OnBankListener listener) {
        this.listener = listener;
    }

    public BankListAdapter(Context context) {
        this.context = context;
    }
    public void setBankBeans(List<BankBean> bankBeans) {
        this.bankBeans = bankBeans;
    }

    @Override
    public int getCount() {
        return bankBeans == null ? 0 : bankBeans.size();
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
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (itemView == null) {
            // Inflating with no parent means the root's layout params from the XML are not applied
            // against the list.
            itemView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_list, null);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        viewHolder.tvName.setText(bankBeans.get(position).obs_name);
        String number = bankBeans.get(position).obs_cbr;
        int length = number.length();
        // Only the last four characters stay visible, so "6222001234" (length 10) becomes "****
        // **** *** 1234". Four characters or fewer are shown unmasked.
        if (length > 4) {
            number = "**** **** *** " + number.substring(length - 4);
        }
        viewHolder.tvBkNumber.setText(number);
        // A colour still being taken for the row's earlier account is dropped.
        viewHolder.bg.setTag(null);

            //1银联 0支付宝 2微信
        if (bankBeans.get(position).obs_cat.equals("1")){
            //银联
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yinlian);
            // Branches match obs_cat exactly. A value other than "1", "0" or "2" runs none of
            // them, so the icon and background keep what the reused row last showed.
            viewHolder.ivImg.setImageBitmap(bitmap);
            // The colour arrives later from the icon. Until then the row keeps the background its
            // reused view already had.
            setMainColor(viewHolder.bg,bitmap);

        }else  if (bankBeans.get(position).obs_cat.equals("0")){
            //支付宝
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alipay_img);
            viewHolder.ivImg.setImageBitmap(bitmap);
            // This category gets a fixed colour, so there is no palette step and the bg tag stays
            // null.
            viewHolder.bg.setBackgroundColor(context.getResources().getColor(R.color.red));

        }else  if (bankBeans.get(position).obs_cat.equals("2")){
            //微信
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wechat);
            viewHolder.ivImg.setImageBitmap(bitmap);
            setMainColor(viewHolder.bg,bitmap);
        }
        // A new listener replaces the one from the row's earlier binding, so the position reported
        // is the one this row shows now.
        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(listener != null){
                   listener.onDelete(position);
               }
            }
        });

        return itemView;
    }


    /**
     * 多颜色提取
     */
    private void setMainColor(final LinearLayout bg, final Bitmap bitmap1) {
        // Generation runs asynchronously, so the background changes only when it finishes, and
        // only while the row still shows this bitmap. If the bitmap has no vibrant swatch, the
        // background stays as it was.
        bg.setTag(bitmap1);
        Palette.generateAsync(bitmap1, new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch s = palette.getVibrantSwatch();// 有活力
                // The identity check holds because getView sets the tag to null before each bind,
                // and this method sets it to a freshly decoded bitmap, so a result for an older
                // bitmap never matches.
                if (s != null && bg.getTag() == bitmap1) {
                    bg.setBackgroundColor(s.getRgb());
                }
            }
        });

    }

    /**
     * Holds the row's views. The constructor fills them through ButterKnife.inject, which must run
     * before getView reads any field.
     */
    static class ViewHolder {
        LinearLayout bg;
        ImageView ivImg;
        LinearLayout backgroundLl;
        TextView tvName;
        TextView tvBkNumber;
        TextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the list position of a row whose delete text was tapped. The adapter itself neither
     * removes the item nor redraws.
     */
    public interface OnBankListener {
        void onDelete(int position);
    }
}
