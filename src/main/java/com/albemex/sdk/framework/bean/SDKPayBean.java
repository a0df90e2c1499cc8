/*
 * Payment request carrying order, goods and price data for the SDK, plus three server URLs. Each
 * URL getter returns the value set on the bean or, when that is null, reads the matching
 * channel.json key through the SDK's searchConfUrl. It extends SDKBean without a type argument, so
 * its callbacks take the raw response type.
 */
package com.albemex.sdk.framework.bean;

import com.albemex.sdk.framework.SDKComnd;

/**
 * sdk支付指令bean对象
 */
public class SDKPayBean extends SDKBean {

	/**
	 * 支付订单号
	 */
	public String orderID = null;

	/**
	 * cp订单号 一般情况下：后台给的订单号将定为为该参数
	 */
	public String cpOrderno = null;

	/**
	 * Stays 0 until set; there is no range or sign check here.
	 */
	public int price = 0;

	/**
	 * 后台商品id : 游戏参数
	 */
	public String goodsID = null;

	/**
	 * 商品名称
	 */
	public String goodsName = null;
	public String goodsDesc = null;

	/**
	 * cp商品id:一般情况下，后台给的商品ID 将被CP赋值
	 */
	public String cpGoodsID = null;

	/**
	 * 支付url
	 */
	public String orderLink = null;
	/**
	 * 通知地址
	 */
	public String notifyUrl = null;
	/**
	 * 下订单请求路径
	 */
	public String orderUrl = null;
	/**
	 * 最终支付结果请求路径
	 */
	public String finallyResultUrl = null;

	public String getNotifyUrl() {
		// Fallback key payNotifyUrl. Like the other fallbacks it dereferences getSdk(), so name
		// must match a registered SDK or this throws NullPointerException.
		String url = notifyUrl == null ? getSdk().searchConfUrl("payNotifyUrl") : notifyUrl;
		return url;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getOrderUrl() {
		// Fallback key payAddOrder, which differs from the field name.
		String url = orderUrl == null ? getSdk().searchConfUrl("payAddOrder") : orderUrl;
		return url;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

	public String getFinallyResultUrl() {
		// Fallback key payFinallyResultUrl. A value set on the bean is returned without passing
		// through convertUrl.
		String url = finallyResultUrl == null ? getSdk().searchConfUrl("payFinallyResultUrl") : finallyResultUrl;
		return url;
	}

	public void setFinallyResultUrl(String finallyResultUrl) {
		this.finallyResultUrl = finallyResultUrl;
	}

	public String getCpGoodsID() {
		return cpGoodsID;
	}

	public void setCpGoodsID(String cpGoodsID) {
		this.cpGoodsID = cpGoodsID;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getCpOrderno() {
		return cpOrderno;
	}

	public void setCpOrderno(String cpOrderno) {
		this.cpOrderno = cpOrderno;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getOrderLink() {
		return orderLink;
	}

	public void setOrderLink(String orderLink) {
		this.orderLink = orderLink;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	@Override
	public SDKComnd getComndType() {
		return SDKComnd.PAY;
	}
}
