/*
 * Pairs a Share payload with a ShareAction. The two-argument constructor copies the action's title
 * and icon resource id into its own fields, while the no-argument constructor leaves everything
 * null or 0 for the setters to fill.
 */
package app.model2;

import app.util.share.ShareAction;

public class ShareDataModel {
    //资源ID
    private int resId;
    //平台图标
    private String icon;
    //名字
    private String title;

    //分享内容
    private Share share;

    //分享动作
    private ShareAction shareAction;

    public String getIcon() {
        return icon;
    }

    public int getResId() {
        return resId;
    }

    public Share getShare() {
        return share;
    }

    public ShareAction getShareAction() {
        return shareAction;
    }

    /**
     * Requires shareAction to be set; after the no-argument constructor with no setShareAction
     * call, this throws NullPointerException.
     */
    public ShareAction.Platform getShareType() {
        return shareAction.getPlatform();
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setShareAction(ShareAction shareAction) {
        this.shareAction = shareAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title and resId are copied only here, so a later setShareAction does not refresh them.
     */
    public ShareDataModel(Share share, ShareAction shareAction){
        this.title = shareAction.getTitle();
        this.resId= shareAction.getIcon();
        this.share = share;
        this.shareAction = shareAction;
    }

    public ShareDataModel(){};
}
