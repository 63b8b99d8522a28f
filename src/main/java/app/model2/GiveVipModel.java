/*
 * Plain holder for four string values that are read and written through matching getters and
 * setters. Nothing is parsed, so numeric-looking fields such as the price keep whatever text they
 * were given.
 */
package app.model2;

public class GiveVipModel {

    /**
     * Every field starts null until its setter runs.
     */
    private String album_size;

    private String mall_profit;

    private String vip_price;

    private String vip_time;

    public String getAlbum_size(){
        return album_size;
    }

    public void setAlbum_size(String album_size){
        this.album_size=album_size;
    }

    public String getMall_profit(){
        return mall_profit;
    }

    public void setMall_profit(String mall_profit){
        this.mall_profit=mall_profit;
    }

    public String getVip_price(){
        return vip_price;
    }

    public void setVip_price(String vip_price){
        this.vip_price=vip_price;
    }

    public String getVip_time(){
        return vip_time;
    }

    public void setVip_time(String vip_time){
        this.vip_time=vip_time;
    }
}
