/*
 * Stand-in for the app runtime's WeChat login callback activity. The runtime is a host program
 * and is not rebuilt here: this only reads WeChat's Intent through the WeChat OpenSDK and hands
 * the login response to the hook that the runtime's login feature sets.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.function.Consumer;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
  /** Set by the app runtime's login feature; takes each login response. */
  public static Consumer<SendAuth.Resp> loginListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    finish();
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    if (resp instanceof SendAuth.Resp && loginListener != null) {
      loginListener.accept((SendAuth.Resp) resp);
    }
  }
}
