/*
 * Drives the app's two WeChat callback activities under Robolectric the way WeChat would, and
 * prints what reaches the login and payment listeners. sendFromWeChat packs a response into a
 * Bundle and sends it with the OpenSDK's MMessageActV2 to a class in this app's package. It then
 * starts the activity that Robolectric recorded. start resolves that Intent through the package
 * manager and runs the activity through setup, so its onCreate handles the Intent. The listeners
 * are static fields on the callback base classes, so they are assigned before any send.
 */
package lanrotix.com.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import lanrotix.com.BuildConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays WeChat's part: sends a login and a pay response to the app as WeChat does, and prints
 * what the app runtime is handed. Run it with: mvn test -Dtest=WeChatCallbackExample
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackExample {

  /** Sends the response with WeChat's own sender and starts what Android was asked to start. */
  static Activity sendFromWeChat(BaseResp resp, Class<? extends Activity> target) {
    Application app = RuntimeEnvironment.getApplication();
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = BuildConfig.APPLICATION_ID;
    args.targetClassName = target.getName();
    args.bundle = new Bundle();
    // The response writes its own fields, such as errCode, code or prepayId, into the bundle that
    // the receiving side reads back.
    resp.toBundle(args.bundle);
    // WeChat adds this to every callback, and the OpenSDK's sender leaves it out.
    args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    MMessageActV2.send(app, args);
    // Under Robolectric the send only records the Intent and launches nothing.
    // getNextStartedActivity takes that recorded Intent so the activity can be built and run here.
    return start(shadowOf(app).getNextStartedActivity());
  }

  /** Starts the activity that the app's manifest declares for the Intent. */
  static Activity start(Intent intent) {
    // resolveActivity returns null when the manifest declares no matching activity, and reading
    // activityInfo then throws a NullPointerException.
    String name = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(intent, 0).activityInfo.name;
    try {
      // setup runs create, start, resume and the steps after them, so the activity's onCreate
      // handles the Intent before get returns it.
      return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
          .setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void run() {
    AbsWXCallbackActivity.loginListener = resp -> System.out.println("login handed on: errCode="
        + resp.errCode + " code=" + resp.code + " state=" + resp.state);
    AbsWXPayCallbackActivity.payListener = resp -> System.out.println("pay handed on: errCode="
        + resp.errCode + " prepayId=" + resp.prepayId + " extData=" + resp.extData);

    // A successful login carries an auth code and echoes back the state the app sent.
    SendAuth.Resp login = new SendAuth.Resp();
    login.errCode = BaseResp.ErrCode.ERR_OK;
    login.code = "081AuthCodeFromWeChat";
    login.state = "login_state_1";
    sendFromWeChat(login, WXEntryActivity.class);

    // A cancelled login sets only errCode and state and leaves code unset, which shows what the
    // listener gets when the user backs out.
    SendAuth.Resp cancelled = new SendAuth.Resp();
    cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    cancelled.state = "login_state_2";
    sendFromWeChat(cancelled, WXEntryActivity.class);

    PayResp pay = new PayResp();
    pay.errCode = BaseResp.ErrCode.ERR_OK;
    pay.prepayId = "wx201410272009395522657a690389285100";
    pay.extData = "order=42";
    sendFromWeChat(pay, WXPayEntryActivity.class);
  }
}
