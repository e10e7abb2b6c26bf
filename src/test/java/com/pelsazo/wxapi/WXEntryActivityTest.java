/*
 * Checks that WXEntryActivity, created with an intent carrying a WeChat auth extra, passes that
 * intent on to WeChatModule and is finishing after onCreate alone.
 */
package com.pelsazo.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  @Test
  public void handsWeChatsAnswerToWeChatModuleAndFinishes() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
      .putExtra("_wxapi_sendauth_resp_token", "code-1");
    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

    assertTrue(activity.isFinishing());
    // The WeChatModule stub logs each extra as key=value under its own tag, so this line shows the
    // intent arrived with its extras.
    assertTrue(ShadowLog.getLogsForTag("WeChatModule").stream()
      .anyMatch(log -> log.msg.equals("_wxapi_sendauth_resp_token=code-1")));
  }
}
