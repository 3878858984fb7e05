// Stand-in for WechatMoments (library ShareSDK's WeChat Moments platform): the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
