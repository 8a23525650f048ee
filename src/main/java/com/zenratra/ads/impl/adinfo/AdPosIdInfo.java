/*
 * Describes one ad source that can fill an ad position (platform, ad type, unit id, display title
 * and text, and a weight) and gives it a natural order that puts higher weights first.
 */
package com.zenratra.ads.impl.adinfo;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.AdType;

public class AdPosIdInfo implements Comparable {
  private AdPlatform adPlatform;//广告平台名称
  private String adPosId;//广告位id
  private AdType adType;//广告类型
  private String title;
  private String desc;
  private String version;
  /**
   * Weight decides the order inside a position's list, and so which source of a platform a lookup
   * returns first; equal weights keep their relative order under a stable sort such as
   * Collections.sort.
   */
  private int weight;

  @Override
  public int compareTo(Object obj){
    if(obj instanceof AdPosIdInfo){
      // Example: this weight 5 and the other 3 give prio 2 and a return of -2, so 5 sorts ahead of
      // 3; an argument that is not an AdPosIdInfo compares as equal.
      int prio = getWeight() - ((AdPosIdInfo) obj).getWeight();
      return -prio;//因为是由大到小，所以应该加个负号
    }else {
      return 0;
    }
  }

  public AdPlatform getAdPlatform() {
    return adPlatform;
  }

  public String getAdPosId() {
    return adPosId;
  }

  public AdType getAdType() {
    return adType;
  }

  public String getDesc() {
    return desc;
  }

  public String getTitle() {
    return title;
  }

  public int getWeight() {
    return weight;
  }

  public void setAdPlatform(AdPlatform adPlatform) {
    this.adPlatform = adPlatform;
  }

  public void setAdPosId(String adPosId) {
    this.adPosId = adPosId;
  }

  public void setAdType(AdType adType) {
    this.adType = adType;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  @Override
  public String toString() {
    return "AdPosIdInfo{"
        + "adPlatform="
        + adPlatform
        + ", adType="
        + adType
        + ", adPosId='"
        + adPosId
        + '\''
        + ", title='"
        + title
        + '\''
        + ", desc='"
        + desc
        + '\''
        + ", version='"
        + version
        + '\''
        + ", weight="
        + weight
        + '}';
  }

}
