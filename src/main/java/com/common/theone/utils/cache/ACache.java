/*
 * Keeps each Serializable value in its own file, named by its key, using Java serialization, and
 * reads it back as an object or a String. Handles hold no values in memory, so every read goes to
 * disk and handles see one another's writes.
 */
package com.common.theone.utils.cache;

import android.content.Context;

import com.common.theone.utils.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache under the app's cache directory, one file a key.
 */
public class ACache {

    private static final String TAG = "theone-->ACache";

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        // A value that is not fully Serializable, or a failed write, is only logged. The file is
        // truncated when it is opened, so the old value is lost and a later read gives null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.e(TAG, "put " + key + ": " + e);
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored non-String, such as a model, also reads as null here.
        return value instanceof String ? (String) value : null;
    }

    /**
     * Null when the key is absent or its file can't be read.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.e(TAG, "get " + key + ": " + e);
            return null;
        }
    }
}
