/*
 * Callback base with an empty runningCallback, leaving onStart and onComplete to subclasses.
 */
package com.library.threads;

public abstract class SimpleApiCallback<T> implements IApiCallback<T> {

	@Override
	public void runningCallback(Object[] params) {
	}

}
