// Stand-in for ShareSDK (library ShareSDK, the sign-in and share service): hands out the platform of a given name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
