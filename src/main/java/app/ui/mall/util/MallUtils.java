/*
 * Static helpers for mall screens: scroll a list so an item moves toward the middle, read a picked
 * contact's name and phone, split a list into fixed-size chunks, and open the dialer with a
 * number.
 */
package app.ui.mall.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MallUtils {

    /**
     * 使列表滚到中心位置
     */
    public static void scrollToCenter(RecyclerView recyclerView,int position){
        //第一个可见的item
        int firstPosition=((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        //最后一个可见的item
        int lastPosition=((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        //中间item位置
        int middlePosition=(firstPosition+lastPosition)/2;
        //和中间item的差距
        int pos=position-middlePosition<0?middlePosition-position:position-middlePosition;
        // The layout manager must be a LinearLayoutManager because of the casts. Here pos is the
        // distance from the middle visible item. For example, with 10..20 visible, middle 15 and
        // target 18, pos is 3. If the distance reaches the attached child count, the list jumps
        // with scrollToPosition. Otherwise it scrolls by the top of the child at index pos.
        if(pos>=recyclerView.getChildCount()){
            recyclerView.scrollToPosition(position);
        }else{
            if(position<middlePosition){
                // For a target above the middle the offset is negated, so the list scrolls upward.
                recyclerView.scrollBy(0,-recyclerView.getChildAt(pos).getTop());
            }else{
                recyclerView.scrollBy(0,recyclerView.getChildAt(pos).getTop());
            }
        }

    }

    /**
     * 返回联系人和电话
     */
    public static String[] readContact(Uri data, Context context) {
        // Returns {name, phone}. The phone stays null when the contact has no phone rows, and the
        // whole result is null when the first query yields no cursor.
        String[] contact=new String[2];
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(data, null, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked data is read. Its _ID column is used as the contact
            // id for the phone lookup.
            cursor.moveToFirst();
            String  nameSelect = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            String name = cursor.getString(cursor.getColumnIndex(nameSelect));
            contact[0]=name;
            //联系人ID
            String contactID =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are filtered by contact id, and the first row's number is taken.
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactID}, null);

            if (phones != null) {
                if (phones.moveToFirst()) {
                    String phoneSelect = ContactsContract.CommonDataKinds.Phone.NUMBER;
                    contact[1]=phones.getString(phones.getColumnIndex(phoneSelect));
                }
                phones.close();
            }
            cursor.close();
            return contact;
        }else{
            return null;
        }
    }


    /*
    * 将列表按指定大小分割
    * */
    public static <T> List<List<T>> partition(List<T> data,int subSize){
        // Returns null, not an empty list, for null or empty data or a non-positive size.
        if(data==null||data.size()==0||subSize<=0){
            return null;
        }
        int page;
        List<List<T>> result=new ArrayList<>();
        List<T> subList;

        int count=data.size();

        // The page count is data size divided by subSize, rounded up. For example, 7 items with
        // size 3 give 3 pages: [0..2], [3..5] and [6], so the last chunk can be shorter.
        if(data.size()%subSize==0){
            page=data.size()/subSize;
        }else{
            page=data.size()/subSize+1;
        }

        for (int i = 0; i < page; i++) {
            subList=new ArrayList<>();
            for (int j = i*subSize; j < (i+1)*subSize; j++) {
                if(j<count){
                    subList.add(data.get(j));
                }
            }
            result.add(subList);
        }
        Log.i("shinemao","result"+result.size());
        return result;
    }

    public static void dialPhone(Context activity,String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri telUri = Uri.parse("tel:"+phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(telUri);
        activity.startActivity(intent);
    }

}
