/*
 * Stand-in for Google Play services' GoogleApiClient, which is not rebuilt here: the builder
 * makes a client that connects to no service.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	public static class Builder {
		public Builder(Context context) {
		}

		/**
		 * The api is ignored here. Play services records it for the built client.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
