/*
 * Shares images and text to the apps behind each Platform constant by building ACTION_SEND
 * intents. The public entry points are shareImage and shareText. They switch on the platform,
 * check through PackageManager that the target package is installed, and then call a helper that
 * aims the intent at one named activity. XIAOHONGSHU skips the install check and sends an intent
 * with no component, so the system picks the handler. Every class member is static and no state is
 * kept between calls. Send failures are caught and reported with a short Toast.
 */
package com.zenratra.auth.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * ShareIntents类为不同的社交平台提供图片和文本分享的方法。
 * 它处理每个平台特定的意图构建，并在应用未安装时提示用户。
 */
public class ShareIntents {

    /**
     * 代表一个可以分享图片、文本、链接等内容的社交平台。
     */
    public enum Platform {
        /**
         * WECHAT and WECHAT_MOMENTS check the same package but target different activity classes
         * in shareImage and shareText.
         */
        WECHAT,
        WECHAT_MOMENTS,
        WEIBO,
        QQ,
        /**
         * This is the only constant without an install check: its intents carry no component name.
         */
        XIAOHONGSHU
    }

    /**
     * 封装分享的内容，包括标题、描述、链接和图片URI。
     */
    public static class ShareContent {
        /**
         * The image helpers join title, summary and link with newlines. A null field becomes the
         * text "null", so ("A", null, "x") gives "A\nnull\nx".
         */
        public String title; // 要分享的标题。
        public String summary; // 要分享的描述。
        public String link; // 要分享的内容的链接。
        public Uri imageUri; // 要分享图片的URI。

        /**
         * The values are stored as given without checks. imageUri is passed unchanged as
         * EXTRA_STREAM.
         */
        public ShareContent(String title, String summary, String link, Uri imageUri) {
            this.title = title;
            this.summary = summary;
            this.link = link;
            this.imageUri = imageUri;
        }
    }

    /**
     * 请求存储权限。
     *
     * @param activity 发起请求的活动实例。
     */
    public static void requestStoragePermission(Activity activity) {
        // The result arrives in the activity's onRequestPermissionsResult with request code 100.
        // Activity.requestPermissions needs API level 23 or higher.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    /**
     * 将文本复制到剪贴板。
     *
     * @param context 应用程序上下文。
     * @param label   要复制的文本的标签。
     * @param text    要复制的实际文本。
     */
    public static void copyToClipboard(Context context, String label, String text) {
        // The cast relies on CLIPBOARD_SERVICE returning a ClipboardManager. The new clip replaces
        // whatever was on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 检查特定包名的应用程序是否已安装在设备上。
     *
     * @param context     应用程序上下文。
     * @param packageName 要检查的应用程序的包名。
     * @return 如果应用程序已安装，则返回true，否则返回false。
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package details. A missing package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 通过系统分享选择器分享图片和文本（不指定目标组件）。
     */
    private static void shareImageToXiaohongshu(Activity activity, ShareContent content) {
        try {
            Intent firstAttachIntent = new Intent();
            firstAttachIntent.setAction(Intent.ACTION_SEND);
            firstAttachIntent.setType("image/*");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content Uri passed in
            // EXTRA_STREAM.
            firstAttachIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = content.title + "\n" + content.summary + "\n" + content.link;
            firstAttachIntent.putExtra(Intent.EXTRA_TEXT, title);
            firstAttachIntent.putExtra(Intent.EXTRA_STREAM, content.imageUri);

            // The same combined text is sent both as EXTRA_TEXT and under this non-standard extra
            // key.
            firstAttachIntent.putExtra("Kdescription", title);
            activity.startActivity(firstAttachIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用图片和文本分享内容到特定的应用程序（微信、微信朋友圈、微博或QQ）。
     *
     * @param activity  发起分享的活动实例。
     * @param shareContent 要分享的内容。
     * @param packageName 目标应用程序的包名。
     * @param className   目标应用程序中负责处理分享的组件的类名。
     */
    private static void shareImageToComponent(Activity activity, ShareContent shareContent, String packageName, String className) {
        try {
            Intent firstAttachIntent = new Intent();
            // An explicit component sends the intent straight to that activity. If it is missing
            // or not exported, startActivity throws and the catch shows the failure toast.
            firstAttachIntent.setComponent(new ComponentName(packageName, className));
            firstAttachIntent.setAction(Intent.ACTION_SEND);
            firstAttachIntent.setType("image/*");
            firstAttachIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String text = shareContent.title + "\n" + shareContent.summary + "\n" + shareContent.link;
            firstAttachIntent.putExtra(Intent.EXTRA_TEXT, text);
            firstAttachIntent.putExtra(Intent.EXTRA_STREAM, shareContent.imageUri);


            firstAttachIntent.putExtra("Kdescription", text);
            activity.startActivity(firstAttachIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareTextViaIntent(Activity activity, String content) {
        // TextUtils.isEmpty is true for both null and "", so both stop here before any intent is
        // built.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent firstAttachIntent = new Intent();
            // Unlike the other helpers, this intent sets no FLAG_ACTIVITY_NEW_TASK and opens in
            // the calling activity's task.
            firstAttachIntent.setAction(Intent.ACTION_SEND);
            firstAttachIntent.putExtra(Intent.EXTRA_TEXT, content);
            firstAttachIntent.setType("text/plain");
            activity.startActivity(firstAttachIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static void shareTextToComponent(Activity activity, String content, String packageName, String className) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent firstAttachIntent = new Intent();
            firstAttachIntent.setComponent(new ComponentName(packageName, className));
            firstAttachIntent.setAction(Intent.ACTION_SEND);
            firstAttachIntent.putExtra(Intent.EXTRA_TEXT, content);
            firstAttachIntent.setType("text/plain");
            // Only NEW_TASK is set here, because plain text carries no Uri that needs a read
            // grant.
            firstAttachIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(firstAttachIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 在主线程中显示Toast消息。
     *
     * @param activity 当前的活动实例。
     * @param message  要显示的消息。
     */
    private static void showToastOnUi(Activity activity, String message) {
        // runOnUiThread runs the toast at once when already on the main thread, and posts it
        // otherwise. The helpers' catch blocks call Toast.makeText directly on the current thread
        // instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 在特定平台上分享图片和文本。
     *
     * @param activity  发起分享的活动实例。
     * @param platform  要分享的平台。
     * @param shareContent 要分享的内容。
     */
    public static void shareImage(Activity activity, Platform platform, ShareContent shareContent) {
        // A null platform throws NullPointerException when the enum switch runs.
        switch (platform) {
            case WECHAT:
                if (!isAppInstalled(activity, "com.tencent.mm")) {
                    // The method returns right after the toast, so nothing is sent when the
                    // package is absent.
                    showToastOnUi(activity, "您还没有安装微信");
                    return;
                }
                shareImageToComponent(activity, shareContent, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case WECHAT_MOMENTS:
                if (!isAppInstalled(activity, "com.tencent.mm")) {
                    showToastOnUi(activity, "您还没有安装微信");
                    return;
                }
                shareImageToComponent(activity, shareContent, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case WEIBO:
                if (!isAppInstalled(activity, "com.sina.weibo")) {
                    showToastOnUi(activity, "您还没有安装微博");
                    return;
                }
                shareImageToComponent(activity, shareContent, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                break;
            case QQ:
                if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
                    showToastOnUi(activity, "您还没有安装QQ");
                    return;
                }
                shareImageToComponent(activity, shareContent, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case XIAOHONGSHU:
                // No install check is done. A missing handler surfaces only as the helper's "分享失败"
                // toast.
                shareImageToXiaohongshu(activity, shareContent);
                break;
            default:
                showToastOnUi(activity, "该平台暂不支持图文分享");
        }
    }

    /**
     * 在特定平台通过文本分享信息。
     *
     * @param activity  发起分享的活动实例。
     * @param platform  要分享的平台。
     * @param text      要分享的文本。
     */
    public static void shareText(Activity activity, Platform platform, String text) {
        // The install check runs before the helpers' empty-text check. For WEIBO with "" and no
        // app installed, only the not-installed toast appears.
        switch (platform) {
            case WECHAT:
                if (!isAppInstalled(activity, "com.tencent.mm")) {
                    showToastOnUi(activity, "您还没有安装微信");
                    return;
                }
                // The text share targets the same activity class that shareImage uses for WECHAT,
                // now with a text/plain type.
                shareTextToComponent(activity, text, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case WECHAT_MOMENTS:
                if (!isAppInstalled(activity, "com.tencent.mm")) {
                    showToastOnUi(activity, "您还没有安装微信");
                    return;
                }
                shareTextToComponent(activity, text, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case WEIBO:
                if (!isAppInstalled(activity, "com.sina.weibo")) {
                    showToastOnUi(activity, "您还没有安装微博");
                    return;
                }
                shareTextToComponent(activity, text, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                break;
            case QQ:
                if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
                    showToastOnUi(activity, "您还没有安装QQ");
                    return;
                }
                shareTextToComponent(activity, text, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case XIAOHONGSHU:
                // Text goes through an untargeted chooser-free intent, just as XIAOHONGSHU images
                // do.
                shareTextViaIntent(activity, text);
                break;
            default:
                showToastOnUi(activity, "该平台暂不支持图文分享");
        }
    }
}
