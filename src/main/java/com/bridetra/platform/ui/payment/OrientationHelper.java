/*
 * Picks layout resources by screen orientation, asking DkSdkController on every call rather than
 * caching the answer. It also stores a landscape override flag that only its own getter reads;
 * resolveResourceId and isLandscape do not consult it.
 */
package com.bridetra.platform.ui.payment;

import android.content.Context;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.util.ResourceUtil;

/**
 * 围绕横竖屏资源加载的工具类
 * 
 */
public class OrientationHelper {

	/**
	 * Double-checked lazy creation; volatile makes the fully built object visible to other threads
	 * once it is assigned.
	 */
	private static volatile OrientationHelper helper = null;

	public OrientationHelper() {

	}

	public static OrientationHelper getInstance() {
		if (helper == null) {
			synchronized (OrientationHelper.class) {
				if (helper == null) {
					helper = new OrientationHelper();
				}
			}
		}
		return helper;
	}

	private boolean landscapeOverride = false;

	/**
	 * In landscape landscapeName is used, otherwise portraitName; both are looked up as layout ids.
	 */
	public int resolveResourceId(Context context, String portraitName,
			String landscapeName) {
		// Starts at 0, but both branches overwrite it, so the result is whatever
		// ResourceUtil.getLayoutId returns for the chosen name.
		int resId = 0;
		if (DkSdkController.getInstance().isLandscape()) {// 设备是横屏情况下
			resId = ResourceUtil.getLayoutId(context, landscapeName);
		} else {// 设备是竖屏下
			resId = ResourceUtil.getLayoutId(context, portraitName);
		}
		return resId;
	}

	public void setLandscapeOverride(boolean landscapeOverride) {
		this.landscapeOverride = landscapeOverride;
	}

	public boolean isLandscape() {
		return DkSdkController.getInstance().isLandscape();
	}

	public boolean isLandscapeOverride() {
		return this.landscapeOverride;
	}
}
