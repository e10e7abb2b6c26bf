// Stand-in for the GeeTest SDK's error: why a captcha failed, as a description.
package com.geetest.sdk;

public class GT3ErrorBean {
  public final String errorDesc;

  public GT3ErrorBean(String errorDesc) {
    this.errorDesc = errorDesc;
  }
}
