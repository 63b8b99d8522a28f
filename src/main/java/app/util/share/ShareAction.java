/*
 * Pairs a share Platform with the label and drawable resource a share sheet shows for it.
 * getDefaultActions supplies the WeChat and QQ entries. ShareHelper inserts or appends further
 * actions, such as FORWARD, DELETE or DOWNLOAD, for particular sheets.
 */
package app.util.share;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private Platform platform;
    private int icon;
    private String title;

    /**
     * WE_CHAT, WE_TIMELINE, QQ_ZONE, QQ_CHAT and FENBEREL are sent by ShareHelper itself. The other
     * values are passed to the listener given to sharePlatformWithCallback.
     */
    public enum Platform {
        WE_CHAT,//微信好友
        WE_TIMELINE,//微信朋友圈
        QQ_ZONE,//QQ空间
        QQ_CHAT,//QQ好友

        DOWNLOAD,//下载图片
        FORWARD,//转发

        DELETE,//删除
        FENBEREL,
        BAOHONGVIDEO;

    }

    public ShareAction(Platform platform, String title, int icon) {
        this.platform = platform;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Builds a new array on every call, in the fixed order WeChat friend, Moments, Qzone, QQ
     * friend. Because the array is new, a caller can reorder or change it without affecting other
     * callers.
     */
    public static ShareAction[] getDefaultActions() {
        List<ShareAction> list = new ArrayList<>();
        list.add(new ShareAction(Platform.WE_CHAT, "微信好友", R.mipmap.share_wx_friends));
        list.add(new ShareAction(Platform.WE_TIMELINE, "朋友圈", R.mipmap.share_wx_moments));
        list.add(new ShareAction(Platform.QQ_ZONE, "QQ空间", R.mipmap.share_qq_moments));
        list.add(new ShareAction(Platform.QQ_CHAT, "QQ好友", R.mipmap.share_qq_friends));

        return list.toArray(new ShareAction[0]);
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Platform getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "ShareAction{" +
                "type=" + platform +
                ", title='" + title + '\'' +
                ", icon=" + icon +
                '}';
    }
}
