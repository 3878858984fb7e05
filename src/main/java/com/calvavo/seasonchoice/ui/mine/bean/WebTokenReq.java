/*
 * Plain request holder carrying a single public Token string.
 */
package com.calvavo.seasonchoice.ui.mine.bean;

public class WebTokenReq {
    public String Token;
}
