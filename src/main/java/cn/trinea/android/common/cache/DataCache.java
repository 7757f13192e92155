/*
 * Keeps strings on disk, one file per key, under a DataCache folder in the app's cache directory.
 * get builds a new instance on each call, so the files themselves are the only shared state. put
 * writes a key's value as UTF-8 bytes, and getAsString reads the same file back, returning null
 * when the file is absent or cannot be read.
 */
package cn.trinea.android.common.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 字符串缓存, one file per key in the app's cache folder
 */
public class DataCache {

    private final File cacheDir;

    private DataCache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static DataCache get(Context context) {
        return new DataCache(new File(context.getCacheDir(), "DataCache"));
    }

    /** The key's own file: the key percent-encoded, after a prefix so that "", "." and ".." name files too */
    private File file(String key) {
        return new File(cacheDir, "key_" + Uri.encode(key));
    }

    public void put(String key, String value) {
        try {
            OutputStream out = new FileOutputStream(file(key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file, so a failed put leaves no value rather than a cut
            // one.
            file(key).delete();
        }
    }

    /** @return the cached string, or null when there is none */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file's current length. The loop stops early at end
                // of file, and only the bytes read are decoded.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int count = in.read(bytes, read, bytes.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
                return new String(bytes, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
