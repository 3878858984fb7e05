/*
 * Declares no fields or methods of its own, so its whole content comes from PageReq.
 */
package com.calvavo.seasonchoice.ui.customservice.bean;

import com.calvavo.seasonchoice.net.bean.PageReq;

public class CSListReq extends PageReq {

}
