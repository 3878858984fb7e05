/*
 * Holds one line item shown in the order preview: product code, name, thumbnail, quantity, prices,
 * total, promotions and attributes. Each value is read and written through a plain getter and
 * setter, and every field stays null until it is set.
 */
package com.calvavo.seasonchoice.ui.order;

import java.util.List;

public class InventoryListBean {

    private String cInvCode;
    private String cInvName;
    private String cThumPicture;
    /**
     * Quantity and prices are kept as strings, so no arithmetic happens here; PreviewListActivity
     * joins price and quantity as text.
     */
    private String iQuantity;
    private String iMarketPrice;
    private String iPrice;
    private String iTotal;
    private List<List<String>> promotionList;
    /**
     * Only the first entry is shown in the preview list; a null or empty list shows no taste.
     */
    private List<String> cAttrs;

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

    public String getIQuantity() {
        return iQuantity;
    }

    public void setIQuantity(String iQuantity) {
        this.iQuantity = iQuantity;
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

    public String getITotal() {
        return iTotal;
    }

    public void setITotal(String iTotal) {
        this.iTotal = iTotal;
    }

    public List<List<String>> getPromotionList() {
        return promotionList;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through the getter.
     */
    public void setPromotionList(List<List<String>> promotionList) {
        this.promotionList = promotionList;
    }

    public List<String> getCAttrs() {
        return cAttrs;
    }

    public void setCAttrs(List<String> cAttrs) {
        this.cAttrs = cAttrs;
    }
}
