package com.galnelin.hce.sdk.hceservice;

/**
 * Result of an SDK server request.
 */
interface IResponseListener {

	void onSuccess(String message);

	void onFailed(String errorCode, String message);
}
