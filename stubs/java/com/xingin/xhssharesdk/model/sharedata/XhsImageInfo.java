// Stand-in for the Xiaohongshu share SDK's note images (no registry serves the SDK).
package com.xingin.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    public XhsImageInfo(List<XhsImageResourceBean> images) {
    }
}
