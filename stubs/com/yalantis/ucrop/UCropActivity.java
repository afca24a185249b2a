// Stand-in for uCrop's crop screen: without asking, it cuts the largest centred part of the input image with
// the asked aspect ratio, scales it down to fit the max result size, writes it to the output Uri (PNG when that
// path ends in .png, else JPEG) and returns RESULT_OK with the output Uri; on failure RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("input or output Uri missing");
            }
            Bitmap src;
            try (InputStream is = open(input)) {
                src = BitmapFactory.decodeStream(is);
            }
            if (src == null) {
                throw new IOException("not an image: " + input);
            }
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int w = src.getWidth(), h = src.getHeight();
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) {
                    w = Math.max(1, Math.round(h * ax / ay));
                } else {
                    h = Math.max(1, Math.round(w * ay / ax));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            float scale = 1;
            if (maxW > 0 && maxH > 0) {
                scale = Math.min(1, Math.min((float) maxW / w, (float) maxH / h));
            }
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)),
                        Math.max(1, Math.round(h * scale)), true);
            }
            // The format follows the output file's name here, while uCrop takes it from its
            // options and writes JPEG by default whatever the name.
            boolean png = String.valueOf(output.getPath()).toLowerCase().endsWith(".png");
            try (OutputStream os = output.getScheme() == null || "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            }
            // Only the output Uri goes back, while uCrop also returns the crop's aspect ratio,
            // size and offsets as extras.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }
}
