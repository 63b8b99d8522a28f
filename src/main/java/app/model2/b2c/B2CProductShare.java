/*
 * Gson-mapped product share data, which getShareWithWXMiniProgram turns into a mini-program share.
 */
package app.model2.b2c;

import app.util.share.MiniProgramShare;

import com.google.gson.annotations.SerializedName;

public class B2CProductShare {
	@SerializedName("appId") public String appId;
	@SerializedName("content") public String content;
	@SerializedName("title") public String title;
	@SerializedName("img") public String img;
	@SerializedName("path") public String path;
	@SerializedName("webpageUrl") public String webpageUrl;
	@SerializedName("targetType") public int targetType;

	/**
	 * Maps appId to userName and targetType to miniProgramType, and always sets withShareTicket.
	 * content fills both title and content, so the title field is not read here.
	 */
	public MiniProgramShare getShareWithWXMiniProgram() {
		MiniProgramShare ret = new MiniProgramShare();
		ret.userName = this.appId;
		ret.path = this.path;
		ret.webpageUrl = this.webpageUrl;
		ret.miniProgramType = targetType;
		ret.withShareTicket = true;
		ret.content = ret.title = this.content;
		ret.ico = this.img;
		return ret;
	}
}
