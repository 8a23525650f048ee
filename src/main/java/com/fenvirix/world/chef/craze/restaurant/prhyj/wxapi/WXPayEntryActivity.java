/*
 * Adds nothing to YFPayActivity; only places its behaviour under this wxapi package.
 */
package com.fenvirix.world.chef.craze.restaurant.prhyj.wxapi;

import com.zenratra.paysdk.ui.YFPayActivity;

public class WXPayEntryActivity extends YFPayActivity {
}
