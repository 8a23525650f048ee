// Stand-in for the Xiaohongshu share SDK's image resource (no registry serves the SDK).
package com.xingin.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean();
    }
}
