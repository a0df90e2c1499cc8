/*
 * Tests of the SDKManager singleton using TestSDK instances. They cover registration with
 * immediate init and config taken from channel.json, and what happens when a name is already
 * taken. They also cover safe init waiting for the licence agreement, and the script's SDKManager
 * command path with its success, cancel and error answers.
 */
package com.albemex.lib_gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.tools.UtilTools;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

/** The SDK registry, the licence agreement and the script commands. */
public class SDKManagerTest extends GameTestSupport {
    /**
     * The singleton is shared across tests, and a name that is already registered keeps its first
     * SDK, so each test here uses names of its own.
     */
    private final SDKManager manager = SDKManager.getInstance();

    @Test
    public void regAndInitSDKConfiguresTheSDKFromChannelJson() {
        TestSDK sdk = new TestSDK("logan");
        // Returns the SDK it registered and passes appid, key and the extra string through as the
        // init arguments.
        assertSame(sdk, manager.regAndInitSDK(sdk, "app1", "key1", "extra"));
        assertSame(sdk, manager.getSDKObj("logan"));
        assertTrue(sdk.bisInit);
        assertSame(activity, sdk.getMainActivity());
        assertEquals("app1", sdk.getAppid());
        assertEquals("key1", sdk.getKey());
        assertEquals(Arrays.asList("app1", "key1", "extra"), sdk.initArgs);
        // These values come from channel.json for the name logan.
        assertEquals("0123456789abcdef", sdk.sdkConfig.get("key"));
        assertEquals("http://127.0.0.1:18631/logan/upload", sdk.sdkConfig.get("url"));
        assertTrue(UtilTools.isSdkReady("logan"));
        assertFalse(UtilTools.isSdkReady("absent"));
        // TestSDK advertises only LOGIN and PAY, so PAY lists it and SHARE does not.
        assertTrue(UtilTools.supportCommandSDKNames("PAY").contains("logan"));
        assertFalse(UtilTools.supportCommandSDKNames("SHARE").contains("logan"));
    }

    @Test
    public void aTakenNameKeepsAndInitialisesTheRegisteredSDK() {
        TestSDK first = new TestSDK("taken");
        manager.regSDK(first);
        TestSDK second = new TestSDK("taken");
        // With the name taken, the registered SDK is returned and initialised, and the new one is
        // left untouched.
        assertSame(first, manager.regAndInitSDK("taken", second, "a", "k"));
        assertEquals(1, first.inits);
        assertEquals(0, second.inits);

        TestSDK safeFirst = new TestSDK("takenSafe");
        manager.regSDK(safeFirst);
        TestSDK safeSecond = new TestSDK("takenSafe");
        assertSame(safeFirst, manager.regSafeInitSDK("takenSafe", safeSecond));
        assertSame(activity, safeFirst.getMainActivity());
        assertNull(safeSecond.getMainActivity());

        // A null name gives no registration.
        assertNull(manager.regSDK(new TestSDK(null)));
    }

    @Test
    public void safeInitWaitsForTheLicenceAgreement() {
        TestSDK waiting = new TestSDK("waiting");
        manager.regSafeInitSDK(waiting, "appid", "key");
        assertFalse(UtilTools.isAgreeLicense());
        // Before the agreement the SDK is registered, but initSDK is not called.
        assertEquals(0, waiting.inits);

        UtilTools.agreeLicense();
        // Lets any work posted by agreeLicense run before the inits are counted.
        idle();
        assertTrue(UtilTools.isAgreeLicense());
        assertEquals(1, waiting.inits);
        assertTrue(waiting.bisInit);
        assertEquals("key", waiting.getKey());
        // The SDK also receives the AgreeLicense event through onMessageEvent.
        assertTrue(waiting.calls.contains("AgreeLicense"));

        // Agreed: a second event initialises nothing again, a late SDK is initialised at once.
        UtilTools.agreeLicense();
        idle();
        assertEquals(1, waiting.inits);
        TestSDK late = new TestSDK("late");
        manager.regSafeInitSDK(late);
        // After the agreement, regSafeInitSDK initialises at once, with no idle needed.
        assertEquals(1, late.inits);
    }

    @Test
    public void scriptCommandReachesTheSDKAndAnswersTheHandler() throws Exception {
        TestSDK sdk = new TestSDK("cmd");
        manager.regAndInitSDK(sdk);
        // The handler number 3 is echoed in the NativeCallToJs answer, so the script can match the
        // reply to its call.
        fromScript("SDKManager", "{\"comnd\":\"LOGIN\",\"name\":\"cmd\",\"handler\":3}");
        assertEquals(Arrays.asList("LOGIN"), sdk.calls);
        JSONObject answer = new JSONObject(lastToScript("NativeCallToJs"));
        assertEquals(3, answer.getInt("handler"));
        assertEquals("SUCCESS", answer.getJSONObject("par").getString("resultCode"));

        // TestSDK cancels PAY with the price, so 600 comes back as arg.
        fromScript("SDKManager", "{\"comnd\":\"PAY\",\"name\":\"cmd\",\"price\":600,\"handler\":4}");
        JSONObject cancelled = new JSONObject(lastToScript("NativeCallToJs")).getJSONObject("par");
        assertEquals("CANCEL", cancelled.getString("resultCode"));
        assertEquals(600, cancelled.getInt("arg"));
    }

    @Test
    public void scriptCommandErrorsAnswerWithTheirCodes() throws Exception {
        manager.regSDK(new TestSDK("notInit"));
        manager.regAndInitSDK(new TestSDK("errs"));
        // Expected codes: -999 for an unknown SDK name and for VOICE, for which TestSDK builds no
        // command; -991 for an SDK that is registered but not initialised; and 7 from TestSDK's
        // own SHARE failure.
        String[][] cases = {
                {"{\"comnd\":\"LOGIN\",\"name\":\"nobody\",\"handler\":1}", "-999"},
                {"{\"comnd\":\"VOICE\",\"name\":\"errs\",\"handler\":1}", "-999"},
                {"{\"comnd\":\"LOGIN\",\"name\":\"notInit\",\"handler\":1}", "-991"},
                {"{\"comnd\":\"SHARE\",\"name\":\"errs\",\"handler\":1}", "7"}};
        for (String[] c : cases) {
            // Cleared for each case so lastToScript reads only this case's answer.
            toScript.clear();
            fromScript("SDKManager", c[0]);
            JSONObject par = new JSONObject(lastToScript("NativeCallToJs")).getJSONObject("par");
            // The request JSON is the assertion message, so a failure names its case.
            assertEquals(c[0], "FAILED", par.getString("resultCode"));
            assertEquals(c[0], Integer.parseInt(c[1]), par.getInt("errCode"));
        }

        // A bad, missing or UNKNOW command is logged and runs nothing.
        toScript.clear();
        fromScript("SDKManager", "{\"comnd\":\"FLY\",\"name\":\"errs\",\"handler\":2}");
        fromScript("SDKManager", "{\"name\":\"errs\",\"handler\":2}");
        fromScript("SDKManager", "{\"comnd\":\"UNKNOW\",\"name\":\"errs\",\"handler\":2}");
        // None of the three gives any answer, not even a failure.
        assertNull(lastToScript("NativeCallToJs"));
    }
}
