// Stand-in for MultiImageSelector's picker screen: lists the device's images (MediaStore, plus the files in the
// public Pictures folder), newest first. In single mode a tap returns that image; in multi mode taps tick images
// and "确定" returns them. The paths go back in EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SELECT_MODE = "select_count_mode";
    static final int MODE_SINGLE = 0, MODE_MULTI = 1;

    private final ArrayList<String> images = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        setTitle("选择图片");
        findImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setPadding(40, 40, 40, 40);
        listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(convertView, getItem(position), listView.isItemChecked(position));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (multi) {
                    ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
                } else {
                    finishWith(Collections.singletonList(images.get(position)));
                }
            }
        });
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        if (multi) {
            Button done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> picked = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        if (listView.isItemChecked(i)) {
                            picked.add(images.get(i));
                        }
                    }
                    finishWith(picked);
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void finishWith(List<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths)));
        finish();
    }

    private View row(View convertView, String path, boolean checked) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this);
            row.setPadding(16, 8, 16, 8);
            row.addView(new ImageView(this), new LinearLayout.LayoutParams(160, 160));
            TextView name = new TextView(this);
            name.setPadding(24, 0, 0, 0);
            row.addView(name);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 8;
        Bitmap thumb = BitmapFactory.decodeFile(path, opts);
        ((ImageView) row.getChildAt(0)).setImageBitmap(thumb);
        ((TextView) row.getChildAt(1)).setText((checked ? "✓ " : "") + new File(path).getName());
        return row;
    }

    private void findImages() {
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                addImage(new File(c.getString(0)));
            }
        } catch (RuntimeException e) {
            // no media provider: the Pictures folder below still counts
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File f : files) {
                addImage(f);
            }
        }
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
    }

    private void addImage(File f) {
        String name = f.getName().toLowerCase();
        if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))
                && !images.contains(f.getAbsolutePath())) {
            images.add(f.getAbsolutePath());
        }
    }
}
