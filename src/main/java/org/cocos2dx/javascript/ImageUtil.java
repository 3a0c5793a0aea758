package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.BiTeBiWK.www.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Draws the share code onto a copy of the share picture and saves it in the shared Pictures
     * folder, handed to the media scanner so that the app that opens next can offer it.
     * Returns the file, or null when it could not be written.
     */
    public static File inputTxtToImg(Context context, String text) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share)
                .copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bmp.getWidth() / 6f);
        paint.setFakeBoldText(true);
        new Canvas(bmp).drawText(text, bmp.getWidth() / 2f, bmp.getHeight() / 2f, paint);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "share_code.png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return file;
    }
}
