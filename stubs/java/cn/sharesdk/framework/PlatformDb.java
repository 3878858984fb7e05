// Stand-in for PlatformDb (library ShareSDK, the sign-in and share service): the signed-in user's data of a platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;

    PlatformDb(String userId) {
        this.userId = userId;
    }

    /** The data as JSON, e.g. {"userID":"Wechat-1a2b3c4d"}. */
    public String exportData() {
        return "{\"userID\":\"" + userId + "\"}";
    }
}
