/*
 * Holds one ad as a plain record, reached through the AdContract type. Its public mutable fields
 * hold the ad's identity, placement, reporting ids and tracking lists. Each getter either returns
 * one of those fields or a fixed value. Getters with no backing field return null, an empty
 * string, zero, false or true, so callers must null-check getters such as getTitle or
 * getDownloadUrl. This class never sets isShown, isClicked or showtime itself.
 */
package ad.model2;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdItem implements AdContract
{
  public String id;
  public String posTag = "";
  public String subtype;
  public String type;
  public boolean isShown = false;
  public boolean isClicked = false;
  public String dataSource = "";
  public String mark;
  /**
   * Each new AdItem draws a fresh random UUID, but the copy constructor overwrites it with the
   * source's, so a copy shares the source's uuid.
   */
  public String uuid = UUID.randomUUID().toString();
  public String report_id = "";
  public String report_cid = "";
  public long showtime = 0L;
  public String logourl;
  public int newsShowtype;
  public String adShape = "0";
  public List<String> downTracking;
  public List<String> installTracking;
  public int status;
  public String title;
  public String openJs = "";
  public String channelName = "";
  public String reportType;
  public String placeid = "";
  public int parentType;
  public int progress;
  public int commtype = 0;
  /**
   * Returned by getInteraction and carried over by the copy constructor; a new item starts with
   * "clickdown".
   */
  public String interaction = "clickdown";
  
  public AdItem() {}
  
  /**
   * Copies only id, posTag, subtype, type, dataSource, mark, uuid and interaction. Every other
   * field keeps its initializer, so the copy has report_id "", status 0 and null tracking lists
   * even when the source has them set. Because uuid is shared, the source and the copy cannot be
   * told apart by that key.
   */
  public AdItem(AdItem source)
  {
    id = source.id;
    posTag = source.posTag;
    subtype = source.subtype;
    type = source.type;
    dataSource = source.dataSource;
    mark = source.mark;
    uuid = source.uuid;
    interaction = source.interaction;
  }
  
  /**
   * Returns the raw status field, which starts at 0 until a caller assigns it.
   */
  public int getAPPStatus()
  {
    return status;
  }
  
  public String getAPPScore()
  {
    return null;
  }
  
  public int getAdCount()
  {
    return 0;
  }
  
  public List<AdItem> getAdStack()
  {
    return null;
  }
  
  public String getAdMark()
  {
    return mark;
  }
  
  public String getAdShape()
  {
    return adShape;
  }
  
  public String getAdtype()
  {
    return type;
  }
  
  public String getAppId()
  {
    return "";
  }
  
  public String getCallback()
  {
    return "";
  }
  
  public String getChannelType()
  {
    return null;
  }
  
  public String getContent()
  {
    return null;
  }
  
  public String getContentCallback()
  {
    return null;
  }
  
  public String getContentId()
  {
    return null;
  }
  
  public String getContentType()
  {
    return null;
  }
  
  public List<String> getCovers()
  {
    return null;
  }
  
  public String getDataSource()
  {
    return dataSource;
  }
  
  public String getDesc()
  {
    return null;
  }
  
  public ArrayList<String> getDialogs()
  {
    return null;
  }
  
  public String getDisPrice()
  {
    return null;
  }
  
  public String getDisplay()
  {
    return null;
  }
  
  public String getDownloadCount()
  {
    return null;
  }
  
  public String getDownloadUrl()
  {
    return null;
  }
  
  public String getExpireC()
  {
    return null;
  }
  
  public String getFileSize()
  {
    return null;
  }
  
  public String getFlag()
  {
    return null;
  }
  
  /**
   * Builds a new FlowParam on every call, so changes to the returned object are not kept by this
   * item.
   */
  public FlowParam getFlowParam()
  {
    return new FlowParam();
  }
  
  public String getGreenDesc()
  {
    return null;
  }
  
  /**
   * The green icon and title come from logourl and title, while getIconUrl and getTitle return
   * null whatever those fields hold.
   */
  public String getGreenIcon()
  {
    return logourl;
  }
  
  public String getGreenImg()
  {
    return null;
  }
  
  public String getGreenPackage()
  {
    return null;
  }
  
  public String getGreenTitle()
  {
    return title;
  }
  
  @Override
  public String getGreenType()
  {
    return null;
  }
  
  public String getIconUrl()
  {
    return null;
  }
  
  public String getId()
  {
    return id;
  }
  
  public String getImgUrl()
  {
    return null;
  }
  
  public String getJumpAction()
  {
    return null;
  }
  
  public String getJumpPackage()
  {
    return null;
  }
  
  public String getJumpType()
  {
    return null;
  }
  
  public String getJumpUri()
  {
    return null;
  }
  
  public String getLeft()
  {
    return null;
  }
  
  public String getNewsSource()
  {
    return "";
  }
  
  public int getNewsType()
  {
    return 0;
  }
  
  public int getNextPage()
  {
    return 0;
  }
  
  /**
   * Returns 1 whatever newsShowtype holds.
   */
  public int getNewsShowType()
  {
    return 1;
  }
  
  public int getPosition()
  {
    return 0;
  }
  
  public String getPackageName()
  {
    return null;
  }
  
  public String getPrice()
  {
    return null;
  }
  
  public String getReportDesc()
  {
    return null;
  }
  
  public String getReportName()
  {
    return null;
  }
  
  public String getReportUrl()
  {
    return null;
  }
  
  public String getRequestCallback()
  {
    return null;
  }
  
  public String getTargetUrl()
  {
    return null;
  }
  
  public String getReportRefer()
  {
    return null;
  }
  
  public String getReportTitle()
  {
    return null;
  }
  
  public String getReset()
  {
    return null;
  }
  
  public String getRight()
  {
    return null;
  }
  
  public String getSellCount()
  {
    return null;
  }
  
  public String getServiceTime()
  {
    return null;
  }
  
  public String getShowType()
  {
    return null;
  }

  public String getTitle()
  {
    return null;
  }
  
  public String getUid()
  {
    return null;
  }
  
  public boolean isAPP()
  {
    return false;
  }

  public String getInteraction() {return interaction;};
  
  /**
   * Reports the ad as unavailable for any Context passed in.
   */
  public boolean isAdAvailable(Context context)
  {
    return false;
  }
  
  /**
   * Reports the item as enabled in every case.
   */
  public boolean isEnable()
  {
    return true;
  }
  
  public boolean isHot()
  {
    return false;
  }
  
  public void onClicked(View view) {}
  
  public void onExposAnyTime() {}
  
  public void onExposured(View view) {}
  
  public void setAdStack(List<AdItem> adStack) {}
  
  /**
   * Both reporting ids start as empty strings, so they are non-null unless a caller passes null
   * here.
   */
  public void setReportcid(String reportCid) {
    report_cid = reportCid;
  }
  
  public void setReportid(String reportId) {
    report_id = reportId;
  }
  
  /**
   * Returns the raw progress field, 0 until a caller assigns it.
   */
  public int getProgress()
  {
    return progress;
  }
}
