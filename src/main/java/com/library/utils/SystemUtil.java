/*
 * Static Android helpers cover screen and package queries, finding the Activity behind a Context,
 * hiding the soft keyboard, installing an APK, and a three-step photo flow. In that flow,
 * openCameraCapture or openSystemGalleryForResult starts a picker for a result. The caller passes
 * that result to handleAnGetCameraCaptureAndCropIntent to get a crop Intent, then passes the crop
 * result to handleCropIntent. The same cropOutPath, FileProvider authority and capture Uri must be
 * used across these calls. The crop writes to the provider Uri of cropOutPath, and
 * handleCropIntent compares the returned Uri's authority with that authority. Nothing is stored
 * between calls.
 */
package com.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SystemUtil {

    /**
     * Raw pixels, not dp, taken from the context's resource display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * Looks up this app's own package with flags 0; a NameNotFoundException is swallowed and
     * yields null, which the two version getters turn into 0 and an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // PackageInfoCompat reads the long version code on every API level, and the result is
        // narrowed to int here.
        return info != null ? (int) PackageInfoCompat.getLongVersionCode(info) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string both when the lookup fails and when versionName is null.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 从Context（可能是ContextWrapper）中找到所属的Activity，找不到返回null
     */
    public static Activity getActivity(Context context) {
        // Each step unwraps one base context until an Activity is found. An Application context
        // unwraps to a base that is not a ContextWrapper, so the loop ends and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * @param focusView 持有焦点的View，没有焦点时为null
     */
    public static void hideSoftKeyboard(View focusView) {
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) focusView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token, not the view itself, tells the input method manager which window's
            // keyboard to hide; flags 0 ask for nothing extra.
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies this window's token, so the keyboard
        // is hidden anyway.
        hideSoftKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * 通过FileProvider(authority)安装apk
     */
    public static void installApk(Context context, String apkPath, String authority) {
        // The file must lie under a path that the provider with this authority exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK allows starting
        // from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开相机拍照
     *
     * @param output 照片保存的位置；为null时相机在返回的Intent中带回缩略图（"data"）
     */
    public static void openCameraCapture(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The camera app needs write access to the given Uri to store the full-size photo
            // there.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相册选图
     */
    public static void openSystemGalleryForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 由拍照/选图返回的结果生成系统裁剪的Intent，裁剪结果写入cropOutPath
     *
     * @param data       拍照或选图返回的Intent：选图带Uri，拍照（未指定输出）带缩略图"data"
     * @param returnData 是否让裁剪在返回的Intent中带回图片（见handleCropIntent）
     * @param authority  FileProvider的authority
     * @param outSize    裁剪输出的宽、高
     * @param captureUri 拍照时指定的输出位置，没有为null
     * @return 没有可用的图片或没有能裁剪的应用时返回null
     */
    public static Intent handleAnGetCameraCaptureAndCropIntent(Activity activity, Intent data, String cropOutPath,
            boolean returnData, String authority, int[] outSize, Uri captureUri) {
        File outFile = new File(cropOutPath);
        Uri output = FileProvider.getUriForFile(activity, authority, outFile);
        // Source order: a gallery result carries a data Uri, so captureUri is ignored; a camera
        // result that used EXTRA_OUTPUT has no data Uri, so captureUri is used; only then is the
        // thumbnail tried.
        Uri source = data != null ? data.getData() : null;
        if (source == null) {
            source = captureUri;
        }
        if (source == null) {
            // 拍照的缩略图先存到输出文件，再作为裁剪的输入
            Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
            if (bitmap == null || !saveBitmap(bitmap, outFile)) {
                // No crop Intent is built when there is no thumbnail or it cannot be written; in
                // the thumbnail case the crop reads from and writes to the same file.
                return null;
            }
            source = output;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // outSize sets both the aspect ratio and the output pixels, so {300, 300} asks for a
        // square 300×300 crop; the array needs at least two entries.
        intent.putExtra("aspectX", outSize[0]);
        intent.putExtra("aspectY", outSize[1]);
        intent.putExtra("outputX", outSize[0]);
        intent.putExtra("outputY", outSize[1]);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", returnData);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // ClipData让写输出Uri的权限也授予裁剪应用
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        // Both grants apply to the data Uri and the ClipData Uri, so the crop app can read the
        // source and write the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Checked only after all extras are set; null when no installed app handles the crop
        // action.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /**
     * 处理裁剪返回的结果：带回图片（"data"）或其他位置的Uri时存到outPath
     *
     * @return outPath；裁剪已写入之前指定的输出文件（本应用FileProvider的Uri或没有Uri）时返回""
     */
    public static String handleCropIntent(Activity activity, Intent data, String outPath, String authority) {
        if (data == null) {
            return "";
        }
        // An inline bitmap takes precedence over any Uri in the same result.
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap != null) {
            return saveBitmap(bitmap, new File(outPath)) ? outPath : "";
        }
        Uri uri = data.getData();
        // A Uri under this app's own authority is the output file the crop already wrote, so
        // nothing is copied; any other Uri is copied into outPath.
        if (uri != null && !TextUtils.equals(authority, uri.getAuthority())) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(outPath)) {
                if (in == null) {
                    return "";
                }
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((len = in.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                return outPath;
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Creates missing parent directories first. If mkdirs fails, the open then throws IOException
     * and false is returned. Otherwise the result of a quality-100 JPEG compress is returned.
     */
    private static boolean saveBitmap(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            return false;
        }
    }
}
