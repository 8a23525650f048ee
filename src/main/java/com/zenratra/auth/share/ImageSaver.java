package com.zenratra.auth.share;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves images through MediaStore. Every call inserts a new row rather than replacing an earlier
 * image.
 */
public class ImageSaver {

    /**
     * 插入图像到系统相册
     *
     * @param context     上下文
     * @param inputStream 输入流，表示图像的内容
     * @param prefix      前缀，用于生成文件名
     * @return 返回保存图像的Uri，失败则返回null
     */
    private static Uri insertImage(Context context, InputStream inputStream, String prefix) {
        // 生成文件名
        String fileName = prefix + "_" + System.currentTimeMillis() + ".jpg";
        // 准备内容值
        ContentValues values = new ContentValues();
        // The name carries a millisecond timestamp, giving for example "Media_<millis>.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);

        // 根据Android版本不同，处理保存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 (Q) MediaStore takes a path relative to the shared storage root
            // instead of an absolute file path.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "YOUR_PATH");
        } else {
            // Before Q the absolute DATA column is used, so the target directory has to exist
            // before the row is inserted.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "YOUR_PATH");
            if (!file.exists()) {
                file.mkdirs();
            }

            values.put(MediaStore.MediaColumns.DATA, new File(file, fileName).getAbsolutePath());
        }

        // 尝试插入图像到系统相册，并获取Uri
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when no row is created. In that case no bytes are written and null
        // goes back to the caller.
        if (uri != null) {
            try {
                copyStream(context, uri, inputStream);
            } catch (IllegalStateException e) {
                return null;
            }
        }

        // A non-null Uri means the bytes were written; on a copy error copyStream removes the
        // row and null is returned.
        return uri;
    }

    /**
     * 将Bitmap保存到系统相册
     *
     * @param context 上下文
     * @param bitmap  需要保存的Bitmap
     * @return 返回保存图像的Uri，失败则返回null
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        // 将Bitmap转换为字节流
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 JPEG. The whole encoded image is held in memory before the write, and the
        // bitmap is not recycled here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bitmapBytes = stream.toByteArray();

        // 使用字节流作为输入流，调用insertImage方法保存图像
        return insertImage(context, new ByteArrayInputStream(bitmapBytes), "Media");
    }

    /**
     * 复制输入流内容到输出流
     *
     * @param context   上下文
     * @param uri       输出流的Uri
     * @param inputStream 输入流
     */
    private static void copyStream(Context context, Uri uri, InputStream inputStream) {
        // try-with-resources closes only the output stream, and the input stream stays open. On
        // any exception the inserted row is deleted and an IllegalStateException is thrown.
        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[1024];
            int length;
            // 循环读取输入流内容，直到读取完为止
            while ((length = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.getContentResolver().delete(uri, null, null);
            throw new IllegalStateException(e);
        }
    }
}
