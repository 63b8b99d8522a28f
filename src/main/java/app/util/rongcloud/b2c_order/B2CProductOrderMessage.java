/*
 * Carries a product-order inquiry as a custom RongCloud chat message. obtain fills it from a
 * ChatOrderBean plus the current user's id, encode turns it into UTF-8 JSON for sending, and the
 * byte-array constructor rebuilds it from received JSON. The Parcel constructor and writeToParcel
 * move the same nine fields across process boundaries and must keep one field order.
 * B2CProductOrderProvider renders it and uses userId to tell the sender's side from the other
 * party.
 */
package app.util.rongcloud.b2c_order;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.model2.b2c.ChatOrderBean;
import app.util.UserProfileManager;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name under which this content is registered and matched when incoming
 * messages are decoded.
 */
@MessageTag(value = "App:BHB2CProductOrderMsg", flag = 3)
public class B2CProductOrderMessage extends MessageContent {
	private int productId;
	private String productName;
	private String productImg;
	private String orderNo;
	private String orderNumber;
	private String orderTotalPrice;
	private String orderTime;
	private String userId;
	private int orderId;

	/**
	 * Fixed label that the provider returns as the conversation summary, whatever the order fields
	 * hold.
	 */
	public String getSimpleText() {
		return "[订单咨询]";
	}

	public B2CProductOrderMessage() {
	}

	public static B2CProductOrderMessage obtain(ChatOrderBean chatProductBean) {
		B2CProductOrderMessage contact = new B2CProductOrderMessage();
		contact.productId = Integer.valueOf(chatProductBean.getId());
		contact.productName = chatProductBean.getShoppingName();
		contact.productImg = chatProductBean.getShoppingPic();
		contact.orderNo = chatProductBean.getOrderNo();
		contact.orderTotalPrice = chatProductBean.getOrderShoppingPrice();
		contact.orderNumber = chatProductBean.getOrderShoppingNumber();
		contact.orderTime = chatProductBean.getOrderTime();
		// userId records the sender and is taken from the current session rather than from the
		// bean; the provider compares it with the viewer's id to choose the title and the detail
		// screen.
		contact.userId = UserProfileManager.getUserId();
		contact.orderId = chatProductBean.getOrderId();
		return contact;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		// Keys are matched by name on decode, so their order here need not follow the field order;
		// JSONObject.put with a null string drops that key, and the decoder then reads it back as
		// null.
		try {
			jsonObj.put("productId", productId);
			jsonObj.put("productName", productName);
			jsonObj.put("productImg", productImg);
			jsonObj.put("orderNumber", orderNumber);
			jsonObj.put("orderTotalPrice", orderTotalPrice);
			jsonObj.put("orderTime", orderTime);
			jsonObj.put("orderNo", orderNo);
			jsonObj.put("userId", userId);
			jsonObj.put("orderId", orderId);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		// A JSONException above is only logged, and whatever keys were added before it are still
		// encoded; null is returned only if UTF-8 is unavailable.
		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 构造方法
	 */
	public B2CProductOrderMessage(byte[] data) {
		if (data == null) {
			return;
		}
		// Fields are read in order and a missing or mistyped int key throws; earlier fields
		// stay set, that one and later ones keep defaults. A string sent as null has no key
		// and reads back as null without affecting the other fields.
		try {
			String jsonStr = new String(data, "utf-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			productId = jsonObject.getInt("productId");
			productName = jsonObject.optString("productName", null);
			productImg = jsonObject.optString("productImg", null);
			orderNumber = jsonObject.optString("orderNumber", null);
			orderTotalPrice = jsonObject.optString("orderTotalPrice", null);
			orderTime = jsonObject.optString("orderTime", null);
			orderNo = jsonObject.optString("orderNo", null);
			userId = jsonObject.optString("userId", null);
			orderId = jsonObject.getInt("orderId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderTotalPrice() {
		return orderTotalPrice;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductImg() {
		return productImg;
	}

	public String getProductName() {
		return productName;
	}

	public String getUserId() {
		return userId;
	}

	public static final Parcelable.Creator<B2CProductOrderMessage> CREATOR = new Parcelable.Creator<B2CProductOrderMessage>() {

		@Override
		public B2CProductOrderMessage createFromParcel(Parcel source) {
			return new B2CProductOrderMessage(source);
		}

		@Override
		public B2CProductOrderMessage[] newArray(int size) {
			return new B2CProductOrderMessage[size];
		}
	};

	/**
	 * 给消息进行序列化
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor exactly: a Parcel
		// has no keys, so swapping two strings here would silently swap them on read.
		dest.writeInt(productId);
		dest.writeString(productName);
		dest.writeString(productImg);
		dest.writeString(orderNumber);
		dest.writeString(orderTotalPrice);
		dest.writeString(orderTime);
		dest.writeString(orderNo);
		dest.writeString(userId);
		dest.writeInt(orderId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
	 */
	public B2CProductOrderMessage(Parcel in) {
		productId = in.readInt();
		productName= in.readString();
		productImg= in.readString();
		orderNumber= in.readString();
		orderTotalPrice= in.readString();
		orderTime= in.readString();
		orderNo= in.readString();
		userId= in.readString();
		orderId= in.readInt();
	}
}
