/*
 * Robolectric tests of GameActivity, which is launched by GameTestSupport. The first test checks
 * the keep-screen-on flag, the SDK manager's activity and application, and Logan file output. It
 * also checks the order in which lifecycle, result and new-intent callbacks reach a registered
 * SDK. The other tests check start-up when the channel config has no channels, and the back key's
 * two-press exit with its listener override.
 */
package com.albemex.lib_gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.albemex.lib_sdk_framework.R;
import com.albemex.logan.LoganManager;
import com.albemex.sdk.Loger;
import com.albemex.sdk.framework.SDKManager;
import com.albemex.sdk.tools.UtilTools;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start and the back key. */
public class GameActivityTest extends GameTestSupport {

    @Test
    public void startRunsEveryCallbackThroughToTheSDKs() {
        // The flag is tested as a bit, since other window flags may be set as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity, SDKManager.getInstance().getMainActivity());
        assertSame(activity.getApplication(), SDKManager.getInstance().getMainApplication());

        // Loger writes to Logan, set up from channel.json.
        Loger.v("started");
        LoganManager.loganFlush();
        // The Logan file is named by today's date in yyyy-MM-dd form under logan_v1, and a
        // non-zero length shows the flushed line was written.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(new File(activity.getExternalFilesDir(null), "logan_v1/" + today).length() > 0);

        TestSDK sdk = new TestSDK("lifecycle");
        SDKManager.getInstance().regSDK(sdk);
        // The SDK is registered before this second activity is built, so it sees that activity's
        // create, start and resume from the start.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        Intent request = new Intent("pick");
        // Request code 5 shows up as result5 in the SDK's call list.
        controller.get().startActivityForResult(request, 5);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        // The new intent arrives while the activity is resumed, and the chain then runs a full
        // stop and restart cycle, which is why start and resume appear twice in the expected list.
        controller.newIntent(new Intent("open")).pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "result5", "intent open", "pause", "stop", "restart", "start", "resume", "pause", "stop", "destroy"), sdk.calls);
    }

    @Test
    public void startWithoutLoganSettingsLogsToLogcatOnly() throws Exception {
        // The field is private, so reflection swaps in a config with an empty channels map, and
        // the finally block sets it back to null for later tests.
        Field channelJson = UtilTools.class.getDeclaredField("sdkExConfigJson");
        channelJson.setAccessible(true);
        channelJson.set(null, new JSONObject("{\"channels\":{}}"));
        try {
            // Passing shows that start-up survives without Logan settings and that the activity
            // still becomes the manager's main one.
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            assertSame(game, SDKManager.getInstance().getMainActivity());
        } finally {
            channelJson.set(null, null);
        }
    }

    @Test
    public void backKeyHintsThenAsksTheScriptToExit() throws InterruptedException {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // Runs the queued toast so ShadowToast can see it.
        idle();
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.chapterName);
        assertEquals("再按一次关闭游戏！", hint.getText().toString());
        assertNull(lastToScript("JSExitGame"));

        // A second press within a second asks the script to exit with force false.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("{\"par\":{\"force\":false}}", lastToScript("JSExitGame"));

        // More than a second after the last hint, a press only hints again.
        Thread.sleep(1100);
        toScript.clear();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertNull(lastToScript("JSExitGame"));

        // An exit listener takes the press instead.
        boolean[] taken = {false};
        SDKManager.getInstance().setExitGameListener(() -> taken[0] = true);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // Cleared at once because the manager is a singleton and would keep the listener for later
        // tests.
        SDKManager.getInstance().setExitGameListener(null);
        assertTrue(taken[0]);
        assertNull(lastToScript("JSExitGame"));

        // In contrast to the back key, callExitGame sends force true.
        SDKManager.callExitGame();
        assertEquals("{\"par\":{\"force\":true}}", lastToScript("JSExitGame"));
    }
}
