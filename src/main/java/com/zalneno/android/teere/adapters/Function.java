/*
 * A generic one-method interface that turns a value of type E into a T.
 */
package com.zalneno.android.teere.adapters;

public interface Function<E, T> {
	T apply(E value);
}
