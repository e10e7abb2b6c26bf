// Stand-in for react-native-wechat's WeChatModule: logs WeChat's answer in place of handing it to JS.
package com.theweflex.react;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WeChatModule {
  public static void handleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      for (String key : extras.keySet()) {
        Log.d("WeChatModule", key + "=" + extras.get(key));
      }
    }
  }
}
