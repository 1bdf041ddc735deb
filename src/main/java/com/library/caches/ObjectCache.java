/*
 * Keeps Serializable objects as files in the app's internal files directory, using the key as the
 * file name and Java object serialization for the contents. addCache and addListCache delete any
 * old file, create a new one and write a single object to it. getCache reads that object back and
 * casts it to the caller's type, while hasCache and removeCache only test for the file or delete
 * it. Each method does nothing and returns null or false when the context is null or the key is
 * empty. getCache calls removeCache to drop a file it cannot read.
 */
package com.library.caches;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 对象缓存管理
 */
public class ObjectCache {

    /**
     * 获取缓存对象
     *
     * @param context
     * @param key
     * @return 缓存的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCache(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        File cacheDir = context.getFilesDir();
        File cacheFile = new File(cacheDir, key);
        if (!cacheFile.exists()) {
            return null;
        }

        T result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cacheFile);
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    inputStream);
            // The cast to T is erased at runtime, so a stored object of the wrong type is not
            // caught here; it throws ClassCastException where the caller uses the result.
            result = (T) objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            // A corrupt or truncated file throws IOException, so deleting it lets later calls
            // return null at the exists check instead of parsing the file again.
            removeCache(context, key);
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            // This path and read errors delete the file; unknown classes leave it on disk for the
            // next call.
            removeCache(context, key);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * 添加缓存
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean addCache(Context context, String key,
                                   Serializable value) {
        if (context == null || TextUtils.isEmpty(key) || value == null) {
            return false;
        }

        File cacheDir = context.getFilesDir();
        File cacheFile = new File(cacheDir, key);
        // The old file is removed first because createNewFile returns false for a file that
        // already exists, and the method would then fail without writing.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        FileOutputStream outputStream = null;
        try {
            if (!cacheFile.createNewFile()) {
                return false;
            }

            outputStream = new FileOutputStream(cacheFile);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    outputStream);
            // A value holding a non-serializable field throws NotSerializableException, which is
            // an IOException, so the method returns false but may leave a partly written file;
            // getCache later fails to read that file and deletes it.
            objectOutputStream.writeObject(value);
            // Flushing moves the bytes buffered in the ObjectOutputStream into the file before the
            // finally block closes only the underlying FileOutputStream.
            objectOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 添加列表缓存
     *
     * @param context
     * @param key
     * @param data
     * @return true添加成功，false 添加失败
     */
    public static boolean addListCache(Context context, String key,
                                       List<? extends Serializable> data) {
        if (context == null || TextUtils.isEmpty(key) || data == null) {
            return false;
        }

        File cacheDir = context.getFilesDir();
        File cacheFile = new File(cacheDir, key);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        FileOutputStream outputStream = null;
        try {
            if (!cacheFile.createNewFile()) {
                return false;
            }

            outputStream = new FileOutputStream(cacheFile);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    outputStream);
            // The list object itself is serialized, so its implementation class must be
            // Serializable as well as its elements; otherwise the write ends in false.
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 删除缓存
     *
     * @param context
     * @param key
     */
    public static void removeCache(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        File cacheDir = context.getFilesDir();
        File cacheFile = new File(cacheDir, key);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    /**
     * 检查缓存是否存在
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean hasCache(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        File cacheDir = context.getFilesDir();
        File cacheFile = new File(cacheDir, key);
        // Only existence is checked, so a file that fails to deserialize still counts as a cache
        // hit.
        return cacheFile.exists();
    }
}
