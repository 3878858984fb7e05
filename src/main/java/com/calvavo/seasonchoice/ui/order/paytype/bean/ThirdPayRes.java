/*
 * Response bean holding the payment payloads: an ali_content string, a WechatPayRes, and url and
 * packet, the last two as public fields read without accessors.
 */
package com.calvavo.seasonchoice.ui.order.paytype.bean;

public class ThirdPayRes {
    private String ali_content;

    public String getAli_content() {
        return ali_content;
    }

    public void setAli_content(String ali_content) {
        this.ali_content = ali_content;
    }

    public WechatPayRes getWx_content() {
        return wx_content;
    }

    public void setWx_content(WechatPayRes wx_content) {
        this.wx_content = wx_content;
    }

    private WechatPayRes wx_content;

    public String url;

    public String packet;

}
