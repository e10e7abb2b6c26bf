/*
 * Robolectric tests run the captcha flow end to end through ReactHost, which calls
 * GeetestModule.startGeetData and sets up the LoginActivity that call starts, while the callback's
 * arguments are collected. The tests act on the latest dialog and drain the main looper where
 * posted work must run. They then assert the answer JS received and that LoginActivity is
 * finishing.
 */
package com.pelsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GeetestCaptchaTest {
  /**
   * Holds the first argument of each callback call, in order; every test expects exactly one entry
   * per started flow.
   */
  private final List<Object> answers = new ArrayList<>();

  private LoginActivity start(String gee) throws Exception {
    // With gee "x" the payload is {"data":{"gee":"x"}}; with null it is {"data":{}}, which has no
    // gee key at all.
    String data = new JSONObject().put("data", gee == null ? new JSONObject()
      : new JSONObject().put("gee", gee)).toString();
    return ReactHost.startGeetData(data, args -> answers.add(args[0]));
  }

  private static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestDialog();
  }

  @Test
  public void verifyAnswersJsWithChallengeAndSeccode() throws Exception {
    LoginActivity activity = start("{\"gt\":\"g1\",\"challenge\":\"c1\",\"success\":1}");
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, answers.size());
    JSONObject answer = new JSONObject((String) answers.get(0));
    assertEquals("c1", answer.getString("challenge"));
    // The stub captcha builds its seccode as the validate plus "|jordan", so the answer must keep
    // that pairing.
    assertEquals(answer.getString("validate") + "|jordan", answer.getString("seccode"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelledDialogAndMissingChallengeAnswerEmpty() throws Exception {
    LoginActivity activity = start("{\"gt\":\"g1\",\"challenge\":\"c1\",\"success\":1}");
    dialog().cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(""), answers);
    assertTrue(activity.isFinishing());

    answers.clear();
    activity = start("{\"gt\":\"g1\",\"success\":0}");
    assertEquals(List.of(""), answers);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void dataWithoutGeeOpensNoDialogAndAnswersEmpty() throws Exception {
    LoginActivity activity = start(null);
    assertNull(dialog());
    assertEquals(List.of(""), answers);
    assertTrue(activity.isFinishing());
  }
}
