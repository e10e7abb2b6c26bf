/*
 * Supplies React Native with exactly one native module, a GeetestModule built on the context
 * passed in; the package adds no JS modules and no view managers, so both of those lists are
 * empty.
 */
package com.pelsazo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/** Hands GeetestModule to React Native, so that JS can call Geetest.startGeetData. */
public class GeetestPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new module is made on each call, tied to that call's React context.
    return Collections.singletonList(new GeetestModule(reactContext));
  }

  @Override
  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
