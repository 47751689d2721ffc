/*
 * Network listener for statistics uploads that only logs outcomes, while events and progress are
 * ignored. Failures log the error text and successes log the response's string form, both at error
 * level. onSuccess calls toString on the response, so a null response throws NullPointerException.
 */
package com.bridetra.platform.stat;

import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.util.Logger;

class ResponseListener implements NetworkListener {

	final StatManager owner;

	ResponseListener(StatManager owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(NetworkCallback status, int requestId) {

	}

	@Override
	public void onError(int action, int requestId, int errorCode, String errorText) {
		Logger.getLogger(getClass().getName()).error(errorText);
	}

	@Override
	public void onSuccess(int action, ApiResult responseData, int requestId) {
		Logger.getLogger(getClass().getName()).error("responseData = " + responseData.toString());
	}

	@Override
	public void onProgress(long current, long total, int requestId) {
	}

}
