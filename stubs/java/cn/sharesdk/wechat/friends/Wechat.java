// Stand-in for Wechat (library ShareSDK's WeChat platform): the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
