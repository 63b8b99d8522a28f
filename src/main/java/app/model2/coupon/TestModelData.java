/*
 * Builds a list of ten PublicCouponModel objects with ids 0 through 9 and no other fields set, as
 * sample data.
 */
package app.model2.coupon;

import java.util.ArrayList;
import java.util.List;

public class TestModelData {

    public static  List<PublicCouponModel>  getCoupon(){
        List<PublicCouponModel>  list = new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            PublicCouponModel model = new PublicCouponModel();
            model.setId(i);
            list.add(model);
        }
        return list;
    }

}
