package com.library.threads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.library.utils.Logger;

import java.util.concurrent.Callable;

public abstract class ApiRunnable<T> implements Runnable, Callable<T> {

	private static final int MSG_ONSTART = 0;
	private static final int MSG_ONCOMPLETE = 1;
	private static final int MSG_DO_JOB = 2;

	private HandlerThread mHandlerThread;
	private Handler mThreadHandler;
	/**
	 * Callbacks are posted to the main looper, so onStart and onComplete run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_ONSTART:
				if (onStart()) {
					// The job runs only when onStart returns true; otherwise the background thread
					// is quit without work and onComplete is not called.
					mThreadHandler.sendEmptyMessage(MSG_DO_JOB);
					mRunning = true;
				} else {
					mHandlerThread.quit();
				}
				break;
			case MSG_ONCOMPLETE:
				mRunning = false;
				onComplete(mResult);
				break;
			}
		}
	};
	private Object[] mParams;
	private T mResult;
	private boolean mRunning;

	/**
	 * 创建ApiRunnable对象
	 * 
	 * @param params
	 *            传递的参数
	 */
	public ApiRunnable(Object... params) {
		mParams = params;
		// Each instance owns a background thread that is quit once the job ends; start should be called
		// only once, since starting a HandlerThread twice throws.
		mHandlerThread = new HandlerThread("ApiRunnable" + String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * 获取参数列表
	 * 
	 * @return
	 */
	public Object[] getParams() {
		return mParams;
	}

	/**
	 * 获取指定位置的参数
	 * 
	 * @param pos
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParam(int pos) {
		if (mParams != null && pos >= 0 && pos < mParams.length) 
		{
			return (T) mParams[pos];
		}
		return null;
	}

	/**
	 * 开始
	 */
	public void start() {
		mHandlerThread.start();
		// getLooper blocks until the thread's looper is ready, so the handler exists before
		// MSG_ONSTART is processed.
		mThreadHandler = new Handler(mHandlerThread.getLooper()) {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MSG_DO_JOB:
					ApiRunnable.this.run();
					mHandlerThread.quit();
					break;
				}
			};
		};
		mHandler.sendEmptyMessage(MSG_ONSTART);
	}

	/**
	 * 线程是否运行中
	 * 
	 * @return
	 */
	public boolean isRunning() {
		return mRunning;
	}

	@Override
	public final void run() {
		try {
			// If call throws, the exception is only logged, and onComplete receives the previous
			// mResult, which is null on the first run.
			mResult = call();
		} catch (Exception e) {
			Logger.w(ApiRunnable.class.getSimpleName(), e.toString());
		}
		// Completion is always reported on the main thread, whether call returned normally or
		// threw.
		mHandler.sendEmptyMessage(MSG_ONCOMPLETE);
	}

	/**
	 * 线程开始之前准备
	 * 
	 * @return true 开始执行run方法，false 不执行run方法
	 */
	protected boolean onStart(){
		return true;
	};

	/**
	 * 线程执行完成
	 * 
	 * @param result
	 *            执行的结果值
	 */
	public abstract void onComplete(T result);

}
