/*
 * Adds no members, so all behavior is inherited from the payment callback base activity.
 */
package lanrotix.com.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
