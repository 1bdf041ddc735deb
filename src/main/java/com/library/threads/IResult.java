/*
 * Result type exposing only whether the operation succeeded.
 */
package com.library.threads;

public interface IResult {
	public boolean isSuccess();
}
