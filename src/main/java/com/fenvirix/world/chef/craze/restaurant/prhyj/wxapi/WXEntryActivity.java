/*
 * Adds nothing to YFWXEntryActivity; only places its behaviour under this wxapi package.
 */
package com.fenvirix.world.chef.craze.restaurant.prhyj.wxapi;

import com.zenratra.social.login.wechat.YFWXEntryActivity;

public class WXEntryActivity extends YFWXEntryActivity {
}
