/*
 * Test double plugged into SDKManager. Each lifecycle hook, activity result, new intent and game
 * event adds a short tag to calls, so tests can check the order. initSDK counts its calls and
 * keeps the init arguments before the base init runs. Commands are anonymous CallSDKCommandBase
 * objects that record the command name and answer through the bean's own callbacks.
 */
package com.albemex.lib_gamecore;

import android.content.Intent;

import com.albemex.sdk.framework.GameEvent;
import com.albemex.sdk.framework.SDKComnd;
import com.albemex.sdk.framework.SDKSup;
import com.albemex.sdk.framework.bean.SDKBean;
import com.albemex.sdk.framework.bean.SDKPayBean;
import com.albemex.sdk.framework.bean.request.LoginResponse;
import com.albemex.sdk.framework.callCommand.CallSDKCommandBase;

import java.util.ArrayList;
import java.util.List;

/**
 * An SDK plug-in of the game's own code: records what reaches it; LOGIN succeeds, PAY is
 * cancelled with the price, SHARE fails with 7, VOICE has no command.
 */
public class TestSDK extends SDKSup<TestSDK> {
    /**
     * Tags in arrival order, e.g. result5 for request code 5, or intent open for an intent whose
     * action is open.
     */
    public final List<String> calls = new ArrayList<>();
    public List<String> initArgs = null;
    public int inits = 0;
    /**
     * May be null, in which case regSDK registers nothing and returns null.
     */
    private final String defaultName;

    public TestSDK(String defaultName) {
        this.defaultName = defaultName;
    }

    @Override
    protected String getDefaultName() {
        return defaultName;
    }

    @Override
    protected SDKComnd[] defaultCanCommand() {
        // These are what supportCommandSDKNames reports for this SDK.
        return new SDKComnd[]{SDKComnd.LOGIN, SDKComnd.PAY};
    }

    @Override
    public boolean initSDK() {
        inits++;
        // m_argPar holds the init arguments, e.g. [app1, key1, extra] from regAndInitSDK.
        initArgs = m_argPar;
        return super.initSDK();
    }

    @Override
    public CallSDKCommandBase createCallCommand(final SDKBean bean) {
        if (bean.getComndType() == SDKComnd.VOICE) {
            // With no command built, the script's call is answered with -999.
            return null;
        }
        return new CallSDKCommandBase() {
            @Override
            public void exeSDKFun() {
                // Recorded when the command runs, not when it is built.
                calls.add(bean.getComndType().name());
                switch (bean.getComndType()) {
                    case LOGIN: bean.onSuccess(new LoginResponse()); break;
                    // The cast holds because this case is reached only by PAY beans.
                    case PAY: bean.onCancel(((SDKPayBean) bean).getPrice()); break;
                    default: bean.onFailed(7);
                }
            }
        };
    }

    @Override
    public void onMessageEvent(GameEvent event) { calls.add(event.type.name()); }
    @Override
    public void activityOnCreate() { calls.add("create"); }
    @Override
    public void activityOnStart() { calls.add("start"); }
    @Override
    public void activityOnResume() { calls.add("resume"); }
    @Override
    public void activityOnPause() { calls.add("pause"); }
    @Override
    public void activityOnStop() { calls.add("stop"); }
    @Override
    public void activityOnRestart() { calls.add("restart"); }
    @Override
    public void activityOnDestroy() { calls.add("destroy"); }
    @Override
    public void activityOnActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result" + requestCode); }
    @Override
    public void activityOnNewIntent(Intent intent) { calls.add("intent " + intent.getAction()); }
}
