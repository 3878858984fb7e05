/*
 * Groups the interfaces for the address screen: an empty model marker, the view callbacks that
 * AddressActivity implements, and the load, delete and set-default operations that AddressP
 * implements, the last two keyed by address id.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import com.calvavo.seasonchoice.base.IM;
import com.calvavo.seasonchoice.base.IP;
import com.calvavo.seasonchoice.base.IV;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;

import java.util.List;

public class AddressContract {

    interface M extends IM {
    }

    interface V extends IV {

        void setData(List<AddressRes.AddressListBean> addressList);

        void deleSuccess();

        void defaultSuccess();

    }

    interface P extends IP {
        void getAddressData();

        void deleAddress(String addrID);

        void defaultAddress(String addrID);
    }
}
