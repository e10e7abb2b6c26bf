/*
 * Forwards the Intent it was launched with and finishes at once, so it acts only as a relay and
 * shows no screen.
 */
package com.pelsazo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

/**
 * @desc 微信回调类
 **/
public class WXEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 将回调 Intent 交给 WeChatModule 处理
    WeChatModule.handleIntent(getIntent());
    finish();
  }
}
