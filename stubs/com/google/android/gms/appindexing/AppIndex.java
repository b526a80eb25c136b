/*
 * Stand-in for Google Play services' app indexing, which is not rebuilt here: only the token
 * that GoogleApiClient.Builder.addApi takes.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
	public static final Api API = new Api();
}
