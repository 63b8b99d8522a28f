/*
 * Describes a WeChat mini program share. Each call to getType copies the public fields into a new
 * WXMiniProgramObject, which ShareHelper.shareToWeChat uses as the message media.
 */
package app.util.share;

import app.model2.Share;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

public class MiniProgramShare extends Share {
    public int miniProgramType = 0;
    public boolean withShareTicket;
    public String path;
    public String userName;
    public String webpageUrl;

    public WXMiniProgramObject getType() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = miniProgramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.withShareTicket = withShareTicket;
        miniProgramObj.path = path;            //新建分享页面字段
        miniProgramObj.userName = userName; // 小程序原始id 必填
        miniProgramObj.webpageUrl = webpageUrl;
        return miniProgramObj;
    }

    @Override
    public boolean hasIco() {
        // Always true, so ShareHelper calls asyncLoadIco and sends to WeChat from its callback.
        return true;
    }
}
