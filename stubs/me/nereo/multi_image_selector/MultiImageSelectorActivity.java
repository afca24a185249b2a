// Stand-in for MultiImageSelector's picker screen in single mode: lists the device's images (MediaStore and the
// public Pictures folder), newest first; a tap returns that image's path in EXTRA_RESULT ("select_result").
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    private final ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        findImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setPadding(40, 40, 40, 40);
        // A plain list of rows stands in for the library's grid of thumbnails, and it has no
        // camera entry, which the library shows first by default.
        ListView listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(convertView, getItem(position));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> picked = new ArrayList<>(Collections.singletonList(images.get(position)));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, picked));
                finish();
            }
        });
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private View row(View convertView, String path) {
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
        ((TextView) row.getChildAt(1)).setText(new File(path).getName());
        return row;
    }

    /**
     * Files found through MediaStore and in the Pictures folder are merged, and addImage keeps one
     * entry per absolute path; the library lists only what MediaStore holds.
     */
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
