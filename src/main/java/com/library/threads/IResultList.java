/*
 * Result that also carries a list of typed data items.
 */
package com.library.threads;

import java.util.List;

public interface IResultList<T> extends IResult{
	public List<T> getData();
}
