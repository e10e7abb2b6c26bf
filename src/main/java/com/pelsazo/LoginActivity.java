/*
 * Runs a Geetest captcha for the JSON string received from the bridge and answers through the
 * static callback that GeetestModule sets. onCreate parses the embedded captcha parameters,
 * configures the SDK with a listener and starts the flow. The button click then feeds those
 * parameters to the SDK instead of fetching them over the network. A dialog result is reduced to
 * challenge, validate and seccode and sent to JS as a JSON string. Close, failure and parse errors
 * send an empty string and finish the activity. Network callbacks return to the main thread
 * through the handler before touching the SDK.
 */
package com.pelsazo;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
  private static final String CAPTCHA_URL = "http://192.168.1.39:81/web/StartCaptchaServlet.php";
  private static final String VALIDATE_URL = "http://192.168.1.39:81/web/VerifyLoginServlet.php";
  /**
   * One client serves both requests and follows plain and HTTPS redirects.
   */
  private OkHttpClient client = new OkHttpClient.Builder()
    .followRedirects(true)
    .followSslRedirects(true)
    .build();
  /**
   * Created while the activity is built on the main thread, so posted runnables run there rather
   * than on OkHttp's callback threads.
   */
  private Handler handler = new Handler();

  private GT3GeetestUtils utils;
  private GT3ConfigBean gt3ConfigBean;

  /**
   * Shared by every instance. If GeetestModule has not assigned it before launch, the invoke calls
   * meet null.
   */
  public static Callback callback;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    String data = getIntent().getStringExtra("data");
    Log.d("LoginActivity", data);
    try {
      JSONObject order = new JSONObject(data);
      // "gee" is itself a JSON string under "data", so it is parsed again; a missing key or bad
      // JSON skips all captcha setup and answers JS empty.
      JSONObject gee = new JSONObject(order.getJSONObject("data").getString("gee"));

      utils = new GT3GeetestUtils(this);
      gt3ConfigBean = new GT3ConfigBean();
      // 设置验证模式，1：bind，2：unbind
      gt3ConfigBean.setPattern(1);
      // 设置点击灰色区域是否消失
      gt3ConfigBean.setCanceledOnTouchOutside(false);
      // 设置语言，如果为null则使用系统默认语言
      gt3ConfigBean.setLang(null);
      // 设置加载webview超时时间，单位毫秒
      gt3ConfigBean.setTimeout(10000);
      // 设置webview请求超时(用户点选或滑动超时)，单位毫秒
      gt3ConfigBean.setWebviewTimeout(10000);
      // 注册api默认回调
      gt3ConfigBean.setListener(new GT3Listener() {
        /**
         * 执行验证函数
         */
        @Override
        public void onButtonClick() {
          // Api1Json is set only when the button is clicked, so the SDK uses the parameters from
          // JS rather than a server reply.
          gt3ConfigBean.setApi1Json(gee);
          utils.getGeetest();
        }
        @Override
        public void onDialogResult(String result) {
          // 将验证结果返回给 JS
          Log.d("LoginActivity|result", result);
          try {
            // Example: {"geetest_challenge":"c","geetest_validate":"v","geetest_seccode":"s"}
            // becomes {"challenge":"c","validate":"v","seccode":"s"}. If any key is missing, the
            // invoke is skipped but finish still runs.
            JSONObject resultObject = new JSONObject(result);
            JSONObject captchaObject = new JSONObject();
            captchaObject.put("challenge", resultObject.getString("geetest_challenge"));
            captchaObject.put("validate", resultObject.getString("geetest_validate"));
            captchaObject.put("seccode", resultObject.getString("geetest_seccode"));
            callback.invoke(captchaObject.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          finish();
        }

        @Override
        public void onClosed(int i) {
          // An empty string tells JS the user closed the captcha without a result.
          callback.invoke("");
          finish();
        }

        /**
         * 验证结果回调
         * @param status 最终验证结果
         */
        @Override
        public void onSuccess(String status) {
        }
        @Override
        public void onFailed(GT3ErrorBean gt3ErrorBean) {
          callback.invoke("");
          finish();
        }

        /**
         * 统计信息，参考接口文档
         */
        @Override
        public void onStatistics(String statistics) {
        }
      });
      // The config, listener included, is complete before init takes it, and startCustomFlow runs
      // only after init.
      utils.init(gt3ConfigBean);
      utils.startCustomFlow();
    } catch (JSONException e) {
      e.printStackTrace();
      // A bad or incomplete data string gets the same empty answer as a close or failure.
      callback.invoke("");
      finish();
    }
  }

  /**
   * Sends a GET to CAPTCHA_URL. Both outcomes call getGeetest on the main thread, passing null
   * when the request fails or the body is not JSON.
   */
  private void requestAPI1() {
    Request api1 = new Request.Builder().url(CAPTCHA_URL).build();
    client.newCall(api1).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        handler.post(() -> {
          gt3ConfigBean.setApi1Json(null);
          utils.getGeetest();
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        handler.post(() -> {
          JSONObject api1 = null;
          try {
            api1 = new JSONObject(response.body().string());
            Log.d("LoginActivity|API1", api1.toString());
          } catch (JSONException | IOException e) {
            e.printStackTrace();
          }
          gt3ConfigBean.setApi1Json(api1);
          utils.getGeetest();
        });
      }
    });
  }

  /**
   * Posts data as JSON to VALIDATE_URL. Only a reply whose status is exactly "success" shows the
   * success dialog. A network error, any other status or an unreadable body shows the failed
   * dialog.
   */
  private void requestAPI2(String data) {
    Request api2 = new Request.Builder()
      .post(RequestBody.create(MediaType.parse("application/json"), data))
      .url(VALIDATE_URL)
      .build();
    Log.d("LoginActivity|request", api2.toString());
    client.newCall(api2).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        handler.post(() -> {
          utils.showFailedDialog();
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        handler.post(() -> {
          try {
            JSONObject joResult = new JSONObject(response.body().string());
            if ("success".equals(joResult.getString("status"))) {
              utils.showSuccessDialog();
            } else {
              utils.showFailedDialog();
            }
          } catch (JSONException | IOException e) {
            e.printStackTrace();
            utils.showFailedDialog();
          }
        });
      }
    });
  }
}
