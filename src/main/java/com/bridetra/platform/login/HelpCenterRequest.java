/*
 * Fetches help center questions over the network and hands the outcome to one HelpCenterCallback.
 * load must be called first: it stores the callback and pendingId that onSuccess and onError read,
 * then posts the request with this object as the NetworkListener.
 */
package com.bridetra.platform.login;

import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkListener.NetworkCallback;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.ErrorResult;
import com.bridetra.platform.result.QuestionResult;
import com.bridetra.platform.request.RequestBuilder;

public class HelpCenterRequest implements NetworkListener {

	private HelpCenterCallback listener = null;
	private int pendingId;
	
	@Override
	public void onProgress(long byteCurrent, long byteTotal, int requestTag) {}

	@Override
	public void onError(int requestTag, int requestId, int errorCode,
			String errorString) {
		ErrorResult result = new ErrorResult();
		result.setErrorString(errorString);
		result.setRequestId(requestId);
		result.setErrorCode(errorCode);
		result.setRequestTag(requestTag);
		// The first argument is the error code here but 0 in onSuccess; both pass back the
		// pendingId given to load.
		listener.onResponse(errorCode, pendingId, result);
	}

	@Override
	public void onSuccess(int requestTag, ApiResult response, int requestId) {
		QuestionResult result = (QuestionResult) response;
		listener.onResponse(0, pendingId, result);
	}

	@Override
	public void onEvent(NetworkCallback callback, int requestTag) {}
	
	public void load(HelpCenterCallback listener, int pendingId){
		this.pendingId = pendingId;
		this.listener = listener;
		String param = RequestBuilder.getInstance().buildQueryOrders();
		NetworkRequester.getInstance().request("https://gamesdk.example/gamesdk/helpCenter", 60, param, this);
	}

}
