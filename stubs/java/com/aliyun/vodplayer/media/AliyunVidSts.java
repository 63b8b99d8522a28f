// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVidSts): a cloud video id with STS
// credentials.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String acId;
    private String akSecret;
    private String securityToken;
    private String quality;
    private String vid;

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSecret) {
        this.akSecret = akSecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}
