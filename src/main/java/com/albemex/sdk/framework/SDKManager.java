/*
 * Lazily created singleton holding a name-keyed registry of SDKSup objects, the main Activity and
 * Application, a host player and base-URL templates. Its first getInstance registers it with
 * EventBus and creates JSBCall, so script messages begin to be routed. SDKs are registered by
 * name, with the first registration winning, and are either initialized at once or queued for safe
 * init. Queued SDKs initialize when UtilTools reports the license agreed at registration, or later
 * on an AgreeLicense GameEvent. Activity lifecycle calls and every GameEvent fan out to all
 * registered SDKs, and "SDKManager" script messages are parsed by "comnd" into a bean that runs
 * itself.
 */
package com.albemex.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cocos.lib.CocosHelper;
import com.google.gson.Gson;
import com.albemex.sdk.Loger;
import com.albemex.sdk.custom.toast.ToastUtil;
import com.albemex.sdk.framework.bean.PlayerBean;
import com.albemex.sdk.framework.bean.SDKBean;
import com.albemex.sdk.framework.bean.SDKLoginBean;
import com.albemex.sdk.framework.bean.SDKPayBean;
import com.albemex.sdk.framework.bean.SDKShareBean;
import com.albemex.sdk.framework.bean.SDKVoiceBean;
import com.albemex.sdk.tools.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager{
	private static SDKManager instance = null;

	/**
	 * 关键版本号
	 */
	public final static int SDK_MAIN_VER = 1;

	/**
	 * 宿主玩家对像
	 */
	private PlayerBean hostPlayerBean = null;

	/**
	 * BaseUrl 地址列表
	 */
	private Map<String, String> baseUrlMap = new HashMap<String, String>();


	public static SDKManager getInstance() {
		// instance is assigned before registration, so any later getInstance call, including one
		// from JSBCall's callback, gets this same object.
		if (instance == null) {
			instance = new SDKManager();
			EventBus.getDefault().register(instance);
			JSBCall.getInstance();
		}

		return instance;
	}

	/**
	 * 在游戏线程执行
	 * @param runnable
	 */
	public void  runOnGameThread(Runnable runnable) {
		CocosHelper.runOnGameThread(runnable);
	}

	/**
	 * activity
	 */
	private Activity mainActivity = null;
	public Activity getMainActivity()
	{
		return mainActivity;
	}

	/**
	 * 设置主Activity，并同步给所有已注册的SDK
	 * @param mainActivity
	 */
	public void setMainActivity(Activity mainActivity) {
		// Only SDKs registered so far get the activity here; later ones get it in initSDK or
		// regSafeInitSDK.
		this.mainActivity = mainActivity;
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().setMainActivity(this.mainActivity);
		}
		this.registerReceivers();
		Loger.init(mainActivity);
	}

	/**
	 * 主要的SDK map对像
	 */
	private HashMap<String, SDKSup> sdks_map = null;
	/**
	 * 用于保存需要安全初始化的sdk列表
	 */
	private ArrayList<SDKSup> safeInitSdks = new ArrayList<>();
	/**
	 * 接收SDK环境的 主Application 对像
	 */
	private Application mainApplication = null;

	/**
	 * 退出监听
	 */
	private ExitGameListener m_exitGameListener = null;
	private SDKManager()
	{
		// Each fan-out below iterates this HashMap, so SDKs are visited in hash order, not
		// registration order.
		sdks_map = new HashMap<String, SDKSup>(3);
	}


	/**
	 * 注册一个SDK对象
	 *
	 * @param sdk
	 *            实例化的SDK对象
	 */
	public SDKSup regSDK(SDKSup sdk) {
		// A null name logs an error, registers nothing and returns null.
		if (sdk.getName() == null) {
			Loger.e("SDKManager Error sdk name is null");
			return null;
		} else {
			return regSDK(sdk.getName(), sdk);
		}
	}

	/**
	 * 注册一个需要安全初始化的SDK对象
	 * 安全初始化：如果SDK存在初始化权限限制，通过安全初始化会在用户允许权限后调用sdk的初始化方法
	 *
	 * @param sdk
	 *            实例化的SDK对象
	 * @param sdkPar
	 *            SDK参数
	 */
	public SDKSup regSafeInitSDK(SDKSup sdk,String... sdkPar) {
		return regSafeInitSDK(sdk.getName(), sdk, sdkPar);
	}

	/**
	 * 注册一个需要安全初始化的SDK对象
	 * 安全初始化：如果SDK存在初始化权限限制，通过安全初始化会在用户允许权限后调用sdk的初始化方法
	 *
	 * @param name
	 * @param sdk
	 *            实例化的SDK对象
	 * @param sdkPar
	 *            SDK参数
	 */
	public SDKSup regSafeInitSDK(String name, SDKSup sdk, String... sdkPar) {
		// If the name is already registered, ret is the existing SDK and gets the activity.
		SDKSup ret = regSDK(name, sdk);
		if (ret != null) {
			if (mainActivity != null) {
				ret.setMainActivity(mainActivity);
			}

			// Only the first two parameters become appid and key, but all of them are copied into
			// m_argPar.
			if (sdkPar.length >= 2) {
				ret.setAppid(sdkPar[0]);
				ret.setKey(sdkPar[1]);
			}
			// #SdkArgs 这段代码 和 regAndInitSDK 一样的 切勿出错。

			if (sdkPar != null) {
				ret.m_argPar = new ArrayList<>();
				// 构建此参数给 SDKAdapter 使用
				for (int i = 0; i < sdkPar.length; i++) {
					ret.m_argPar.add(sdkPar[i]);
				}
			}

			// 加入到安全初始化队列里
			this.safeInitSdks.add(ret);

			// 如果用户同意了敏感权限，则初始化SDK
			if (UtilTools.isAgreeLicense()) {
				// The SDK stays queued even if initialized now, and onAgreeLicense skips it once
				// bisInit is true. Registering the same name twice queues the same object twice.
				ret.bisInit = ret.initSDK();
			}
		}
		return ret;
	}

	/**
	 * 完成安全逻辑，初始SDK
	 */
	private void onAgreeLicense() {
		// 初始化需要安全初始化的SDK
		for (SDKSup safeInitSdk : this.safeInitSdks) {
			// 没有初始化的先初始化
			if (safeInitSdk.bisInit == false) {
				// Because bisInit stores initSDK's result, an SDK that returned false is retried
				// on every later AgreeLicense event.
				safeInitSdk.bisInit = safeInitSdk.initSDK();
			}
		}
	}


	// public method

	/**
	 * 注册并初始化一个SDK对象
	 *
	 * @param sdk
	 *            实例化的SDK对象
	 * @param sdkPar
	 *            SDK参数
	 */
	public SDKSup regAndInitSDK(SDKSup sdk,String... sdkPar) {
		return regAndInitSDK(sdk.getName(), sdk, sdkPar);
	}


	/**
	 * 注册并初始化一个SDK对象
	 *
	 * @param name
	 * @param sdk
	 *            实例化的SDK对象
	 * @param sdkPar
	 *            SDK参数
	 */
	public SDKSup regAndInitSDK(String name, SDKSup sdk,String... sdkPar) {
		// A duplicate name initializes the SDK already registered under it.
		SDKSup ret = regSDK(name, sdk);
		if(ret!=null){
			// initSDK skips SDKs already initialized, so a repeat registration with new parameters
			// does not reapply them.
			initSDK(ret,sdkPar);
		}
		return ret;
	}

	public SDKSup regSDK(String name, SDKSup sdk) {
		// The existing SDK is returned and the one passed in is neither stored nor renamed.
		if (this.sdks_map.containsKey(name) == true) {
			Loger.v("regSDK Error "+name+" is Have!!!!");
			return this.sdks_map.get(name);
		}

		// The SDK's own name is overwritten by the registry key.
		sdk.setName(name);
		this.sdks_map.put(name, sdk);
		return sdk;
	}

	private void initSDK(SDKSup sdk, String... sdkPar){
		if (!sdk.bisInit) {
			if (mainActivity != null) {
				sdk.setMainActivity(mainActivity);
			}
			if (sdkPar.length >= 2) {
				sdk.setAppid(sdkPar[0]);
				sdk.setKey(sdkPar[1]);
			}

			if (sdkPar != null) {
				sdk.m_argPar = new ArrayList<>();
				// 构建此参数给 SDKAdapter 使用
				for (int i = 0; i < sdkPar.length; i++) {
					sdk.m_argPar.add(sdkPar[i]);
				}
			}
			sdk.bisInit = sdk.initSDK();
		}
	}

	/**
	 * 获取指定名称的SDK对象
	 *
	 * @param sdkName
	 * @return
	 */
	public SDKSup getSDKObj(String sdkName) {
		if (this.sdks_map.containsKey(sdkName)) {
			return this.sdks_map.get(sdkName);
		} else {
			return null;
		}
	}

	/**
	 * Finishes the main activity on its UI thread, then System.exit(0) ends the process; needs the
	 * main activity set.
	 */
	public static void forceExitGame()
	{
		// 直接关闭游戏的指令
		SDKManager.getInstance().getMainActivity()
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SDKManager.getInstance().getMainActivity().finish();
						System.exit(0);
					}
				});
	}

	/**
	 * 通知js强制退出游戏
	 */
	public static void callExitGame(){
		callExitGame(true);
	}

	/**
	 * 通知js退出游戏  force 是否是强制退出
	 */
	public static void callExitGame(boolean isForce){
		// Sent as a String, so script receives {"par":{"force":true}} or {"par":{"force":false}}.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"force\":");
		sb.append(isForce ? "true" : "false");
		sb.append("}");
		String parStr = sb.toString();
		JSBCall.getInstance().callToScript("JSExitGame",parStr);
	}

	/**
	 * 在js发出退出请求回调
	 */
	public static boolean onExitGame() {
		// true means no exit listener is set and the caller may close the game; false means the
		// listener was called and handles the exit.
		if(getInstance().getExitGameListener()==null){
			// 直接关闭游戏的指令
			return true;
		}else{
			getInstance().getExitGameListener().onExitGame();
			return false;
		}
	}

	public static void setHostPlayerBean(String hostPlayerBeanJson)
	{
		Gson gson = new Gson();
		// Replaces the whole host player with the parsed object.
		PlayerBean playerBean = gson.fromJson(hostPlayerBeanJson,PlayerBean.class);
		SDKManager.getInstance().hostPlayerBean = playerBean;
	}

	/**
	 * 更新宿主玩家的token
	 * @param newToken
	 */
	public static void setHostPlayerToken(String newToken)
	{
		// A token update before setHostPlayerBean is dropped.
		if(getInstance().hostPlayerBean != null)
		{
			getInstance().hostPlayerBean.setToken(newToken);
		}
	}

	public PlayerBean getHostPlayerBean()
	{
		return SDKManager.getInstance().hostPlayerBean;
	}
	// 获取退出监听
	public ExitGameListener getExitGameListener()
	{
		return m_exitGameListener;
	}
	//设置退出监听
	public void setExitGameListener(ExitGameListener e)
	{
		m_exitGameListener = e;
	}

	public Application getMainApplication()
	{
		return mainApplication;
	}

	public void setMainApplication(Application application)
	{
		if(application != mainApplication)
		{
			mainApplication = application;
		}
	}

	/**
	 * Runs on the main thread. AgreeLicense initializes queued SDKs before the event is forwarded,
	 * so those SDKs see it already initialized.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GameEvent event) {
		switch (event.type){
			case AgreeLicense:
				this.onAgreeLicense();
				break;
		}

		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().onMessageEvent(event);
		}
	}
	
	public static interface ExitGameListener
	{
		public void onExitGame();
	}
	/**
	 * 支持指定命令的SDK名称列表
	 */
	public ArrayList<String> supportCommandSDKNames(SDKComnd sdkComnd){
		// Each SDK appears at most once, even if its canCommand lists the command twice; the order
		// follows the map.
		ArrayList<String> names = new ArrayList<>();
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			SDKComnd[] cmnds = item.getValue().canCommand();
			for (int i = 0; i < cmnds.length; i++) {
				if(cmnds[i]==sdkComnd){
					names.add(item.getValue().getName());
					break;
				}
			}
		}
		return names;
	}

	public void onScript(String target, String json)// JS 下发
	{
		// Any target other than "SDKManager" is ignored.
		if(!"SDKManager".equals(target))
			return;
		SDKBean sdkBean = null;
		Class<? extends SDKBean> className = null;
		SDKComnd sdkComnd = SDKComnd.UNKNOW;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A missing "comnd" or a name that is not a constant leaves sdkComnd UNKNOW.
			String SDKCmnd = jsonObject.getString("comnd");
			sdkComnd =  SDKComnd.valueOf(SDKCmnd);
		} catch (JSONException | IllegalArgumentException e) {
			Loger.e("not find cmnd!!!");
			e.printStackTrace();
		}
		// UNKNOW leaves className null, which takes the json error path below.
		switch (sdkComnd){
			case PAY:
				className = SDKPayBean.class;
				break;
			case LOGIN:
				className = SDKLoginBean.class;
				break;
			case SHARE:
				className = SDKShareBean.class;
				break;
			case VOICE:
				className = SDKVoiceBean.class;
				break;
		}
		Gson gson = new Gson();
		// Gson parses the whole message, not just a sub-object, into the bean class chosen by the
		// command.
		sdkBean = className == null ? null : gson.fromJson(json, className);
		if(sdkBean ==null){
			Loger.e("onScript json error! json is:"+json);
			return;
		}
		// getSdk is called first and its result is not used here; runExe then carries out the
		// command.
		sdkBean.getSdk();
		sdkBean.runExe();
	}

	public void addBaseUrl(String name,String url)
	{
		baseUrlMap.put(name,url);
	}

	public String convertUrl(String url)
	{
		if (url != null && url.indexOf("http") != 0)
		{
			for(Map.Entry<String, String> bu: baseUrlMap.entrySet())
			{
				// Replacement follows HashMap order, so whether a base URL that contains another
				// placeholder gets expanded depends on that order.
				url = url.replace("${"+bu.getKey()+"}", bu.getValue());
			}
		}
		return url;
	}

	private void registerReceivers() {
	}

	/**
	 * 通知到所有SDK 当前Activity的状态
	 */
	public void activityOnResume(){
		// The lifecycle methods below only forward the call to each registered SDK.
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnResume();
		}
	}

	public void activityOnPause(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnPause();
		}
	}

	public void activityOnStart(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnStart();
		}
	}

	/**
	 * Starting at -1 makes the first back press always show the toast.
	 */
	private long lastPressedTime = -1;
	public void  activityOnonBackKeyPressed()
	{
		// With an exit listener set, each back press only calls the listener.
		if(onExitGame()){ // 可以关闭游戏的话才来做处理
			// Press at t ms, then again before t+1000: the second press asks script to exit
			// without force; a later press shows the toast again and restarts the window.
			if(System.currentTimeMillis()- lastPressedTime < 1000){
				callExitGame(false);
			}else{
				ToastUtil.showToast("再按一次关闭游戏！");
				lastPressedTime = System.currentTimeMillis();
			}
		}
	}

	public void activityOnDestroy(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnDestroy();
		}
	}

	public void activityOnCreate(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnCreate();
		}
	}

	public void activityOnActivityResult(int requestCode, int resultCode, Intent data){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnActivityResult(requestCode,resultCode,data);
		}
	}

	public void activityOnStop(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnStop();
		}
	}

	public void activityOnRestart(){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnRestart();
		}
	}

	public void activityOnNewIntent(Intent intent){
		for (Entry<String, SDKSup> item : sdks_map.entrySet()) {
			item.getValue().activityOnNewIntent(intent);
		}
	}
}
