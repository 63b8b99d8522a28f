/*
 * Models the mall home page payload: icon entries, sort options, slider banners and two
 * recommendation blocks, one of products and one of shops. Each block is a plain bean whose
 * getters and setters store and return values unchanged, with all scalars kept as strings. Apart
 * from defaultX, the fields carry no annotation, so under Gson's default naming each maps from a
 * key equal to its own name, and renaming a field stops it being filled. The nested ShopInfoBean
 * and ProductInfoBean are separate types from same-named classes in other models.
 */
package app.model2.oto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallhomeModel {

    /**
     * Any of the five sections is null when its key is missing, so each getter's result needs a
     * check before use.
     */
    private List<IconsBean> icons;
    private List<SortTypesBean> sortTypes;
    private List<SlidersBean> sliders;
    /**
     * A single block, unlike icons, sortTypes and sliders, which are lists.
     */
    private RecommendProductBean recommendProduct;
    private RecommendShopBean recommendShop;

    public List<IconsBean> getIcons() {
        return icons;
    }

    public RecommendProductBean getRecommendProduct() {
        return recommendProduct;
    }

    public RecommendShopBean getRecommendShop() {
        return recommendShop;
    }

    public List<SlidersBean> getSliders() {
        return sliders;
    }

    public List<SortTypesBean> getSortTypes() {
        return sortTypes;
    }

    /**
     * Setters store the list reference given, so later changes to that list show through the
     * getters.
     */
    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    public void setRecommendProduct(RecommendProductBean recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setRecommendShop(RecommendShopBean recommendShop) {
        this.recommendShop = recommendShop;
    }

    public void setSliders(List<SlidersBean> sliders) {
        this.sliders = sliders;
    }

    public void setSortTypes(List<SortTypesBean> sortTypes) {
        this.sortTypes = sortTypes;
    }

    /**
     * One shortcut entry: a display name and image plus goType and urlParam strings, which this
     * class stores without interpreting.
     */
    public static class IconsBean {
        private String goType;
        private String imgUrl;
        private String name;
        /**
         * goType and urlParam are free-form strings, and no validation or enum limits their values
         * here.
         */
        private String urlParam;

        public String getGoType() {
            return goType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getUrlParam() {
            return urlParam;
        }

        public void setGoType(String goType) {
            this.goType = goType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrlParam(String urlParam) {
            this.urlParam = urlParam;
        }
    }

    /**
     * One sort option. The default flag is kept as a string, not a boolean, so callers compare its
     * text.
     */
    public static class SortTypesBean {

        private String id;
        private String name;
        /**
         * default is a Java keyword and cannot name a field, so the field is defaultX and this
         * annotation binds it to the JSON key default. Without the annotation Gson would look for
         * defaultX and leave the field null.
         */
        @SerializedName("default")
        private String defaultX;

        public String getDefaultX() {
            return defaultX;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The same goType, imgUrl and urlParam trio as IconsBean but with no name, so banners carry no
     * caption text.
     */
    public static class SlidersBean {

        private String goType;
        private String imgUrl;
        private String urlParam;

        public String getGoType() {
            return goType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrlParam() {
            return urlParam;
        }

        public void setGoType(String goType) {
            this.goType = goType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setUrlParam(String urlParam) {
            this.urlParam = urlParam;
        }
    }


    /**
     * A titled block of recommended products with a header image. productList keeps the JSON array
     * order and is null when the key is absent.
     */
    public static class RecommendProductBean {

        private String imgUrl;
        private String title;
        private List<ProductListBean> productList;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One recommended product, with original and selling prices as strings plus a nested
         * ShopInfoBean of id, logo and name.
         */
        public static class ProductListBean {

            private String id;
            private String name;
            private String originalPrice;
            private String prodImg;
            private String sellingPrice;
            /**
             * Null when the product entry carries no shopInfo key.
             */
            private ShopInfoBean shopInfo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getProdImg() {
                return prodImg;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setProdImg(String prodImg) {
                this.prodImg = prodImg;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }

            /**
             * Only id, logo and name. id is a String here, unlike the int id of MallOrder.ShopInfo
             * and the Integer id of MallStoreInfoModel.ShopInfoBean, so comparing ids across these
             * types needs conversion.
             */
            public static class ShopInfoBean {

                private String id;
                private String logo;
                private String name;

                public String getId() {
                    return id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

    /**
     * The shop counterpart of RecommendProductBean: the same imgUrl and title header, with
     * shopList in place of productList.
     */
    public static class RecommendShopBean {
        private String imgUrl;
        private String title;
        private List<ShopListBean> shopList;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One recommended shop. Fees, distance, time and minimum amount are all strings, so
         * sorting or comparing them numerically needs parsing first; as text, "10" sorts before
         * "9".
         */
        public static class ShopListBean {

            private String deliverTime;
            /**
             * deliveryFee and originDeliveryFee are two independent strings, and nothing here
             * relates one to the other.
             */
            private String deliveryFee;
            private String distance;
            private String id;
            private String logo;
            private String name;
            private String originDeliveryFee;
            /**
             * Holds one nested product per shop rather than a list, and is null when the key is
             * absent.
             */
            private ProductInfoBean productInfo;
            /**
             * Under Gson's default naming this field is filled only from a key spelled exactly
             * recomendReason.
             */
            private String recomendReason;
            private String shopMinDeliverMoney;

            public String getDeliverTime() {
                return deliverTime;
            }

            public String getDeliveryFee() {
                return deliveryFee;
            }

            public String getDistance() {
                return distance;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getOriginDeliveryFee() {
                return originDeliveryFee;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public String getRecomendReason() {
                return recomendReason;
            }

            public String getShopMinDeliverMoney() {
                return shopMinDeliverMoney;
            }

            public void setDeliverTime(String deliverTime) {
                this.deliverTime = deliverTime;
            }

            public void setDeliveryFee(String deliveryFee) {
                this.deliveryFee = deliveryFee;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginDeliveryFee(String originDeliveryFee) {
                this.originDeliveryFee = originDeliveryFee;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            public void setRecomendReason(String recomendReason) {
                this.recomendReason = recomendReason;
            }

            public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
                this.shopMinDeliverMoney = shopMinDeliverMoney;
            }

            /**
             * The same five fields as RecommendProductBean.ProductListBean with no shopInfo, since
             * the shop is the enclosing ShopListBean entry. The two classes share no supertype, so
             * one cannot be passed where the other is expected.
             */
            public static class ProductInfoBean {

                private String id;
                private String name;
                private String originalPrice;
                private String prodImg;
                private String sellingPrice;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getOriginalPrice() {
                    return originalPrice;
                }

                public String getProdImg() {
                    return prodImg;
                }

                public String getSellingPrice() {
                    return sellingPrice;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOriginalPrice(String originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public void setProdImg(String prodImg) {
                    this.prodImg = prodImg;
                }

                public void setSellingPrice(String sellingPrice) {
                    this.sellingPrice = sellingPrice;
                }
            }
        }
    }
}
