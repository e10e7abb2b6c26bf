// Stand-in for the GeeTest SDK's captcha settings, read by GT3GeetestUtils.
package com.geetest.sdk;

import org.json.JSONObject;

/**
 * Holds captcha settings in package-private fields; each setter only stores its argument, with no
 * checks.
 */
public class GT3ConfigBean {
  int pattern;
  boolean canceledOnTouchOutside;
  String lang;
  int timeout;
  int webviewTimeout;
  GT3Listener listener;
  JSONObject api1Json;

  public void setPattern(int pattern) {
    this.pattern = pattern;
  }

  public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.canceledOnTouchOutside = canceledOnTouchOutside;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public void setWebviewTimeout(int webviewTimeout) {
    this.webviewTimeout = webviewTimeout;
  }

  public void setListener(GT3Listener listener) {
    this.listener = listener;
  }

  public void setApi1Json(JSONObject api1Json) {
    this.api1Json = api1Json;
  }
}
