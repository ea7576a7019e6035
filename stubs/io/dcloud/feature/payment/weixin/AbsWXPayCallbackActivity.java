/*
 * Stand-in for the app runtime's WeChat Pay callback activity. The runtime is a host program
 * and is not rebuilt here: this only reads WeChat's Intent through the WeChat OpenSDK and hands
 * the payment response to the hook that the runtime's payment feature sets.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.function.Consumer;

public class AbsWXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
  /** Set by the app runtime's payment feature; takes each payment response. */
  public static Consumer<PayResp> payListener;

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
    if (resp instanceof PayResp && payListener != null) {
      payListener.accept((PayResp) resp);
    }
  }
}
