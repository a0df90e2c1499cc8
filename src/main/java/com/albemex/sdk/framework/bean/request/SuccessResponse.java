/*
 * A plain SUCCESS response with no data of its own.
 */
package com.albemex.sdk.framework.bean.request;

import com.albemex.sdk.framework.bean.SDKRequestBean;

public class SuccessResponse extends SDKRequestBean {

	public SuccessResponse() {
		super(RESP_CODE.SUCCESS);
	}
}
