/*
 * Stand-in for Google Play services' Scope: names a permission that a client asks for.
 */
package com.google.android.gms.common.api;

public final class Scope {

	public Scope(String uri) {
	}
}
