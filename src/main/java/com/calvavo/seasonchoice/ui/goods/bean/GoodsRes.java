package com.calvavo.seasonchoice.ui.goods.bean;

import java.util.List;

/**
 * Product detail payload. Prices, stock and sold totals are kept as text while package sizes are
 * ints, so any arithmetic needs parsing by the caller. Unset ints read 0 and unset lists read null
 * rather than empty.
 */
public class GoodsRes {

    private String cPDCode;
    private String cPDName;
    private String cPDCCode;
    private String cPDCName;
    private String cPDBrand;
    private String cPDUnit;
    private String cPDStd;
    private String cPDPackageStd;
    /**
     * Plain ints, so an absent dimension cannot be told apart from a real 0.
     */
    private int cPDPackageLength;
    private int cPDPackageWidth;
    private int cPDPackageHeight;
    private int cPDPackage;
    private String validity;
    private String cCountry;
    private String cCName;
    private String cDescription;
    /**
     * Price range values are stored exactly as received; nothing here parses them or checks that
     * min is not above max.
     */
    private String iMaxMarketPrice;
    private String iMinMarketPrice;
    private String iMaxPrice;
    private String iMinPrice;
    private String iMaxUnitPrice;
    private String iMinUnitPrice;
    private String iSumStock;
    private String iSumSold;
    /**
     * Unset lists stay null, not empty, so check before iterating.
     */
    private List<String> cAttrs;
    private List<String> Pictures;
    private List<String> lstDetail;
    /**
     * Nested lists of strings with no shape enforced here; inner lists may differ in length.
     */
    private List<List<String>> promotionList;
    /**
     * One entry per SKU; null when the payload carried none.
     */
    private List<SKUBean> SKU;

    /**
     * These accessors use a lowercase c, unlike the getCPD ones below, so callers must use this
     * exact spelling.
     */
    public int getcPDPackage() {
        return cPDPackage;
    }

    public void setcPDPackage(int cPDPackage) {
        this.cPDPackage = cPDPackage;
    }

    /**
     * Kept as a String rather than a boolean; the field itself is declared below its accessors.
     */
    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    private String collected;
    public String getCPDCode() {
        return cPDCode;
    }

    public void setCPDCode(String cPDCode) {
        this.cPDCode = cPDCode;
    }

    public String getCPDName() {
        return cPDName;
    }

    public void setCPDName(String cPDName) {
        this.cPDName = cPDName;
    }

    public String getCPDCCode() {
        return cPDCCode;
    }

    public void setCPDCCode(String cPDCCode) {
        this.cPDCCode = cPDCCode;
    }

    public String getCPDCName() {
        return cPDCName;
    }

    public void setCPDCName(String cPDCName) {
        this.cPDCName = cPDCName;
    }

    public String getCPDBrand() {
        return cPDBrand;
    }

    public void setCPDBrand(String cPDBrand) {
        this.cPDBrand = cPDBrand;
    }

    public String getCPDUnit() {
        return cPDUnit;
    }

    public void setCPDUnit(String cPDUnit) {
        this.cPDUnit = cPDUnit;
    }

    public String getCPDStd() {
        return cPDStd;
    }

    public void setCPDStd(String cPDStd) {
        this.cPDStd = cPDStd;
    }

    public String getCPDPackageStd() {
        return cPDPackageStd;
    }

    public void setCPDPackageStd(String cPDPackageStd) {
        this.cPDPackageStd = cPDPackageStd;
    }

    public int getCPDPackageLength() {
        return cPDPackageLength;
    }

    public void setCPDPackageLength(int cPDPackageLength) {
        this.cPDPackageLength = cPDPackageLength;
    }

    public int getCPDPackageWidth() {
        return cPDPackageWidth;
    }

    public void setCPDPackageWidth(int cPDPackageWidth) {
        this.cPDPackageWidth = cPDPackageWidth;
    }

    public int getCPDPackageHeight() {
        return cPDPackageHeight;
    }

    public void setCPDPackageHeight(int cPDPackageHeight) {
        this.cPDPackageHeight = cPDPackageHeight;
    }


    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getCCountry() {
        return cCountry;
    }

    public void setCCountry(String cCountry) {
        this.cCountry = cCountry;
    }

    public String getCCName() {
        return cCName;
    }

    public void setCCName(String cCName) {
        this.cCName = cCName;
    }

    public String getCDescription() {
        return cDescription;
    }

    public void setCDescription(String cDescription) {
        this.cDescription = cDescription;
    }

    public String getIMaxMarketPrice() {
        return iMaxMarketPrice;
    }

    public void setIMaxMarketPrice(String iMaxMarketPrice) {
        this.iMaxMarketPrice = iMaxMarketPrice;
    }

    public String getIMinMarketPrice() {
        return iMinMarketPrice;
    }

    public void setIMinMarketPrice(String iMinMarketPrice) {
        this.iMinMarketPrice = iMinMarketPrice;
    }

    public String getIMaxPrice() {
        return iMaxPrice;
    }

    public void setIMaxPrice(String iMaxPrice) {
        this.iMaxPrice = iMaxPrice;
    }

    public String getIMinPrice() {
        return iMinPrice;
    }

    public void setIMinPrice(String iMinPrice) {
        this.iMinPrice = iMinPrice;
    }

    public String getIMaxUnitPrice() {
        return iMaxUnitPrice;
    }

    public void setIMaxUnitPrice(String iMaxUnitPrice) {
        this.iMaxUnitPrice = iMaxUnitPrice;
    }

    public String getIMinUnitPrice() {
        return iMinUnitPrice;
    }

    public void setIMinUnitPrice(String iMinUnitPrice) {
        this.iMinUnitPrice = iMinUnitPrice;
    }

    public String getISumStock() {
        return iSumStock;
    }

    public void setISumStock(String iSumStock) {
        this.iSumStock = iSumStock;
    }

    public String getISumSold() {
        return iSumSold;
    }

    public void setISumSold(String iSumSold) {
        this.iSumSold = iSumSold;
    }

    public List<String> getCAttrs() {
        return cAttrs;
    }

    public void setCAttrs(List<String> cAttrs) {
        this.cAttrs = cAttrs;
    }

    public List<String> getPictures() {
        return Pictures;
    }

    public void setPictures(List<String> Pictures) {
        this.Pictures = Pictures;
    }

    public List<String> getLstDetail() {
        return lstDetail;
    }

    public void setLstDetail(List<String> lstDetail) {
        this.lstDetail = lstDetail;
    }

    public List<List<String>> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<List<String>> promotionList) {
        this.promotionList = promotionList;
    }

    public List<SKUBean> getSKU() {
        return SKU;
    }

    public void setSKU(List<SKUBean> SKU) {
        this.SKU = SKU;
    }

    /**
     * Per-SKU variant of the product fields, with its own stock, pictures, attributes and
     * promotion list.
     */
    public static class SKUBean {

        private String cInvCode;
        private String cInvName;
        private String cInvUnit;
        private String cInvStd;
        private String cPackageStd;
        /**
         * Same int rule as the product level: an absent size reads 0.
         */
        private int cPackageLength;
        private int cPackageWidth;
        private int cPackageHeight;
        private int cPackage;
        private String cBarCode;
        private String iMarketPrice;
        private String iPrice;
        private String iUnitPrice;
        /**
         * Boxed Double, unlike the String prices, so it can be null; unboxing a null into a double
         * throws NullPointerException.
         */
        private Double iCutOffPrice;//优惠金额
        private Double iCutOffUnitPrice;//优惠单价
        private String iStock;
        private String iSold;
        private String cOriPicture;
        private String cThumPicture;
        private List<String> cAttrs;
        private List<List<String>> promotionList;

        /**
         * Accessors for the cut-off values and cPackage use the lowercase-i/c spelling, unlike the
         * other SKU getters.
         */
        public Double getiCutOffPrice() {
            return iCutOffPrice;
        }

        public void setiCutOffPrice(Double iCutOffPrice) {
            this.iCutOffPrice = iCutOffPrice;
        }

        public Double getiCutOffUnitPrice() {
            return iCutOffUnitPrice;
        }

        public void setiCutOffUnitPrice(Double iCutOffUnitPrice) {
            this.iCutOffUnitPrice = iCutOffUnitPrice;
        }

        public int getcPackage() {
            return cPackage;
        }

        public void setcPackage(int cPackage) {
            this.cPackage = cPackage;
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

        public String getCInvUnit() {
            return cInvUnit;
        }

        public void setCInvUnit(String cInvUnit) {
            this.cInvUnit = cInvUnit;
        }

        public String getCInvStd() {
            return cInvStd;
        }

        public void setCInvStd(String cInvStd) {
            this.cInvStd = cInvStd;
        }

        public String getCPackageStd() {
            return cPackageStd;
        }

        public void setCPackageStd(String cPackageStd) {
            this.cPackageStd = cPackageStd;
        }

        public int getCPackageLength() {
            return cPackageLength;
        }

        public void setCPackageLength(int cPackageLength) {
            this.cPackageLength = cPackageLength;
        }

        public int getCPackageWidth() {
            return cPackageWidth;
        }

        public void setCPackageWidth(int cPackageWidth) {
            this.cPackageWidth = cPackageWidth;
        }

        public int getCPackageHeight() {
            return cPackageHeight;
        }

        public void setCPackageHeight(int cPackageHeight) {
            this.cPackageHeight = cPackageHeight;
        }

        public String getCBarCode() {
            return cBarCode;
        }

        public void setCBarCode(String cBarCode) {
            this.cBarCode = cBarCode;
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

        public String getIUnitPrice() {
            return iUnitPrice;
        }

        public void setIUnitPrice(String iUnitPrice) {
            this.iUnitPrice = iUnitPrice;
        }

        public String getIStock() {
            return iStock;
        }

        public void setIStock(String iStock) {
            this.iStock = iStock;
        }

        public String getISold() {
            return iSold;
        }

        public void setISold(String iSold) {
            this.iSold = iSold;
        }

        public String getCOriPicture() {
            return cOriPicture;
        }

        public void setCOriPicture(String cOriPicture) {
            this.cOriPicture = cOriPicture;
        }

        public String getCThumPicture() {
            return cThumPicture;
        }

        public void setCThumPicture(String cThumPicture) {
            this.cThumPicture = cThumPicture;
        }

        public List<String> getCAttrs() {
            return cAttrs;
        }

        public void setCAttrs(List<String> cAttrs) {
            this.cAttrs = cAttrs;
        }

        public List<List<String>> getPromotionList() {
            return promotionList;
        }

        public void setPromotionList(List<List<String>> promotionList) {
            this.promotionList = promotionList;
        }


    }
}
