// Stand-in for the app's REST backend (not reachable): one account of the in-memory store.
package backend;

import com.google.gson.JsonObject;

import imcloud.ImCloud;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * An account. profile holds the fields of the app's UserInfo bean under the bean's names and is
 * what user/info answers; areas may keep more profile fields there (currentRoomId, fansCnt...).
 */
public final class User {

    public final String id;
    public final String phone;
    /** The IM password (token) that login hands out and registers with the IM cloud. */
    public final String imToken = UUID.randomUUID().toString().replace("-", "");
    public final long createdAt = System.currentTimeMillis();
    public final JsonObject profile = new JsonObject();
    /** Set by auth/bind-password; null until then. */
    public String password;
    public boolean teenagerOpen;
    /** Real-name verification: submitted, and its review status (0 in review, 1 passed, 2 rejected). */
    public boolean idcardAuth;
    public int idcardAuthStatus;
    /** Coin balance (AccountInfoBean.coin). */
    public int coin;
    /** Cash balance in hundredths of a 星钻 (AccountInfoBean.cash): gifts received turn into it. */
    public int cash;
    /** Ids of the users this user has blocked (user/op-block). */
    public final Set<String> blocked = new LinkedHashSet<>();

    User(String id, String phone) {
        this.id = id;
        this.phone = phone;
        profile.addProperty("userId", id);
        profile.addProperty("nickname", "");
        profile.addProperty("avatar", "");
        profile.addProperty("gender", 0);
        profile.addProperty("birthday", "");
        profile.addProperty("age", 0);
        profile.addProperty("signature", "");
    }

    public String imAccount() {
        return "jx-" + id;
    }

    public String nickname() {
        return profile.get("nickname").getAsString();
    }

    /** Hands the nickname and avatar to the IM cloud, which shows them in chats and rooms. */
    void syncImProfile() {
        ImCloud.updateUserInfo(imAccount(), nickname(), profile.get("avatar").getAsString());
    }
}
