// Stand-in for Platform (library ShareSDK, the sign-in and share service): a sign-in platform that authorises at once with a user id fixed for the run, and shares without leaving the app.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** Platform name to its user id, made on first use and then the same for the whole run. */
    private static final Map<String, String> USER_IDS = new HashMap<>();
    /** Names of the platforms authorised now. */
    private static final Set<String> AUTHORISED = new HashSet<>();

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return AUTHORISED.contains(name);
    }

    public void removeAccount(boolean removeCookie) {
        AUTHORISED.remove(name);
    }

    /** Authorises the platform and reports the user, as if the user had agreed in the platform's app. */
    public void showUser(String account) {
        AUTHORISED.add(name);
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", name + " user");
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }

    public PlatformDb getDb() {
        synchronized (USER_IDS) {
            String userId = USER_IDS.get(name);
            if (userId == null) {
                userId = name + "-" + UUID.randomUUID().toString().substring(0, 8);
                USER_IDS.put(name, userId);
            }
            return new PlatformDb(userId);
        }
    }

    /** Reports the share as done; nothing leaves the app. */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String url;
        private String title;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
