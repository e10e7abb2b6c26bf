/*
 * Plays React Native's part for tests. It builds a resumed host Activity with a React context on
 * it, gets GeetestModule through GeetestPackage and calls startGeetData. It then sets up the
 * LoginActivity that call asked for. run() does the same with the data system property and clicks
 * Verify if a dialog is showing.
 */
package com.pelsazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Does React Native's part: calls Geetest.startGeetData with -Ddata and prints what JS gets. */
@RunWith(RobolectricTestRunner.class)
public class ReactHost {
  /** Returns the LoginActivity that startGeetData started. */
  static LoginActivity startGeetData(String data, Callback callback) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ReactApplicationContext context = new ReactApplicationContext(host);
    // Resuming the context with host makes host its current activity, which the module can start
    // LoginActivity from.
    context.onResume(host);
    GeetestModule module = (GeetestModule) new GeetestPackage().createNativeModules(context).get(0);
    module.startGeetData(data, callback);
    // Robolectric does not launch started activities by itself, so the intent sent from host is
    // read back and LoginActivity is built from it.
    return Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity())
      .setup().get();
  }

  @Test
  public void run() {
    startGeetData(System.getProperty("data"), args -> System.out.println("JS got: " + args[0]));
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
