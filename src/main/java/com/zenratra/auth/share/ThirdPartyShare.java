package com.zenratra.auth.share;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton. init() must run before any share method, because the APIs and app IDs are only set
 * there.
 */
public class ThirdPartyShare {

    /**
     * Both stay null until init registers the matching platform. tencent is created whenever
     * qqAppId is non-empty.
     */
    private IWXAPI wxApi;
    private Tencent tencent;
    private BroadcastReceiver wxRefreshReceiver;
    /**
     * The singleton holds this strongly, so the last Activity passed to init stays referenced
     * until the next init.
     */
    Activity activity;

    /**
     * Defaults are empty, so the isEmpty checks skip registration for any platform whose ID is not
     * given.
     */
    private String wxAppId = "";
    private String qqAppId = "";
    private String xhsAppId = "";


    /**
     * 将Bitmap转换为PNG字节数组
     *
     * @param originalBitmap 原始的Bitmap对象
     * @param recycleOriginal 是否回收原始Bitmap以释放内存
     * @return 压缩为PNG格式后的字节数组
     */
    private byte[] compressPng(Bitmap originalBitmap, boolean recycleOriginal) {
        // 创建一个字节数组输出流来存储PNG字节
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 将原始Bitmap以100%质量压缩为PNG格式，并写入字节数组输出流
        originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        // 如果指定，回收原始Bitmap以优化内存使用
        if (recycleOriginal) {
            // After recycle the bitmap must not be used. The bytes are read from the stream, not
            // from the bitmap.
            originalBitmap.recycle();
        }

        // 获取压缩后的字节数组
        byte[] pngBytes = byteArrayOutputStream.toByteArray();

        // 关闭字节数组输出流以确保资源释放
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pngBytes;
    }


    /**
     * 请求存储权限
     *
     * @param activity 当前的活动实例
     */
    private void requestStoragePermission(Activity activity) {
        // Activity.requestPermissions needs API 23. Request code 100 comes back in the Activity's
        // onRequestPermissionsResult.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created once, on the first getInstance() call.
         */
        static ThirdPartyShare instance = new ThirdPartyShare();
    }

    public static ThirdPartyShare getInstance() {
        return SingletonHolder.instance;
    }

    private ThirdPartyShare() {
    }

    /**
     * 初始化微信和QQ的分享功能。
     */
    private void registerWeChat() {
        // 初始化腾讯QQ和微信分享功能
        if (!TextUtils.isEmpty(qqAppId)) {
            // This runs only when wxAppId is non-empty. With an empty WeChat ID, init creates
            // tencent itself.
            tencent = Tencent.createInstance(qqAppId, activity);  // QQ App ID
        }

        // 创建并注册微信分享API
        wxApi = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        // registerApp has to run before sendReq. The receiver below repeats it when WeChat
        // broadcasts a refresh.
        wxApi.registerApp(wxAppId);

        // 注册广播接收器，以处理微信注册应用的刷新
        if (wxRefreshReceiver != null) {
            activity.getApplicationContext().unregisterReceiver(wxRefreshReceiver);
        }
        wxRefreshReceiver = new BroadcastReceiver() {
            // The receiver is registered on the application context, and each init that has a
            // WeChat ID replaces the previous one.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 收到刷新广播时重新注册应用
                wxApi.registerApp(wxAppId);
            }
        };
        activity.getApplicationContext().registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 注册小红书应用，设置分享回调。
     */
    private void registerXhs() {
        // 注册小红书应用的分享功能
        XhsShareSdk.registerApp(activity, xhsAppId, new XhsShareGlobalConfig()
                        .setEnableLog(true) // 启用日志
                        .setClearCacheWhenShareComplete(true), // 设置在分享完成时清理缓存
                new XhsShareRegisterCallback() {
                    // Both registration outcomes are ignored, and nothing is reported to the
                    // caller.
                    @Override
                    public void b() {
                    }

                    @Override
                    public void a(int errorCode, String msg, Exception e) {
                    }
                });

        // 设置分享回调，处理分享结果
        XhsShareSdk.setShareCallback(new XhsShareCallback() {
            // Share results are dropped here and never reach callers.
            @Override
            public void onSuccess(String shareId) {
                // 分享成功的回调
            }

            @Override
            public void a(String shareId, int errorCode, String msg, Throwable throwable) {
            }
        });
    }


    /**
     * 显示一个 Toast 提示消息。
     * @param message 需要显示的提示信息。
     */
    private void showToast(final String message) {
        // A Toast has to be shown on the UI thread, so this can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 将文本复制到剪贴板。
     * @param context 上下文对象，用于获取 ClipboardManager 实例。
     * @param label 剪贴板标签，用于描述剪贴板内容。
     * @param text 要复制到剪贴板的文本内容。
     */
    public void copyToClipboard(Context context, String label, String text) {
        // 获取剪贴板管理器实例
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个包含指定标签和文本的剪贴板数据对象
        ClipData clip = ClipData.newPlainText(label, text);
        // 设置剪贴板内容
        clipboard.setPrimaryClip(clip);
    }


    /**
     * 初始化分享功能。
     *
     * @param activity Activity，用于获取资源和显示提示。
     * @param wxAppId 微信的App ID。
     * @param qqAppId QQ的App ID。
     * @param xhsAppId 小红书的App ID。
     */
    public void init(Activity activity, String wxAppId, String qqAppId, String xhsAppId) {
        // The fields are assigned before registration because registerWeChat and registerXhs read
        // them.
        this.activity = activity;
        this.wxAppId = wxAppId;
        this.qqAppId = qqAppId;
        this.xhsAppId = xhsAppId;

        // 注册微信分享
        if (!TextUtils.isEmpty(wxAppId)) {
            registerWeChat();
        } else if (!TextUtils.isEmpty(qqAppId)) {
            tencent = Tencent.createInstance(qqAppId, activity);  // QQ App ID
        }

        // 注册小红书分享
        if (!TextUtils.isEmpty(xhsAppId)) {
            registerXhs();
        }

    }

    /**
     * 分享内容到QQ。
     *
     * @param title     分享的标题。
     * @param summary   分享的摘要。
     * @param targetUrl 分享内容的目标链接。
     * @param imageUrl  分享内容中的图片链接。
     */
    public void shareToQQ(String title, String summary, String targetUrl, String imageUrl) {
        // tencent is null unless init ran with a non-empty qqAppId. In that case the share is
        // silently skipped.
        if (tencent == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);
        // All outcomes are ignored, and the caller gets no result.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // 分享成功的回调
            }

            @Override
            public void onError(UiError uiError) {
                // 分享失败的回调
            }

            @Override
            public void onCancel() {
                // 分享取消的回调
            }

            @Override
            public void a(int i) {
            }
        });
    }

    /**
     * 发送消息到微信。
     *
     * @param msg         微信媒体消息。
     * @param transaction 交易号。
     * @param scene       分享场景。
     */
    public void sendWeChatMessage(WXMediaMessage msg, String transaction, int scene) {
        // wxApi is null until init runs with a non-empty wxAppId. This method and the other WeChat
        // senders throw NullPointerException before that.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * 分享图片到微信。
     *
     * @param description 分享的描述，同时用作标题。
     * @param bitmap      要分享的图片。
     * @param scene       分享场景。
     */
    public void shareWeChatImage(String description, Bitmap bitmap, int scene) {
        // 创建WXImageObject实例并设置必要的图片数据
        WXImageObject imageObj = new WXImageObject(bitmap);

        // 创建WXMediaMessage实例并设置必要的属性
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        msg.description = description;
        // The description is also used as the title.
        msg.title = description;

        // 调整WXMediaMessage的缩略图大小
        Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The 150x150 thumbnail ignores aspect ratio, so a 1080x1920 image is squashed to 150x150.
        // compressPng recycles it after encoding.
        msg.thumbData = compressPng(thumBmp, true);
        // The caller's bitmap is recycled here, so the caller must not use it after this call.
        bitmap.recycle();

        // 准备并发送请求到微信
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 使用时间戳作为唯一标识
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction is the current time in milliseconds, so two sends in the same
        // millisecond get the same id.
        req.message = msg;
        req.scene = scene;

        wxApi.sendReq(req);
    }

    /**
     * 分享图片到微信的方法
     *
     * @param description 分享的描述，同时复制到剪贴板
     * @param title       分享图片的标题
     * @param filePath    图片文件的路径
     * @param scene       分享场景
     */
    public void shareWeChatImageFile(String description, String title, String filePath, int scene) {
        // 创建WXImageObject实例并设置必要的图片数据
        WXImageObject imageObj = new WXImageObject();
        // WeChat reads the full image from this path. Only the thumbnail is decoded here.
        imageObj.setImagePath(filePath);

        // 创建WXMediaMessage实例并设置必要的属性
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        msg.description = description;
        msg.title = title;

        // 读取图片文件
        Bitmap bitmap = null;
        // The text goes to the clipboard before decoding, so it is copied even when the file
        // cannot be read.
        try {

            // 复制文本到剪贴板
            copyToClipboard(activity, "Copied Text", description);

            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
        }
        // A null bitmap is treated as missing storage permission. The permission is requested,
        // nothing is sent, and the caller has to share again after the grant.
        if (bitmap == null) {
            // 如果Bitmap为空，说明可能因为权限问题无法读取文件
            requestStoragePermission(activity);
            return;
        }

        // 调整WXMediaMessage的缩略图大小
        Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = compressPng(thumBmp, true);
        // This bitmap was decoded locally, so recycling it affects no caller.
        bitmap.recycle();

        // 准备并发送请求到微信
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 使用时间戳作为唯一标识
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }


    /**
     * 分享文本到微信。
     *
     * @param text        要分享的文本。
     * @param scene       分享场景。
     */
    public void shareWeChatText(String text, int scene) {
        // 复制文本到剪贴板
        copyToClipboard(activity, "Copied Text", text);

        // The same text has already been put on the clipboard above.
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // Only the description is set and no title, unlike the image senders.
        msg.description = text;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // 使用时间戳作为唯一标识;
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * 构建小红书笔记内容。
     *
     * @param title      分享的标题。
     * @param desc       分享的描述。
     * @param imageUrl   分享内容中的图片链接。
     */
    public void shareToXiaohongshu(String title, String desc, String imageUrl) {
        XhsNote xhsNote = new XhsNote();
        xhsNote.setTitle(title);
        xhsNote.setContent(desc);
        List<XhsImageResourceBean> xhsImageResourceBeans = new ArrayList<>();
        // The note holds exactly one image resource, built from the URL as given.
        xhsImageResourceBeans.add(XhsImageResourceBean.fromUrl(imageUrl));
        xhsNote.setImageInfo(new XhsImageInfo(xhsImageResourceBeans));
    }
}
