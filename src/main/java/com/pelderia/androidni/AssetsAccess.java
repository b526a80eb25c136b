/*
 * Gives the Android asset manager to native code; the result is true only if the native
 * initialisation returns nonzero.
 */
package com.pelderia.androidni;

import android.content.res.AssetManager;

public class AssetsAccess {
	static AssetManager assetManager;
	int id;

	public static boolean setAssetsManager(AssetManager mgr) {
		assetManager = mgr;
		try {
			if(new AssetsAccess().initGlobalAndroidAssets(mgr) != 0){
				return true;
			}
		}
		catch(Error e){
		}
		return false;
	}

	public native int initGlobalAndroidAssets(AssetManager mgr);
}
