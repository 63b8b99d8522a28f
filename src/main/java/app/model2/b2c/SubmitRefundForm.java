/*
 * Collects the fields of a refund request. The images field serializes under the JSON key imgs,
 * and setImages builds it from plain URL strings.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubmitRefundForm {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("prodStatus")
    public int prodStatus;
    @SerializedName("reason")
    public String reason;
    @SerializedName("userMoney")
    public float userMoney;
    @SerializedName("imgs")
    public List<ImageItem> images;
    @SerializedName("reasonDesc")
    public String reasonDesc;

    /**
     * Passing null clears images. Otherwise a new list gets one ImageItem per URL, in the same
     * order, so an empty list gives an empty images list.
     */
    public void setImages(List<String> urlList){
        if(urlList==null){
            this.images=null;
        }else{
            images=new ArrayList<>();
            for(String item:urlList){
                ImageItem imageItem=new ImageItem();
                imageItem.url=item;
                images.add(imageItem);
            }

        }
    }


}
