/*
 * Lazily created singleton bridging native code and Cocos script. Its constructor installs a
 * JsbBridge callback that moves each script message onto the main activity's UI thread and routes
 * it by name: "SDKManager" to SDKManager, "Log" to Loger, "getClipboardData" to UtilTools, and
 * anything else answered with an empty callback. Outgoing calls build a JSON object with optional
 * "par" and "handler" keys and send it on the game thread. The handler id is how script matches a
 * reply to its request.
 */
package com.albemex.sdk.framework;

import com.cocos.lib.JsbBridge;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.Gson;
import com.albemex.sdk.Loger;
import com.albemex.sdk.tools.UtilTools;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBCall {
    private static JSBCall instance = null;

    private JSBCall() {
        //注册JS回调到Activity中
        regToJs();
    }

    public static JSBCall getInstance() {
        if (instance == null) {
            instance = new JSBCall();
        }
        return instance;
    }

    // 注册Js回调给activity
    private void regToJs() {
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(final String name, final String json) {
                // The main activity must already be set through SDKManager.setMainActivity when
                // script messages arrive.
                SDKManager.getInstance().getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSBCall.this.onScript(name, json);
                    }
                });
            }
        });
    }

    private void onScript(String name, String json) {
        JSONObject jsonObject = null;
        // -1 means the script awaits no reply, and callToScript then leaves out the "handler" key.
        int handler = -1;
        // Malformed JSON leaves jsonObject null and handler -1, so "Log" prints nothing while the
        // other cases still run.
        try {
            jsonObject = new JSONObject(json);
            if(jsonObject.has("handler")){// 含有此key 代表js要异步等待回调 并且把此id返回给回调函数.
                handler = jsonObject.getInt("handler");
            }
        } catch (JSONException e) {
        }


        switch (name) {
            case "SDKManager":// 对接SDK通用逻辑
                // SDKManager gets the raw JSON and parses it again itself.
                SDKManager.getInstance().onScript(name, json);
                break;
            case "Log":// Js 打印日志
                if (jsonObject != null)
                    Loger.jsCall(jsonObject);
                break;
            case "getClipboardData":
                UtilTools.getClipboardPaste(handler);
                break;
            default:
                // Unknown names still get a reply with no payload, so a script waiting on its
                // handler is answered; with handler -1 the reply is just {}.
                callBackToScript(handler);
                break;
        }
    }

    public void callBackToScript(int handle){
        callBackToScript(handle,(Object) null);
    }

    public void callBackToScript(int handle,String par){
        callBackToScript(handle,(Object) par);
    }

    /**
     * Every reply goes to the script function "NativeCallToJs", carrying the caller's handler id.
     */
    public void callBackToScript(int handle,Object par) {
        callToScript("NativeCallToJs",par,handle);
    }

    public void callToScript(String callName, String par) {
        callToScript(callName,(Object) par);
    }

    public void callToScript(String callName, Object par) {
        callToScript(callName,par,-1);
    }

    private void callToScript(String callName, Object par,int handler) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        if(par!=null){
            // A String is inserted without quotes, so it must already be JSON text: callExitGame
            // passes {"force":true}, giving {"par":{"force":true}}.
            if(par instanceof String){// 是字符串不是对象
                sb.append("\"par\":"+par);
            }else{// 其它情况 当对象解析
                // Any other object is serialized by Gson, so a map {a=1} becomes {"par":{"a":1}}.
                sb.append("\"par\":"+(new Gson()).toJson(par));
            }
        }
        // With a null payload the handler comes first: {"handler":5}.
        if(handler!=-1){
            if(par!=null)
                sb.append(",");
            sb.append("\"handler\":"+handler);
        }
        sb.append("}");
        // The text is built on the calling thread but sent on the game thread.
        SDKManager.getInstance().runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String parStr = sb.toString();
                Loger.v("CallToJs par is:" + parStr);
                JsbBridge.sendToScript(callName, parStr);
            }
        });

    }

    public RemoveListener addNativeEventListener(final String eventName, final OnScriptEventListener listener) {
        // The wrapper lets the returned RemoveListener unregister exactly the object that was
        // registered.
        final JsbBridgeWrapper.OnScriptEventListener l = new JsbBridgeWrapper.OnScriptEventListener() {
            @Override
            public void onScriptEvent(String s) {
                listener.onScriptEvent(s);
            }
        };
        JsbBridgeWrapper.getInstance().addScriptEventListener(eventName, l);
        RemoveListener removeListener = new RemoveListener() {
            @Override
            public void remove() {
                JsbBridgeWrapper.getInstance().removeScriptEventListener(eventName, l);
            }
        };
        return removeListener;
    }

    public void dispatchEventToScript(final String eventName,Object par)
    {
        // Unlike callToScript, a String payload here also goes through Gson and arrives as a
        // quoted JSON string, and no handler key is ever added.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        if(par!=null){
            Gson gson=new Gson();
            sb.append("\"par\":"+gson.toJson(par));
        }
        sb.append("}");
        SDKManager.getInstance().runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper.getInstance().dispatchEventToScript(eventName,sb.toString());
            }
        });

    }

    public interface RemoveListener {
        void remove();
    }
    public interface OnScriptEventListener {
        void onScriptEvent(String var);
    }
}
