/*
 * Exposes a React Native module named Geetest whose one method opens LoginActivity with the
 * caller's JSON string. The JS callback reaches that activity through a static field rather than
 * the Intent.
 */
package com.pelsazo;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GeetestModule extends ReactContextBaseJavaModule {
  public GeetestModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "Geetest";
  }

  @ReactMethod
  public void startGeetData(String data, Callback callback) {
    Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
    // The field is assigned before the activity starts, because its onCreate may invoke the
    // callback at once.
    LoginActivity.callback = callback;
    intent.putExtra("data", data);
    getCurrentActivity().startActivity(intent);
  }
}
