// Stand-in for the GeeTest SDK's listener: the captcha flow's callbacks.
package com.geetest.sdk;

public interface GT3Listener {
  void onButtonClick();

  void onDialogResult(String result);

  void onClosed(int num);

  void onSuccess(String result);

  void onFailed(GT3ErrorBean errorBean);

  void onStatistics(String result);
}
