// Stand-in for the GeeTest SDK's captcha: a plain dialog in place of GeeTest's puzzle and servers.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GT3GeetestUtils {
  private final Context context;
  private GT3ConfigBean config;
  private AlertDialog dialog;

  public GT3GeetestUtils(Context context) {
    this.context = context;
  }

  public void init(GT3ConfigBean config) {
    this.config = config;
  }

  public void startCustomFlow() {
    config.listener.onButtonClick();
  }

  public void getGeetest() {
    String challenge = config.api1Json == null ? "" : config.api1Json.optString("challenge");
    if (challenge.isEmpty()) {
      config.listener.onFailed(new GT3ErrorBean("API1 gave no challenge"));
      return;
    }
    // Validate is the challenge's name-based UUID without dashes, so it is the same for each
    // challenge; the real SDK gets it from GeeTest's servers.
    String validate = UUID.nameUUIDFromBytes(challenge.getBytes(StandardCharsets.UTF_8))
      .toString().replace("-", "");
    dialog = new AlertDialog.Builder(context)
      .setTitle("GeeTest")
      .setPositiveButton("Verify", (d, which) -> config.listener.onDialogResult(
        new JSONObject(Map.of("geetest_challenge", challenge, "geetest_validate", validate,
          "geetest_seccode", validate + "|jordan")).toString()))
      .setOnCancelListener(d -> config.listener.onClosed(1))
      .create();
    dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
    dialog.show();
  }

  public void showSuccessDialog() {
    dismiss();
  }

  public void showFailedDialog() {
    dismiss();
  }

  private void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
