/*
 * Callbacks for a parameterized call: boolean start check, running hook, typed completion.
 */
package com.library.threads;

public interface IApiCallback<T>{
	public boolean onStart(Object[] params);
	public void runningCallback(Object[] params);
	public void onComplete(T result, Object... params);
}
