/*
 * Holds an order preview before payment: the order code, delivery address, goods list, a
 * single-item block (picture, name, price, quantity), the amounts and the express choice with its
 * fee. It borrows its address type from AddressRes and its goods type from the shared order
 * package, so changing either of those types changes this payload too.
 */
package com.calvavo.seasonchoice.ui.order.commit.bean;

import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;

import java.util.List;

/**
 * Order preview payload. Amounts are text; zxPay reuses OrderDetailRes.ZxPayBean.
 */
public class CommitOrdersRes {

    private String soCode;
    /**
     * Despite the plural name, this is one address object, not a list.
     */
    private AddressRes.AddressListBean addressList;
    private List<InventoryListBean> inventoryList;
    private String cPicture;
    private String gbName;
    private String iPrice;
    private String iQuantity;
    private String orgAmount;
    private String discountAmount;
    private String minusAmount;
    private String payAmount;
    private String express;
    private String expressFee;
    /**
     * Each entry is one title and value pair, both text.
     */
    private List<OrderDetailRes.ZxPayBean> zxPay;

    public String getSoCode() {
        return soCode;
    }

    public AddressRes.AddressListBean getAddressList() {
        return addressList;
    }

    public List<InventoryListBean> getInventoryList() {
        return inventoryList;
    }

    public String getcPicture() {
        return cPicture;
    }

    public String getGbName() {
        return gbName;
    }

    public String getiPrice() {
        return iPrice;
    }

    public String getiQuantity() {
        return iQuantity;
    }

    public String getOrgAmount() {
        return orgAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getMinusAmount() {
        return minusAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public List<OrderDetailRes.ZxPayBean> getZxPay() {
        return zxPay;
    }
}
