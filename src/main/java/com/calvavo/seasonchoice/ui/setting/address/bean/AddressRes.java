/*
 * Holds the list of saved addresses, each with an id, linkman, mobile, province, city, district,
 * address text and a default value.
 */
package com.calvavo.seasonchoice.ui.setting.address.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressRes {

    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Also serves as the single address in CommitOrdersRes and OrderDetailRes, so changing its
     * fields changes those payloads too.
     */
    public static class AddressListBean {

        private String addrID;
        private String linkman;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        // The JSON key "default" is a Java keyword, so the field is named defaultX.
        @SerializedName("default")
        private String defaultX;

        public String getAddrID() {
            return addrID;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns the value of the JSON key "default" as text, not as a boolean.
         */
        public String getDefaultX() {
            return defaultX;
        }
    }
}
