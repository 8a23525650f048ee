/* Stand-in for the TopOn ad SDK's splash dismiss details (none are read). */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
