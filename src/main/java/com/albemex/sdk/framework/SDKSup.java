/*
 * Base for each SDK adapter. Subclasses supply a default name, a default command list and a
 * factory that turns an SDKBean into a runnable command. initSDK copies this SDK's entry from the
 * assets file channel.json into sdkConfig, using getName() as the key, and searchConfUrl later
 * reads that map, so any setName call must come before initSDK. Lifecycle hooks and onMessageEvent
 * are empty defaults that subclasses override. The generic self type lets setCanCommands chain
 * with the subclass type.
 */
package com.albemex.sdk.framework;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import com.albemex.sdk.Loger;
import com.albemex.sdk.framework.bean.SDKBean;
import com.albemex.sdk.framework.callCommand.CallSDKCommandBase;
import com.albemex.sdk.tools.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//SDK抽象基类
public abstract class SDKSup<T extends SDKSup> 
{
	protected String appid = null;
	protected String key = null;
	protected Activity mainActivity = null;

	private String name = null;
	protected ArrayList<String> m_argPar = null;

	/**
	 * Checked by SDKBean.runExe before any command runs; initSDK here does not set it.
	 */
	public boolean bisInit = false;

	/**
	 * Filled by initSDK with string values from channel.json and read by searchConfUrl.
	 */
	public Map<String, String> sdkConfig = new HashMap<String, String>();
	private SDKComnd[] m_canCommands = null;

	public T setCanCommands(SDKComnd[] m_canCommands) {
		this.m_canCommands = m_canCommands;
		// Unchecked cast back to the subclass type so calls can be chained.
		return (T) this;
	}

	//默认可以调用的指令
	protected abstract SDKComnd[] defaultCanCommand();

	public final SDKComnd[] canCommand() {
		// An explicit list, even an empty one, overrides the subclass default; only null falls
		// back.
		return m_canCommands == null ? defaultCanCommand() : m_canCommands;
	}

	//生成执行指令
	public abstract CallSDKCommandBase createCallCommand(SDKBean p_beanData);
	
	//初始化sdk
	public boolean initSDK()
	{
		// Prefers the activity as context and falls back to the application when no activity is
		// set yet.
		ContextWrapper aContext = SDKManager.getInstance().getMainActivity();
		if(aContext == null)
		{
			aContext = SDKManager.getInstance().getMainApplication();
		}
		JSONObject aSDKConfJson = FileUtils.readAssetsJson(aContext, "channel.json");
		if (aSDKConfJson != null) 
		{
			try 
			{
				// getJSONObject throws JSONException when the key is absent, so a missing channels
				// block or a missing entry for this name lands in the catch below with sdkConfig
				// left unchanged.
				JSONObject channelObj = aSDKConfJson.getJSONObject("channels");
				JSONObject sdkConf = channelObj.getJSONObject(getName());
				if (sdkConf != null) {
					Iterator<String> aKeys = sdkConf.keys();
					while (aKeys.hasNext()) {
						String key = aKeys.next();
						// getString turns non-string values into text, so an entry {"a":1} stores
						// a -> "1".
						sdkConfig.put(key, sdkConf.getString(key));
					}
				}
			} catch (Exception e) {
				Loger.v("sdk " + getName() + " 加载配置失败！");
			}
		}

		// Returns true even when the file or the entry could not be read.
		return true;
	}

	//获取应用id
	public String getAppid() {
		return appid;
	}

	//设置应用id
	public void setAppid(String appid) {
		this.appid = appid;
	}

	//设置key
	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	
	//获取主Activity
	public Activity getMainActivity() {
		return mainActivity;
	}

	//设置主Activity
	public void setMainActivity(Activity mainActivity) {
		if (this.mainActivity != null)
			Loger.e("setMainActivity Error ,MainActivity is not null");
		// The new activity is stored even after the error is logged.
		this.mainActivity = mainActivity;
	}

	//获取sdk名字
	public final String getName() {
		// A name set by setName wins over the subclass default, and this value is the key looked
		// up in channel.json.
		return name == null ? getDefaultName() : name;
	}

	//设置sdk名字
	public void setName(String name) {
		this.name = name;
	}

	//子类必须实现的 获取sdk名字
	protected abstract String getDefaultName();

	//收到游戏事件
	public void onMessageEvent(final GameEvent event) {
	}

	/**
	 * 是否初始化成功
     */
	public boolean isReady() {
		return true;
	}

	public void activityOnCreate() {
	}

	public void activityOnActivityResult(int requestCode, int resultCode, Intent data) {

	}
	public void activityOnResume() {
	}
	public void activityOnPause() {

	}

	public void activityOnStop() {

	}

	public void activityOnDestroy() {

	}

	public void activityOnStart() {

	}

	public void activityOnRestart() {

	}

	public void activityOnNewIntent(Intent intent) {

	}
	
	public String searchConfUrl(String p_key)
	{
		String strUrl = sdkConfig.get(p_key);
		// A key missing from sdkConfig passes null into convertUrl.
		return SDKManager.getInstance().convertUrl(strUrl);
	}

}
