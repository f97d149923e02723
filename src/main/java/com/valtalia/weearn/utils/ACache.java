/*
 * Keeps strings and bitmaps as one file per key in the ACache folder of the app cache directory.
 * put writes the file, getAsString reads it back whole as UTF-8, and file(key) gives the path.
 * Every instance returned by get points at the same folder, so instances share data only through
 * the file system. I/O failures are printed and swallowed: a failed put gives no signal, and a
 * failed read returns null.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // mkdirs returns false when the folder already exists, which is the usual case after the
        // first call; its result is ignored either way.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * key 对应的缓存文件（文件名取 key 的 hashCode，key 里可以有任何字符）
     */
    public File file(String key) {
        // Equal keys always give the same name; a key whose hashCode is -42, for example, maps to
        // the file "-42".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try {
            write(key, value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 以 PNG 存入，file(key) 可直接作为图片路径使用
    public void put(String key, Bitmap bitmap) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            // The buffer is sized from the file length at open time; the loop stops early at end
            // of stream, and off keeps the count of bytes actually read, so a shorter file still
            // decodes correctly.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private void write(String key, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(file(key));
        try {
            out.write(data);
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
