/*
 * Carries a shared image or video as a custom RongCloud chat message, converting thirteen fields
 * to and from UTF-8 JSON for sending and storage, and to and from a Parcel for passing between
 * Android components. The JSON keys match the field names, and the byte-array constructor reads
 * the same keys that encode writes. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them. shareType selects the kind of content: the provider treats 1 as an
 * image and 2 as a video, and getShareTypeMessages gives the matching list label.
 */
package app.util.rongcloud.shareMessage;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  融云消息文本
 */
@MessageTag(value = "App:ShareMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareMessage extends MessageContent {

	private String shareOriginalUrl;
	private String shareThumbnailUrl;
	private String shareOriginalPixel;
	private String shareVideoUrl;
	private String shareVideoTime;
	private String shareVideoCover;
	private String shareLinkUrl;
	private String shareTitle;
	/**
	 * Display label for the content kind, stored and sent as given; setting shareType does not
	 * update it, so callers set it separately, for example from getShareTypeMessages.
	 */
	private String shareTypeMessage;
	/**
	 * Kind of content, where 1 is an image, 2 is a video and anything else is unknown; it stays 0
	 * when never set or when the key is absent from the JSON.
	 */
	private int shareType;
	private String shareContent;
	private String shareIcon;
	private String shareSmallIcon;


	/**
	 * Normalises a type code: 1 and 2 pass through unchanged, and every other value, for example 5
	 * or -1, becomes 0.
	 */
	public int getShareTypes(int types){
	    if (types==1){
	        return 1;
        }else if (types==2){
	        return 2;
        }else {
	    return 0;
        }
    }
    /**
     * Chooses the list label for a type code: 1 gives the image label, 2 the video label, and any
     * other value the unknown-message text.
     */
    public String getShareTypeMessages(int types){
	    if (types==1){
	        return "[图片]";
        }else if (types==2){
	        return "[视频]";
        }else {
	        return "未知消息";
        }
    }

	public String getShareTypeMessage() {
		return shareTypeMessage;
	}

	public void setShareTypeMessage(String shareTypeMesssage) {
		this.shareTypeMessage = shareTypeMesssage;
	}

	public String getShareSmallIcon() {
		return shareSmallIcon;
	}

	public void setShareSmallIcon(String shareSmallIcon) {
		this.shareSmallIcon = shareSmallIcon;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public String getShareOriginalUrl() {
		return shareOriginalUrl;
	}

	public void setShareOriginalUrl(String shareOriginalUrl) {
		this.shareOriginalUrl = shareOriginalUrl;
	}

	public String getShareThumbnailUrl() {
		return shareThumbnailUrl;
	}

	public void setShareThumbnailUrl(String shareThumbnailUrl) {
		this.shareThumbnailUrl = shareThumbnailUrl;
	}

	public String getShareOriginalPixel() {
		return shareOriginalPixel;
	}

	public void setShareOriginalPixel(String shareOriginalPixel) {
		this.shareOriginalPixel = shareOriginalPixel;
	}

	public String getShareVideoUrl() {
		return shareVideoUrl;
	}

	public void setShareVideoUrl(String shareVideoUrl) {
		this.shareVideoUrl = shareVideoUrl;
	}

	public String getShareVideoTime() {
		return shareVideoTime;
	}

	public void setShareVideoTime(String shareVideoTime) {
		this.shareVideoTime = shareVideoTime;
	}

	public String getShareVideoCover() {
		return shareVideoCover;
	}

	public void setShareVideoCover(String shareVideoCover) {
		this.shareVideoCover = shareVideoCover;
	}

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	/**
	 * 序列化
	 *
	 * @return 序列化内容
	 */
	@Override
	public byte[] encode() {
		// JSONObject.put with a null value drops the key, so any null field is missing from the
		// output; shareType is an int and is always written, as 0 if unset.
		JSONObject jsonObject = new JSONObject();
		// If a put fails, the catch only logs it and the keys already added are still encoded
		// below, so the result can be partial JSON.
		try {
			jsonObject.put("shareOriginalUrl", shareOriginalUrl);
			jsonObject.put("shareThumbnailUrl", shareThumbnailUrl);
			jsonObject.put("shareOriginalPixel", shareOriginalPixel);
			jsonObject.put("shareVideoUrl", shareVideoUrl);
			jsonObject.put("shareVideoTime", shareVideoTime);
			jsonObject.put("shareVideoCover", shareVideoCover);
			jsonObject.put("shareLinkUrl", shareLinkUrl);
			jsonObject.put("shareTitle", shareTitle);
			jsonObject.put("shareType", shareType);
			jsonObject.put("shareTypeMessage", shareTypeMessage);
			jsonObject.put("shareContent", shareContent);
			jsonObject.put("shareIcon", shareIcon);
			jsonObject.put("shareSmallIcon", shareSmallIcon);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			return jsonObject.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached only when UTF-8 is reported as unsupported.
		return null;
	}

	/**
	 * 给消息赋值。
	 */

	public ShareMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Each key is copied only when present, so fields missing from the JSON, including
			// those dropped as null by encode, stay null, and shareType stays 0.
			if (jsonObject.has("shareOriginalUrl"))
				setShareOriginalUrl(jsonObject.optString("shareOriginalUrl"));
			if (jsonObject.has("shareThumbnailUrl"))
				setShareThumbnailUrl(jsonObject.optString("shareThumbnailUrl"));
			if (jsonObject.has("shareOriginalPixel"))
				setShareOriginalPixel(jsonObject.optString("shareOriginalPixel"));
			if (jsonObject.has("shareVideoUrl"))
				setShareVideoUrl(jsonObject.optString("shareVideoUrl"));
			if (jsonObject.has("shareVideoTime"))
				setShareVideoTime(jsonObject.optString("shareVideoTime"));
			if (jsonObject.has("shareVideoCover"))
				setShareVideoCover(jsonObject.optString("shareVideoCover"));
			if (jsonObject.has("shareLinkUrl"))
				setShareLinkUrl(jsonObject.optString("shareLinkUrl"));
			if (jsonObject.has("shareTitle"))
				setShareTitle(jsonObject.optString("shareTitle"));
			// optInt also accepts a numeric string, so "2" yields 2; a non-numeric value yields 0.
			if (jsonObject.has("shareType"))
				setShareType(jsonObject.optInt("shareType"));
			if (jsonObject.has("shareTypeMessage"))
				setShareTypeMessage(jsonObject.optString("shareTypeMessage"));
			if (jsonObject.has("shareContent"))
				setShareContent(jsonObject.optString("shareContent"));
			if (jsonObject.has("shareIcon"))
				setShareIcon(jsonObject.optString("shareIcon"));
			if (jsonObject.has("shareSmallIcon"))
				setShareSmallIcon(jsonObject.optString("shareSmallIcon"));

		} catch (JSONException e) {
			// Malformed JSON fails in the JSONObject constructor before any field is set, so the
			// message stays empty.
			e.printStackTrace();
		}
	}

	/**
	 * Empty message for callers to fill through the setters before encode or writeToParcel.
	 */
	public ShareMessage() {

	}

	/**
	 * Reads in the same order as writeToParcel, with the int shareType ninth; changing the order
	 * in one method without the other shifts every later field.
	 */
	public ShareMessage(Parcel in) {

		shareOriginalUrl = in.readString();
		shareThumbnailUrl = in.readString();
		shareOriginalPixel = in.readString();
		shareVideoUrl = in.readString();
		shareVideoTime = in.readString();
		shareVideoCover = in.readString();
		shareLinkUrl = in.readString();
		shareTitle = in.readString();
		shareType = in.readInt();
		shareTypeMessage = in.readString();
		shareContent = in.readString();
		shareIcon = in.readString();
		shareSmallIcon = in.readString();

	}

	/**
	 * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
	 *
	 * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
	 */
	@Override
	public int describeContents() {

		// 0 because only strings and an int are written, with no file descriptors.
		return 0;
	}

	/**
	 * 将类的数据写入外部提供的 Parcel 中。
	 *
	 * @param dest  对象被写入的 Parcel。
	 * @param flags 对象如何被写入的附加标志。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shareOriginalUrl);
		dest.writeString(shareThumbnailUrl);
		dest.writeString(shareOriginalPixel);
		dest.writeString(shareVideoUrl);
		dest.writeString(shareVideoTime);
		dest.writeString(shareVideoCover);
		dest.writeString(shareLinkUrl);
		dest.writeString(shareTitle);
		dest.writeInt(shareType);
		dest.writeString(shareTypeMessage);
		dest.writeString(shareContent);
		dest.writeString(shareIcon);
		dest.writeString(shareSmallIcon);

	}

	/**
	 * Android uses this to rebuild messages from a Parcel through the Parcel constructor; newArray
	 * only allocates an array of null entries.
	 */
	public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {

		@Override
		public ShareMessage createFromParcel(Parcel source) {
			return new ShareMessage(source);
		}

		@Override
		public ShareMessage[] newArray(int size) {
			return new ShareMessage[size];
		}
	};


}
