// Stand-in for the Xiaohongshu share SDK's note to share (no registry serves the SDK).
package com.xingin.xhssharesdk.model.sharedata;

public class XhsNote {
    public void setTitle(String title) {
    }

    public void setContent(String content) {
    }

    public void setImageInfo(XhsImageInfo imageInfo) {
    }
}
