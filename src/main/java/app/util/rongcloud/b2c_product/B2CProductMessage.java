/*
 * Carries a shared product card as a custom RongCloud chat message. obtain builds it from a
 * ProductInfo, taking the first image and reading its width and height from the sw and sh
 * parameters of that image url. encode writes the seven fields as UTF-8 JSON, and the byte-array
 * constructor reads them back. writeToParcel and the Parcel constructor copy the same fields in
 * one fixed order, and B2CProductProvider renders the result.
 */
package app.util.rongcloud.b2c_product;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.model2.b2c.ProductDetail;
import app.util.UrlUtils;
import app.util.CollectionUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "App:BHB2CProductMsg", flag = 3)
public class B2CProductMessage extends MessageContent {
	private int productId;
	private String productName;
	private String productImg;
	private int productImgWidth;
	private int productImgHeight;
	private String sellingPrice;// 基本售价
	private String vipSellingPrice;//vip售价

	public String getSimpleText() {
		return "[商品分享]";
	}

	public B2CProductMessage() {
	}

	public static B2CProductMessage obtain(ProductDetail.ProductInfo chatProductBean) {
		B2CProductMessage contact = new B2CProductMessage();
		contact.productId = chatProductBean.id;
		// With no images, productImg stays null and both sizes stay 0.
		if (!CollectionUtils.isEmpty(chatProductBean.prodImgs)) {
			contact.productImg = chatProductBean.prodImgs.get(0).url;
			try {
				// Width and height come from the map that UrlUtils.parseQueryParams returns for
				// the url; with sw=750 and sh=500 they become 750 and 500.
				Map<String, String> params = UrlUtils.parseQueryParams(contact.productImg);
		    	contact.productImgWidth = Integer.parseInt(params.get("sw"));
		    	contact.productImgHeight = Integer.parseInt(params.get("sh"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		contact.productName = chatProductBean.prodName;
		contact.sellingPrice = chatProductBean.sellingPrice;
		contact.vipSellingPrice = chatProductBean.vipSellingPrice;
		return contact;
	}

	@Override
	public byte[] encode() {
		// Unset sizes are written as 0, while a null productName or price drops its key, so the
		// decoder stops at that field.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("productId", productId);
			jsonObj.put("productName", productName);
			jsonObj.put("productImg", productImg);
			jsonObj.put("productImgWidth", productImgWidth);
			jsonObj.put("productImgHeight", productImgHeight);
			jsonObj.put("sellingPrice", sellingPrice);
			jsonObj.put("vipSellingPrice", vipSellingPrice);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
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
	public B2CProductMessage(byte[] data) {
		if (data == null) {
			return;
		}
		// A missing productImg is read as null; otherwise reading stops at the first missing or
		// mistyped key, and that field and the later ones keep their defaults.
		try {
			String jsonStr = new String(data, "utf-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			productId = jsonObject.getInt("productId");
			productName = jsonObject.getString("productName");
			productImg = jsonObject.optString("productImg", null);
			productImgWidth = jsonObject.getInt("productImgWidth");
			productImgHeight = jsonObject.getInt("productImgHeight");
			sellingPrice = jsonObject.getString("sellingPrice");
			vipSellingPrice = jsonObject.getString("vipSellingPrice");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getProductId() {
		return productId;
	}

	public String getProductImg() {
		return productImg;
	}

	public int getProductImgHeight() {
		return productImgHeight;
	}

	public int getProductImgWidth() {
		return productImgWidth;
	}

	public String getProductName() {
		return productName;
	}

	public String getSellingPrice() {
		return sellingPrice;
	}

	public String getVipSellingPrice() {
		return vipSellingPrice;
	}

	public static final Parcelable.Creator<B2CProductMessage> CREATOR = new Parcelable.Creator<B2CProductMessage>() {

		@Override
		public B2CProductMessage createFromParcel(Parcel source) {
			return new B2CProductMessage(source);
		}

		@Override
		public B2CProductMessage[] newArray(int size) {
			return new B2CProductMessage[size];
		}
	};

	/**
	 * 给消息进行序列化
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must mirror the Parcel constructor's read order, including the two ints
		// between the image url and the prices.
		dest.writeInt(productId);
		dest.writeString(productName);
		dest.writeString(productImg);
		dest.writeInt(productImgWidth);
		dest.writeInt(productImgHeight);
		dest.writeString(sellingPrice);
		dest.writeString(vipSellingPrice);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
	 */
	public B2CProductMessage(Parcel in) {
		productId = in.readInt();
		productName= in.readString();
		productImg= in.readString();
		productImgWidth= in.readInt();
		productImgHeight= in.readInt();
		sellingPrice= in.readString();
		vipSellingPrice= in.readString();
	}
}
