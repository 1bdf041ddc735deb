/*
 * Holds app-wide constants and static helpers that work out storage folders and notification
 * channel ids from a Context. Folder lookups prefer the app-specific external files directory.
 * They fall back to internal storage when Context.getExternalFilesDir returns null, which it does
 * when shared storage is unavailable. getDownloadFolder and getTmpPicDir both build on getFileDir,
 * so changing that choice moves both. getCacheSize and clearCache walk the same four app
 * directories.
 */
package com.alvoro.configs;

import android.content.Context;
import android.os.Environment;

import com.library.utils.FileUtil;

import java.io.File;

public class AppConfig {

    public static final boolean DEBUG = false;

    public static final String CHANNEL_ID_DOWNLOAD = "NotificationDownload";

    /**
     * Relative segment joined under the files directory; with TEMP_PIC it becomes <files
     * dir>/tmp/pics in getTmpPicDir.
     */
    public static final String TEMP = "/tmp";
    private static final String NOTIFICATION_CHANNEL_MEDIA = ".Notification_Media";
    private static final String NOTIFICATION_CHANNEL_COMMON = ".Notification_Common";


    public static final String CAMERA_CAPTURE_PIC_NAME = "camera.jpg";

    public static final String TEMP_PIC = TEMP + File.separator + "pics";

    public static final String DOWNLOAD_FOLDER = "download";

    public static final boolean DEBUG_LOG = true;

    /**
     * The package-name prefix keeps the id unique per app, e.g. "<package>.Notification_Common".
     */
    public static String getCommonNotificationChannelId(Context context){
        return context.getPackageName() + NOTIFICATION_CHANNEL_COMMON;
    }
    public static String getMediaNotificationChannelId(Context context){
        return context.getPackageName() + NOTIFICATION_CHANNEL_MEDIA;
    }

    /**
     * Adds FileUtil.getFolderSize for the external files, internal files, external cache and
     * internal cache directories, and skips any the Context returns as null, so the total covers
     * more than cache.
     */
    public static long getCacheSize(Context context){
        long cacheSize = 0;
        File sdk28File = context.getExternalFilesDir(null);
        if(sdk28File != null){
            cacheSize+= FileUtil.getFolderSize(sdk28File);
        }
        File dataFile = context.getFilesDir();
        if(dataFile != null){
            cacheSize += FileUtil.getFolderSize(dataFile);
        }
        File sdk28CacheFile = context.getExternalCacheDir();
        if(sdk28CacheFile != null){
            cacheSize += FileUtil.getFolderSize(sdk28CacheFile);
        }
        File cacheFile = context.getCacheDir();
        if(cacheFile != null){
            cacheSize += FileUtil.getFolderSize(cacheFile);
        }
        return cacheSize;
    }

    /**
     * The directory is not created here; callers must create it before writing into it.
     */
    public static File getDownloadFolder(Context context){
        String path = getFileDir(context);
        return new File(path,DOWNLOAD_FOLDER);
    }

    /**
     * Empties the same four directories that getCacheSize measures, both files directories
     * included, so the download and temporary picture folders under getFileDir are cleared too.
     */
    public static void clearCache(Context context){
        File sdk28File = context.getExternalFilesDir(null);
        if(sdk28File != null){
            FileUtil.clearDir(sdk28File);
        }
        File dataFile = context.getFilesDir();
        if(dataFile != null){
            FileUtil.clearDir(dataFile);
        }
        File sdk28CacheFile = context.getExternalCacheDir();
        if(sdk28CacheFile != null){
            FileUtil.clearDir(sdk28CacheFile);
        }
        File cacheFile = context.getCacheDir();
        if(cacheFile != null){
            FileUtil.clearDir(cacheFile);
        }
    }

    /**
     * Returns null when external storage is not mounted or the lookup throws, so callers must
     * check for null.
     */
    public static File getExternalPublicPicDir(final Context context) {
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try{
                return  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    /**
     * Creates the folder, with any missing parents, when it is absent, then returns its absolute
     * path.
     */
    public static String getTmpPicDir(final Context context) {
        String cacheDir = getFileDir(context);
        File picDir = new File(cacheDir,TEMP_PIC);
        if(!picDir.exists()){
            picDir.mkdirs();
        }
        return picDir.getAbsolutePath();
    }

    public static String getFileDir(Context context){
        File sdk28File = context.getExternalFilesDir(null);
        if(sdk28File!=null){
            return sdk28File.getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Like getFileDir it prefers the external files directory; only when that is null does it fall
     * back to the internal cache directory.
     */
    public static String getCacheFileDir(Context context){
        File sdk28File = context.getExternalFilesDir(null);
        if(sdk28File!=null){
            return sdk28File.getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }


}
