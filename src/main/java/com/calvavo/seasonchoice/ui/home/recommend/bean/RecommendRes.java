/*
 * Models a response split into sections, where Gson binds each numeric-coded JSON key to one field
 * through @SerializedName. Renaming a Java field therefore leaves parsing unchanged, but editing
 * an annotation string changes which key is read. Eight keys carry lists of nested bean types, and
 * five keys ending in "-picture" carry single strings. The picture strings start as empty strings,
 * so a missing key leaves "" while a missing list stays null, and callers must null-check the
 * lists. The nested beans hold only string fields with accessors and no logic.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendRes {

    /**
     * Key "0101" maps to bannerData; like every list field here, it is null rather than empty when
     * the response omits its key.
     */
    @SerializedName("0101")
    private List<BannerBean> bannerData;
    /**
     * Initialized to "" so that, when Gson builds the object through the implicit no-arg
     * constructor and "0104-picture" is absent, the field reads as an empty string instead of
     * null; an explicit JSON null in the response still overwrites it with null.
     */
    @SerializedName("0104-picture")
    public String picture_0104 = "";
    @SerializedName("0105-picture")
    public String picture_0105 = "";
    @SerializedName("0102-picture")
    public String picture_0102 = "";
    @SerializedName("0103-picture")
    public String picture_0103 = "";

    /**
     * The 0108 picture string and the 0108 list below it are bound independently, so either one
     * can arrive without the other.
     */
    @SerializedName("0108-picture")
    public String picture_0108 = "";
    @SerializedName("0108")
    private List<SpecialOfferBean> specialOfferData;

    public List<SpecialOfferBean> getSpecialOfferData() {
        return specialOfferData;
    }

    public void setSpecialOfferData(List<SpecialOfferBean> specialOfferData) {
        this.specialOfferData = specialOfferData;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller show through this response.
     */
    public List<BannerBean> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<BannerBean> bannerData) {
        this.bannerData = bannerData;
    }



    /**
     * This list is declared away from its picture field above; field order in the class has no
     * effect on which key Gson reads.
     */
    @SerializedName("0103")
    private List<PromotionBean> promotionData;

    public List<PromotionBean> getPromotionData() {
        return promotionData;
    }

    public void setPromotionData(List<PromotionBean> promotionData) {
        this.promotionData = promotionData;
    }

    @SerializedName("0102")
    private List<HotBean> hotData;

    public List<HotBean> getHotData() {
        return hotData;
    }

    public void setHotData(List<HotBean> hotData) {
        this.hotData = hotData;
    }
    @SerializedName("0104")
    private List<NewerBean> newerData;

    public List<NewerBean> getNewerData() {
        return newerData;
    }

    public void setNewerData(List<NewerBean> newerData) {
        this.newerData = newerData;
    }
    @SerializedName("0105")
    private List<RecommendBean> recommendData;

    public List<RecommendBean> getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(List<RecommendBean> recommendData) {
        this.recommendData = recommendData;
    }

    /**
     * 0106 and 0107 have no "-picture" companion field, unlike 0102 through 0105 and 0108.
     */
    @SerializedName("0106")
    private List<SubjectBean> subjectData;

    public List<SubjectBean> getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(List<SubjectBean> subjectData) {
        this.subjectData = subjectData;
    }

    /**
     * The capitalized field name has no effect on parsing, because the annotation fixes the key to
     * "0107"; the accessors follow the same capitalization.
     */
    @SerializedName("0107")
    private List<AbroadBean> AbroadData;

    public List<AbroadBean> getAbroadData() {
        return AbroadData;
    }

    public void setAbroadData(List<AbroadBean> AbroadData) {
        this.AbroadData = AbroadData;
    }

    public static class AbroadBean {

        private String gbCode;
        private String gbName;
        private String regionCode;
        private String regionName;
        private String describe;
        private String iPrice;
        private String tag;
        /**
         * total, sold and count arrive as strings, so a caller comparing sold with total must
         * parse both first: as text, "9" ranks above "10".
         */
        private String total;
        private String sold;
        private String count;
        private String cPicture;
        private String iPriority;

        public String getGbCode() {
            return gbCode;
        }

        public void setGbCode(String gbCode) {
            this.gbCode = gbCode;
        }

        public String getGbName() {
            return gbName;
        }

        public void setGbName(String gbName) {
            this.gbName = gbName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIPrice() {
            return iPrice;
        }

        public void setIPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSold() {
            return sold;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCPicture() {
            return cPicture;
        }

        public void setCPicture(String cPicture) {
            this.cPicture = cPicture;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * Four string fields, including the upper-case ACID, which Gson looks up exactly as written.
     */
    public static class SubjectBean {

        private String ACID;
        private String cCover;
        private String cTitle;
        /**
         * iPriority is a string in every bean in this class, and nothing here sorts by it; a
         * caller that orders items must compare it numerically, since as text "10" sorts before
         * "9".
         */
        private String iPriority;

        public String getACID() {
            return ACID;
        }

        public void setACID(String ACID) {
            this.ACID = ACID;
        }

        public String getCCover() {
            return cCover;
        }

        public void setCCover(String cCover) {
            this.cCover = cCover;
        }

        public String getCTitle() {
            return cTitle;
        }

        public void setCTitle(String cTitle) {
            this.cTitle = cTitle;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * Unlike NewerBean, HotBean and PromotionBean, this bean keeps iUnitPrice private behind
     * getiUnitPrice and setiUnitPrice; its other accessors use the capital-letter style.
     */
    public static class RecommendBean {

        private String cInvCode;
        private String cInvName;
        private String iPriority;
        private String cThumPicture;
        private String iUnitPrice;

        public String getiUnitPrice() {
            return iUnitPrice;
        }

        public void setiUnitPrice(String iUnitPrice) {
            this.iUnitPrice = iUnitPrice;
        }

        public String getCInvCode() {
            return cInvCode;
        }

        public void setCInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getCInvName() {
            return cInvName;
        }

        public void setCInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public void setCThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * Adds iMarketPrice and iPrice to the RecommendBean fields, and exposes iUnitPrice only as a
     * public field with no accessors.
     */
    public static class NewerBean {

        private String cInvCode;
        private String cInvName;
        private String iMarketPrice;
        private String iPrice;
        private String iPriority;
        private String cThumPicture;
        public String iUnitPrice;

        public String getCInvCode() {
            return cInvCode;
        }

        public void setCInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getCInvName() {
            return cInvName;
        }

        public void setCInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getIMarketPrice() {
            return iMarketPrice;
        }

        public void setIMarketPrice(String iMarketPrice) {
            this.iMarketPrice = iMarketPrice;
        }

        public String getIPrice() {
            return iPrice;
        }

        public void setIPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public void setCThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * The accessors use a lowercase prefix letter, as in getcInvCode and getiPrice. Gson fills
     * fields by reflection, so these names matter only to Java callers, who must use this spelling
     * for this class. It is the only bean in this class with iSoldSum.
     */
    public static class HotBean {

        private String cInvCode;
        private String cInvName;
        private String iMarketPrice;
        private String iPrice;
        private String cThumPicture;
        private String iSoldSum;
        private String iPriority;
        public String iUnitPrice;
        public String getcInvCode() {
            return cInvCode;
        }

        public void setcInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getcInvName() {
            return cInvName;
        }

        public void setcInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getiMarketPrice() {
            return iMarketPrice;
        }

        public void setiMarketPrice(String iMarketPrice) {
            this.iMarketPrice = iMarketPrice;
        }

        public String getiPrice() {
            return iPrice;
        }

        public void setiPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getcThumPicture() {
            return cThumPicture;
        }

        public void setcThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getiSoldSum() {
            return iSoldSum;
        }

        public void setiSoldSum(String iSoldSum) {
            this.iSoldSum = iSoldSum;
        }

        public String getiPriority() {
            return iPriority;
        }

        public void setiPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * The only bean in this class with cTag. Its accessors use capital letters, unlike HotBean's,
     * so code moving between the two must switch names.
     */
    public static class PromotionBean {

        private String cInvCode;
        private String cInvName;
        private String iMarketPrice;
        private String iPrice;
        private String cThumPicture;
        private String cTag;
        private String iPriority;
        public String iUnitPrice;

        public String getCInvCode() {
            return cInvCode;
        }

        public void setCInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getCInvName() {
            return cInvName;
        }

        public void setCInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getIMarketPrice() {
            return iMarketPrice;
        }

        public void setIMarketPrice(String iMarketPrice) {
            this.iMarketPrice = iMarketPrice;
        }

        public String getIPrice() {
            return iPrice;
        }

        public void setIPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public void setCThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getCTag() {
            return cTag;
        }

        public void setCTag(String cTag) {
            this.cTag = cTag;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * Picture and URL are capitalized and unannotated, so under Gson's default policy they bind
     * only to keys spelled exactly "Picture" and "URL".
     */
    public static class BannerBean {

        private String Picture;
        private String iPriority;
        private String URL;

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getIPriority() {
            return iPriority;
        }

        public void setIPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }

    /**
     * Has the same field set as NewerBean, but keeps iUnitPrice private behind accessors and uses
     * HotBean's lowercase accessor style.
     */
    public static class SpecialOfferBean {

        private String cInvCode;
        private String cInvName;
        private String iMarketPrice;
        private String iPrice;
        private String iUnitPrice;
        private String cThumPicture;
        private String iPriority;

        public String getcInvCode() {
            return cInvCode;
        }

        public void setcInvCode(String cInvCode) {
            this.cInvCode = cInvCode;
        }

        public String getcInvName() {
            return cInvName;
        }

        public void setcInvName(String cInvName) {
            this.cInvName = cInvName;
        }

        public String getiMarketPrice() {
            return iMarketPrice;
        }

        public void setiMarketPrice(String iMarketPrice) {
            this.iMarketPrice = iMarketPrice;
        }

        public String getiPrice() {
            return iPrice;
        }

        public void setiPrice(String iPrice) {
            this.iPrice = iPrice;
        }

        public String getiUnitPrice() {
            return iUnitPrice;
        }

        public void setiUnitPrice(String iUnitPrice) {
            this.iUnitPrice = iUnitPrice;
        }

        public String getcThumPicture() {
            return cThumPicture;
        }

        public void setcThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public String getiPriority() {
            return iPriority;
        }

        public void setiPriority(String iPriority) {
            this.iPriority = iPriority;
        }
    }
}
