/*
 * Checks under Robolectric that each callback activity hands exactly one response, field for
 * field, to its static listener and then finishes. It also checks that an Intent not sent through
 * WeChat's sender reaches no listener. Each test assigns its own collecting listener before
 * sending, because the activities read whatever listener the static field holds when they run.
 */
package lanrotix.com.wxapi;

import static lanrotix.com.wxapi.WeChatCallbackExample.sendFromWeChat;
import static lanrotix.com.wxapi.WeChatCallbackExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import java.util.ArrayList;
import java.util.List;
import lanrotix.com.BuildConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

  @Test
  public void loginResponseIsHandedOnAndTheActivityCloses() {
    List<SendAuth.Resp> handed = new ArrayList<>();
    AbsWXCallbackActivity.loginListener = handed::add;
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    resp.code = "auth-code";
    resp.state = "state-7";

    Activity activity = sendFromWeChat(resp, WXEntryActivity.class);

    assertTrue(activity instanceof WXEntryActivity);
    // Exactly one entry shows that one send leads to one hand-off, with no repeat from the
    // activity's lifecycle steps.
    assertEquals(1, handed.size());
    assertEquals(BaseResp.ErrCode.ERR_OK, handed.get(0).errCode);
    assertEquals("auth-code", handed.get(0).code);
    assertEquals("state-7", handed.get(0).state);
    // The activity finishes itself right after handling the Intent, so no screen stays open.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void payResponseIsHandedOnAndTheActivityCloses() {
    List<PayResp> handed = new ArrayList<>();
    AbsWXPayCallbackActivity.payListener = handed::add;
    PayResp resp = new PayResp();
    // A failure code is used here to show that failed payments are passed on as they are, not
    // filtered out.
    resp.errCode = BaseResp.ErrCode.ERR_COMM;
    resp.prepayId = "prepay-9";
    resp.extData = "order=9";

    Activity activity = sendFromWeChat(resp, WXPayEntryActivity.class);

    assertTrue(activity instanceof WXPayEntryActivity);
    assertEquals(1, handed.size());
    assertEquals(BaseResp.ErrCode.ERR_COMM, handed.get(0).errCode);
    assertEquals("prepay-9", handed.get(0).prepayId);
    assertEquals("order=9", handed.get(0).extData);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void intentNotFromWeChatHandsNothingOn() {
    List<SendAuth.Resp> handed = new ArrayList<>();
    AbsWXCallbackActivity.loginListener = handed::add;
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "forged";
    Bundle extras = new Bundle();
    resp.toBundle(extras);

    // This Intent carries the response fields but nothing that sendFromWeChat adds on top of them:
    // no WX_TOKEN_KEY and no fields from MMessageActV2.send. The test expects the OpenSDK's
    // handleIntent to turn it away.
    Activity activity = start(new Intent()
        .setClassName(BuildConfig.APPLICATION_ID, WXEntryActivity.class.getName())
        .putExtras(extras));

    assertEquals(0, handed.size());
    // The activity finishes even when nothing was handed on.
    assertTrue(activity.isFinishing());
  }
}
