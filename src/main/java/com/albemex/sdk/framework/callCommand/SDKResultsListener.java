/*
 * Callback for a command's outcome: a success response, an error code or a cancel argument.
 */
package com.albemex.sdk.framework.callCommand;

/**
 * 指令执行结果的回调
 */
public interface SDKResultsListener<Rsp> {
	void onSuccess(Rsp response);

	void onFailed(int errCode);

	void onCancel(int arg);
}
