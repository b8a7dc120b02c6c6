/*
 * Keeps a static, process-wide record of the navigation path a user took from a top-level channel,
 * and sends MxStatisticsAgent events based on it. onChannelChanged or startNewPath reset the path
 * to one root URL and clear card type, card id, topic id and the profile flag; addPath and
 * removeLastPath push and pop later screens, never popping the root. The report methods choose
 * event names from the root at index 0 and the entry at index 1, plus the card, topic, tag-name
 * and title fields set by the setters. reportStayTime separately reports the time elapsed since
 * AppBootstrap.lastLoadTime.
 */
package app.stats.channelpath;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppBootstrap;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 点击事件上报路径
 */
public class ChannelPathTracker {
    private static String TAG = "b.f.i.d.e.b.a";
    /**
     * Index 0 is the root channel or search URL and later entries are screens opened from it; the
     * list is public, so other code can change it directly.
     */
    public static List<String> pathList = new ArrayList<>();
    private static boolean fromProfile = false;
    public static String nameFather;
    public static String nameSon;
    private static String topicId = "";
    public static String title; //card card标题
    private static String mCardType;
    private static String mCardId = "";

    public static void setFromProfile(boolean fromProfile) {
        ChannelPathTracker.fromProfile = fromProfile;
    }

    /**
     * Only the four home channels and the three search sort URLs start a new path, and only the
     * home ones also log a channel event; any other URL leaves the path as it is. A null URL
     * throws from equals.
     */
    public static void onChannelChanged(String channelUrl) {
        if (channelUrl.equals("/home/feed/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Feed_ZQW");
            startNewPath(channelUrl);
        } else if (channelUrl.equals("/home/discover/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Discover_ZQW");
            startNewPath(channelUrl);
        } else if (channelUrl.equals("/home/tags/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Tags_ZQW");
            startNewPath(channelUrl);
        } else if (channelUrl.equals("/home/newest/")) {
            MxStatisticsAgent.onEvent("TM_Channel_List_ZQW");
            startNewPath(channelUrl);
        } else if (channelUrl.equals("/search/quality/") || channelUrl.equals("/search/downnum/") || channelUrl.equals("/search/ctime/")) {
            startNewPath(channelUrl);
        }
    }

    public static String getCardType() {
        return mCardType;
    }

    /**
     * Appends without checking for duplicates or for an existing root.
     */
    public static void addPath(String url) {
        pathList.add(url);
        Log.i(TAG, "AlcPath.size()   ==  " + pathList.size() + "        addPath    ==  " + url);
    }

    public static void setCardType(String type) {
        ChannelPathTracker.mCardType = type;
        Log.i(TAG, "mCardType    == " + mCardType);
    }

    /**
     * Null or empty ids are ignored, so the previous id stays until startNewPath clears it.
     */
    public static void setCardId(String cardId) {
        if (!TextUtils.isEmpty(cardId)) {
            ChannelPathTracker.mCardId = cardId;
        }
    }

    public static void setTopicId(String topicId) {
        ChannelPathTracker.topicId = topicId;
    }


    public static void setNameFather(String nameFather) {
        ChannelPathTracker.nameFather = nameFather;
    }

    public static void setNameSon(String nameSon) {
        ChannelPathTracker.nameSon = nameSon;
    }

    public static void setTitle(String title) {
        ChannelPathTracker.title = title;
    }

    /**
     * Reports nothing unless at least one screen was opened after the root. Example:
     * ["/home/discover/", "/channel/cardList/", "/theme/detail"] gives way "special", adds the
     * title and fires the Discover download event.
     */
    public static void reportDownload(String thId, String from) {
        //只有点击进来的积攒下载
        if (pathList.size() <= 1) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String way = "detail";
        //专题
        if (pathList.size() != 2 && pathList.size() >= 3 && (pathList.get(1).equals("/channel/gridList/") || pathList.get(1).equals("/channel/cardList/"))) {
            way = "special";
        }
        map.put("way", way);
        map.put("thid", thId);

        // For the feed root, "from" is sent only for "detail" downloads, the card-type and topic
        // events only for paths of at most three entries, and the profile event only for exactly
        // three entries with fromProfile set.
        if (pathList.get(0).equals("/home/feed/")) {
            if ("detail".equals(way) && !TextUtils.isEmpty(from)) {
                map.put("from", from);
            }
            MxStatisticsAgent.onEvent("TM_Channel_Feed_Download_ZQW", map);
            if (!TextUtils.isEmpty(mCardId)) {
                MxStatisticsAgent.onEvent("TM_Card_BeDownloaded_XDX", "CardId", mCardId);
            }
            if (!TextUtils.isEmpty(mCardType) && pathList.size() <= 3) {
                Log.i(TAG, " 从主页进来的card 下载      type == " + mCardType);
                MxStatisticsAgent.onEvent("TM_Channel_Feed_NDownload_LHC", "type", mCardType);
                if (!TextUtils.isEmpty(topicId)) {
                    MxStatisticsAgent.onEvent("TM_Channel_Feed_TDownload_LHC", "topicID", topicId);
                }
            }
            if (fromProfile && pathList.size() == 3) {
                Log.i(TAG, " 从主页到个人到下载");
                MxStatisticsAgent.onEvent("TM_Channel_Feed_User_Download_LHC");
            }
        } else if (pathList.get(0).equals("/home/discover/")) {
            if ("special".equals(way)) {
                map.put("title", title);
            }
            if (!TextUtils.isEmpty(mCardId)) {
                MxStatisticsAgent.onEvent("TM_Card_BeDownloaded_XDX", "CardId", mCardId);
            }
            MxStatisticsAgent.onEvent("TM_Channel_Discover_Download_ZQW", map);

        } else if (pathList.get(0).equals("/home/newest/")) {
            MxStatisticsAgent.onEvent("TM_Channel_List_Download_ZQW", map);
            if (!TextUtils.isEmpty(mCardId)) {

                MxStatisticsAgent.onEvent("TM_Card_BeDownloaded_XDX", "CardId", mCardId);
            }
        } else if (pathList.get(0).equals("/home/tags/")) {
            // The tag names are added only when nameFather is non-empty; nameSon is sent as it is,
            // even if null.
            if (!TextUtils.isEmpty(nameFather)) {
                map.put("name_father", nameFather);
                map.put("name_son", nameSon);
            }
            Log.i(TAG, "homeTags   ==  " + mCardId);
            if (!TextUtils.isEmpty(mCardId)) {

                MxStatisticsAgent.onEvent("TM_Card_BeDownloaded_XDX", "CardId", mCardId);
            }
            MxStatisticsAgent.onEvent("TM_Channel_Tags_Download_ZQW", map);

        } else {
            // The map is rebuilt so that "way" holds the search sort method; roots other than the
            // three search URLs keep "push".
            map.clear();
            //可能push
            String mthod = "push";
            if (pathList.get(0).equals("/search/quality/")) {
                mthod = "complex";
            } else if (pathList.get(0).equals("/search/downnum/")) {
                mthod = "download";
            } else if (pathList.get(0).equals("/search/ctime/")) {
                mthod = "time";
            }
            map.put("way", mthod);
            map.put("thid", thId);

            // For search roots, a second entry of "/search/noResult/" sends only the method. The
            // push event fires only when the root is literally "push"; any other unmatched root
            // goes to the search download event with way "push".
            if (!"push".equals(mthod) && pathList.get(1).equals("/search/noResult/")) {
                //搜索结果为空没有下载
                MxStatisticsAgent.onEvent("TM_Channel_Search_None_Download_LHC", "way", mthod);
            } else if ("push".equals(pathList.get(0))) {
                MxStatisticsAgent.onEvent("TM_Push_Download_ZQW", map);
            } else {
                MxStatisticsAgent.onEvent("TM_Channel_Search_Download_ZQW", map);
            }
        }
    }

    /**
     * nameFather, nameSon and title are not reset here and carry over into the new path.
     */
    public static void startNewPath(String logName) {
        pathList.clear();
        pathList.add(logName);
        mCardType = "";
        mCardId = "";
        topicId = "";
        fromProfile = false;
        Log.i(TAG, "addFirstPath    ==  " + logName);

    }

    public static String getCardId() {

        return mCardId;
    }


    /**
     * Never removes the root, so a path keeps at least one entry once started.
     */
    public static void removeLastPath() {
        if (pathList.size() > 1) {
            Log.i(TAG, "AlcPath.size()   ==  " + pathList.size() + "        removeLast    ==  " + pathList.get(pathList.size() - 1));
            pathList.remove(pathList.size() - 1);
        }
    }

    /**
     * 统计应用总使用时长
     */
    public static void reportStayTime() {
        // A value below 1 means nothing is pending; each report sets it to -1, so there is one
        // report per load.
        if (AppBootstrap.lastLoadTime < 1) {
            return;
        }
        //精确到秒
        int secondsCurrent = (int) (System.currentTimeMillis() - AppBootstrap.lastLoadTime) / 1000;
        // Under 3 s is dropped and over an hour is capped at "60min". Otherwise adding 30 before
        // the integer division rounds to the nearest minute: 89 s gives 119 / 60 = 1, "1min", and
        // 90 s gives 120 / 60 = 2, "2min".
        if (secondsCurrent < 3) {
            return;
        }
        if (secondsCurrent > 3600) {
            MxStatisticsAgent.onEvent("TM_Total_Staytime_BLY", "Duration", "60min");
            AppBootstrap.lastLoadTime = -1;
            return;
        }
        //转化为分钟
        secondsCurrent += 30;
        MxStatisticsAgent.onEvent("TM_Total_Staytime_BLY", "Duration", String.valueOf(secondsCurrent / 60) + "min");
        AppBootstrap.lastLoadTime = -1;
    }

    /**
     * Fires only while the path holds just the root; the tags root sends nothing.
     */
    public static void reportPathLoad() {
        if (pathList.size() != 1) {
            return;
        }
        if (pathList.get(0).equals("/home/feed/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Feed_Load_ZQW");
        } else if (pathList.get(0).equals("/home/discover/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Discover_Load_ZQW");
        } else if (pathList.get(0).equals("/home/tags/")) {
        } else if (pathList.get(0).equals("/home/newest/")) {
            MxStatisticsAgent.onEvent("TM_Channel_List_Load_ZQW");
        }
    }

    //直接点击tab
    public static void reportFreshFeed() {
        // Only a path holding just the root passes, and only the feed root sends an event.
        if (pathList.isEmpty()) {
            return;
        }
        if (pathList.size() > 1) {
            return;
        }
        if (pathList.get(0).equals("/home/feed/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Feed_Fresh_ZQW");
        } else if (pathList.get(0).equals("/home/tags/")) {

        }
    }

    /**
     * Counts only the first click from a root, when the path holds exactly two entries. An
     * unrecognised second entry sends an empty way. The newest and tags roots both send the List
     * click event, and search roots report their channel instead of way.
     */
    public static void reportClick(String title) {

        if (pathList.size() != 2) {
            return;
        }
        String way = "";

        if (pathList.get(1).equals("/channel/h5/")) {
            way = "h5";
        } else if (pathList.get(1).equals("/userHome/theme/")) {
            way = "userTM";
        } else if (pathList.get(1).equals("/theme/detail")) {
            way = "detail";
        } else if (pathList.get(1).equals("/channel/gridList/") || pathList.get(1).equals("/channel/cardList/")) {
            way = "special";
        }

        if (pathList.get(0).equals("/home/feed/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Feed_Click_ZQW", "way", way);

        } else if (pathList.get(0).equals("/home/discover/")) {
            //专题展开
            if ("special".equals(way)) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("way", way);
                map.put("title", title);
                MxStatisticsAgent.onEvent("TM_Channel_Discover_Click_ZQW", map);
            } else {
                MxStatisticsAgent.onEvent("TM_Channel_Discover_Click_ZQW", "way", way);
            }

        } else if (pathList.get(0).equals("/home/newest/")) {
            MxStatisticsAgent.onEvent("TM_Channel_List_Click_ZQW", "way", way);
        } else if (pathList.get(0).equals("/home/tags/")) {
            MxStatisticsAgent.onEvent("TM_Channel_List_Click_ZQW", "way", way);
        } else if (pathList.get(0).equals("/search/quality/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Search_ClickResult_XDX", "channel", "complex");
        } else if (pathList.get(0).equals("/search/downnum/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Search_ClickResult_XDX", "channel", "download");
        } else if (pathList.get(0).equals("/search/ctime/")) {
            MxStatisticsAgent.onEvent("TM_Channel_Search_ClickResult_XDX", "channel", "time");
        }
    }

}
