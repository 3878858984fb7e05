// Stand-in for QQ (library ShareSDK's QQ platform): the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
