/*
 * Adds no members, so all behavior is inherited from the OAuth callback base activity.
 */
package lanrotix.com.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
