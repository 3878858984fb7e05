/*
 * Plain response holder carrying a single public Token string.
 */
package com.calvavo.seasonchoice.ui.mine.bean;

public class WebTokenRes {
    public String Token;
}
