/*
 * Base screen behaviour shared by the app's activities: slide transitions, runtime permission
 * requests, a reusable waiting dialog, back-key listeners, picking and cropping a picture, and
 * downloading shared files before opening them in PtfActivity. In onCreate it creates a temporary
 * picture folder for this instance and registers a receiver that turns user-account and screen
 * on/off broadcasts into overridable hooks. onDestroy undoes that setup. The picture flow runs
 * showPickPicSelector, then a camera or gallery click with request code 3, then onActivityResult
 * starting a crop with request code 4, and finally onPickPic with the resulting path.
 */
package com.alvoro.ui.base.activits;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvoro.R;
import com.alvoro.bean.ArticleShareFileBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.configs.AppConfig;
import com.alvoro.details.ui.activity.PtfActivity;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.interfaces.IWaitDialog;
import com.alvoro.utils.UriUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.library.ConnectedChangedReceiver;
import com.library.CustomDialog;
import com.library.DownloadUtil;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.FileUtil;
import com.library.utils.NetworkUtil;
import com.library.utils.StatusBarUtil;
import com.library.utils.SystemUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

@ParallaxBack(edgeMode = ParallaxBack.EdgeMode.EDGE)
public class BaseActivity extends AppCompatActivity implements IWaitDialog, ConnectedChangedReceiver.OnConnectivityChangedListener {
	/**
	 * Order matters: the camera click checks both entries, but the gallery click checks only index
	 * 1, the storage write permission.
	 */
	private String[] REQUEST_PERMISSION = {
		Manifest.permission.CAMERA,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	private CustomDialog mProgressDialog;
	private ButtomSlideOptionDialog mSelectedPicDialog;
	private File mPicFolder;
	private String mOutFileName;
	private DownloadUtil mDownloadUtil;
	/**
	 * Changed only by mBaseReceiver, so it stays false until the first screen-off broadcast
	 * arrives after onCreate.
	 */
	private boolean mScreenOff;
	/**
	 * SoftReference lets the garbage collector reclaim a listener under memory pressure once
	 * nothing else holds it. Cleared references are skipped while iterating but are never removed
	 * from the list.
	 */
	private List<SoftReference<OnBackPressedListener>> mBackKeyListener = new ArrayList<>();

	/**
	 * Each user action carries a UserProfileBean under "EXTRA_DATA". getSerializableExtra returns
	 * null when the extra is absent, so the hooks may receive null.
	 */
	private BroadcastReceiver mBaseReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.alvoro.action.ACTION_USER_INFO_CHANGED".equals(intent.getAction())) {
				UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
				onUserInfoChanged(bean);
			} else if ("com.alvoro.action.ACTION_USER_LOGIN".equals(intent.getAction())) {
				UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
				onLogin(bean);
			} else if ("com.alvoro.action.ACTION_USER_LOGOUT".equals(intent.getAction())) {
				UserProfileBean bean = (UserProfileBean) intent.getSerializableExtra("EXTRA_DATA");
				onLogout(bean);
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				// The flag is set before the hook runs, so isScreenOff() already matches inside
				// onScreenOff and onScreenOn.
				mScreenOff = true;
				onScreenOff();
			} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mScreenOff = false;
				onScreenOn();
			}
		}
	};

	/**
	 * Implementations return true to consume the back key; onKeyDown then stops and skips the
	 * default handling.
	 */
	public interface OnBackPressedListener {
		boolean onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The enter transition is set here, before super.onCreate, so it applies when this screen
		// opens.
		if (enableSwitchAnim()) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_left_out);
		}

		super.onCreate(savedInstanceState);

		// The default onGetRequestPermission returns null, in which case checkPermission requests
		// nothing.
		checkPermission(onGetRequestPermission());
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
			getWindow().getDecorView().setElevation(getResources().getDimensionPixelSize(R.dimen.elevation_10));
		}

		// System.identityHashCode gives each instance its own folder, so two open screens never
		// share picture files. mkdir creates only the last level, so the directory from
		// getTmpPicDir must already exist.
		mPicFolder = new File(AppConfig.getTmpPicDir(this), "SelectPick" + System.identityHashCode(this));
		if (!mPicFolder.exists()) {
			mPicFolder.mkdir();
		}
		ConnectedChangedReceiver.addListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.alvoro.action.ACTION_USER_LOGIN");
		filter.addAction("com.alvoro.action.ACTION_USER_INFO_CHANGED");
		filter.addAction("com.alvoro.action.ACTION_USER_LOGOUT");

		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// The receiver is not exported, so other apps cannot send the user actions. System screen
		// broadcasts are still delivered.
		ContextCompat.registerReceiver(this, mBaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Parallax back is turned off when a subclass opts out, and always on API 26
		// (Build.VERSION_CODES.O) exactly.
		if (!enableParallaxBack() || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			ParallaxHelper.disableParallaxBack(this);
		}
		setStatusBarTextColor(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlayerHelper.onResume();
	}

	@Override
	protected void onPause() {
		// The player is told about the pause before super.onPause, while resume is forwarded after
		// super.onResume.
		PlayerHelper.onPause(this);
		super.onPause();
	}

	protected String[] onGetRequestPermission() {
		return null;
	}

	protected boolean enableSwitchAnim() {
		return true;
	}

	protected boolean enableParallaxBack() {
		return true;
	}

	protected boolean needTranspStatusbar(){
		return false;
	}

	/**
	 * Runs from onAttachedToWindow, and only when a subclass enables it on API 19 or later. API
	 * 21+ uses StatusBarUtil; API 19–20 tints the bar through SystemBarTintManager.
	 */
	private void setTranspStatusbar() {
		if (needTranspStatusbar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int color = getStatusbarColor();
			if(color == Color.TRANSPARENT){
				color = Color.TRANSPARENT;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				StatusBarUtil.setImmersionStatusbar(this, color);
			} else {
				SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
				systemBarTintManager.setStatusBarTintEnabled(true);
				systemBarTintManager.setStatusBarTintColor(color);
			}
		}
	}

	/**
	 * Only the LIGHT_STATUS_BAR bit is flipped and all other visibility flags are kept. For
	 * example, existing flags F become F | LIGHT when dark is true and F & ~LIGHT when it is
	 * false.
	 */
	public void setStatusBarTextColor(boolean dark) {
		if(dark){
			View decorView = getWindow().getDecorView();
			int vis = decorView.getSystemUiVisibility();
			vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(vis);
		}else{
			View decorView = getWindow().getDecorView();
			int vis = decorView.getSystemUiVisibility();
			vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			decorView.setSystemUiVisibility(vis);
		}
	}

	/**
	 * Returns true when the array is null or empty, on API below 23, or when every permission is
	 * granted. Otherwise it requests only the denied ones under request code 2 and returns false
	 * at once, so the caller's action does not run in this call.
	 */
	public boolean checkPermission(String[] request){
		if(request != null && request.length > 0 && Build.VERSION.SDK_INT >= 23){
			List<String> denied = new ArrayList<>();
			for(String permission : request){
				if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
					denied.add(permission);
				}
			}
			if(denied.size() > 0){
				ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 2);
				return false;
			}
		}
		return true;
	}

	protected int getStatusbarColor(){
		return CompatibilityUtil.getColor(this, R.color.colorPrimary);
	}

	public boolean checkNetworkAvaible(boolean showTips) {
		boolean isNetworkAvaible = NetworkUtil.isNetworkAvailable(this);
		if (!isNetworkAvaible && showTips) {
			AppToast.show(this, R.string.network_unavaible);
		}
		return isNetworkAvaible;
	}

	@Override
	protected void onDestroy() {
		if (mDownloadUtil != null) {
			mDownloadUtil.cancel(false);
		}
		// The receiver and listener registered in onCreate are released here. clearDir runs first
		// because File.delete removes a directory only when it is empty.
		unregisterReceiver(mBaseReceiver);
		ConnectedChangedReceiver.removeListener(this);
		FileUtil.clearDir(mPicFolder);
		mPicFolder.delete();
		super.onDestroy();
	}

	public void onUserInfoChanged(UserProfileBean bean) {

	}

	public void onLogin(UserProfileBean bean) {

	}

	public void onLogout(UserProfileBean bean) {

	}

	/**
	 * The dialog is built on the first call and re-shown on later calls.
	 */
	@Override
	public void showWaittingDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = DialogFactory.showSimpleProgressDialog(this);
		} else {
			mProgressDialog.show();
		}
	}

	@Override
	public void dismissWaittingDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setTranspStatusbar();
	}

	/**
	 * overridePendingTransition must follow super.finish for the exit animation to apply.
	 */
	@Override
	public void finish() {
		if (mSelectedPicDialog != null) {
			mSelectedPicDialog.dismiss();
		}
		SystemUtil.hideSoftKeyboard(this);
		super.finish();
		if (enableSwitchAnim()) {
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
	}

	/**
	 * An open picture picker takes the back press and is closed instead of leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (mSelectedPicDialog != null && mSelectedPicDialog.isShowing()) {
			mSelectedPicDialog.dismiss();
			return;
		}
		super.onBackPressed();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Listeners are asked in registration order, and the first one returning true ends the
		// search. If none consumes the key, the default handling runs and eventually reaches
		// onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (SoftReference<OnBackPressedListener> ref : mBackKeyListener) {
				OnBackPressedListener listener = ref.get();
				if (listener != null) {
					if (listener.onBackPressed()) {
						return true;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// request code 3: picture taken or picked, 4: cropped picture
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to UMShareAPI first, whatever its request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (3 == requestCode) {
			if (resultCode == RESULT_OK) {
				// The name comes from the current milliseconds, for example 12345.jpg. It is kept
				// in mOutFileName because the code 4 branch falls back to it.
				mOutFileName = String.format("%d.jpg", System.currentTimeMillis());
				File outFile = new File(mPicFolder, mOutFileName);
				Intent intent = SystemUtil.handleAnGetCameraCaptureAndCropIntent(this, data, outFile.getAbsolutePath(), false, getString(R.string.file_provider), new int[]{720, 720}, null);
				if (intent != null) {
					startActivityForResult(intent, 4);
				} else {
					AppToast.show(this, R.string.operate_fail);
				}
			}
		} else if (4 == requestCode) {
			if (resultCode == RESULT_OK) {
				// If handleCropIntent returns an empty path, the file named in the code 3 branch
				// is used instead.
				File outFile = new File(mPicFolder, String.format("%d.jpg", System.currentTimeMillis()));
				String path = SystemUtil.handleCropIntent(this, data, outFile.getAbsolutePath(), getString(R.string.file_provider));
				path = TextUtils.isEmpty(path) ? new File(mPicFolder, mOutFileName).getAbsolutePath() : path;
				onPickPic(path);
			}
		}
	}

	protected void onPickPic(String path) {

	}

	protected boolean isScreenOff() {
		return mScreenOff;
	}

	protected void onScreenOff() {

	}
	protected void onScreenOn() {

	}

	/**
	 * Duplicates are detected by identity against live references only, so a listener is
	 * registered at most once while it is reachable.
	 */
	public void registerBackPressedListener(OnBackPressedListener listener) {
		for (SoftReference<OnBackPressedListener> ref : mBackKeyListener) {
			if (ref.get() != null && ref.get() == listener) {
				return;
			}
		}
		mBackKeyListener.add(new SoftReference<>(listener));
	}

	/**
	 * Removes the first live reference to this exact listener. Nothing happens if it is not
	 * registered.
	 */
	public void unRegisterBackPressedListener(OnBackPressedListener listener) {
		SoftReference<OnBackPressedListener> ref = null;
		for (SoftReference<OnBackPressedListener> r: mBackKeyListener ) {
			if (r.get() != null && r.get() == listener) {
				ref = r;
				break;
			}
		}
		if (ref != null) {
			mBackKeyListener.remove(ref);
		}
	}

	/**
	 * Both buttons start their activity with request code 3, so the camera and gallery results
	 * share one branch in onActivityResult.
	 */
	private View.OnClickListener onCameraClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(checkPermission(REQUEST_PERMISSION)){
				SystemUtil.openCameraCapture(BaseActivity.this, 3, null);
			}
		}
	};

	private View.OnClickListener onGalleryClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(checkPermission(new String[]{REQUEST_PERMISSION[1]})){
				SystemUtil.openSystemGalleryForResult(BaseActivity.this, 3);
			}
		}
	};

	public void showPickPicSelector() {
		if (mSelectedPicDialog == null) {
			mSelectedPicDialog = DialogFactory.selectPicDialog(this, 0, onCameraClick, onGalleryClick);
		} else {
			mSelectedPicDialog.show();
		}
	}

	/**
	 * A null bean does nothing. The cache name gets a createTime prefix when createTime is
	 * positive, so URL name a.pdf with createTime 42 becomes 42a.pdf. An empty title falls back to
	 * the bean's file name. A file that already exists opens directly; otherwise it is downloaded
	 * behind the waiting dialog.
	 */
	public void openPtfFile(ArticleShareFileBean bean, String mArticleId) {
		if (bean != null) {
			File folder = AppConfig.getDownloadFolder(this);
			String fileName = FileUtil.getFileNameFromPath(bean.getFileUrl());
			if(bean.getCreateTime() > 0) {
				fileName = String.format("%d%s", bean.getCreateTime(), fileName);
			}
			String title = bean.getTitle();
			if (TextUtils.isEmpty(title)) {
				title = bean.getFileName();
			}
			File file = new File(folder, fileName);
			if (!file.exists()) {
				// A new downloader is made for each file name; the previous one is cancelled.
				if (mDownloadUtil != null) {
					mDownloadUtil.cancel(false);
				}
				mDownloadUtil = new DownloadUtil(this, fileName)
						.isVisibleInDownloadUi(false).setShowNotification(false);
				mDownloadUtil.setListener(new DownloadCallback(title, mArticleId));
				showWaittingDialog();
				mDownloadUtil.downloadFile(bean.getFileUrl(), "download");
			} else {
				PtfActivity.show(this, file.getAbsolutePath(), title, mArticleId);
			}
		}
	}

	/**
	 * Keeps the title and article id captured when the download started, so the opened file keeps
	 * them even if another download replaces mDownloadUtil.
	 */
	private class DownloadCallback implements DownloadUtil.DownloadListener {
		private String mTitle;
		private String mId;

		public DownloadCallback(String title, String id) {
			mTitle = title;
			mId = id;
		}

		@Override
		public void onDownloadComplete(Context context, boolean isSuccess, Uri uri) {
			// Once the activity is finishing or destroyed, the result is dropped and nothing is
			// opened.
			if (isFinishing() || isDestroyed()) {
				return;
			}
			dismissWaittingDialog();
			if (isSuccess) {
				PtfActivity.show(context, UriUtil.getPathFromUri(context, uri), mTitle, mId);
			} else {
				AppToast.show(context, R.string.operate_fail);
			}
		}

		@Override
		public void onDownloadAbort(Context context) {
			dismissWaittingDialog();
		}
	}

	@Override
	public void onConnectivityChanged(boolean isConnected) {

	}
}
