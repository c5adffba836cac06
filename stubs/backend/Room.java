// Stand-in for the app's REST backend (not reachable): one voice room of the in-memory store.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A room: its owner and settings, the users in it, its admins and followers, and its seats. The
 * chat room of the room (channelId) carries its events.
 */
public final class Room {

    public final String id;
    public final String channelId;
    public final User owner;
    public String title;
    public String cover = "";
    public String announcement = "";
    /** 0 one-to-one, 1 party, 2 group blind date, 3 radio, 4 blind date, 5 game, 6 PK. */
    public int category;
    public int gameId;
    /** "" = no password. */
    public String password = "";
    /** The owner is in the room (check answers status 1). */
    public boolean open;
    public final Set<String> online = new LinkedHashSet<>();
    public final Set<String> admins = new HashSet<>();
    public final Set<String> likes = new HashSet<>();
    public final List<Seat> seats = new ArrayList<>();

    Room(String id, User owner, String title, int category) {
        this.id = id;
        this.channelId = "room-" + id;
        this.owner = owner;
        this.title = title;
        this.category = category;
        int seatCount = category == 0 ? 2 : 9;
        for (int i = 0; i < seatCount; i++) {
            seats.add(new Seat());
        }
    }

    /** 0 owner, 1 admin, 2 anyone else. */
    public int role(User user) {
        return user == owner ? 0 : admins.contains(user.id) ? 1 : 2;
    }

    /** The seat the user is on, or null. */
    public Seat seatOf(String userId) {
        for (Seat seat : seats) {
            if (seat.userId.equals(userId)) {
                return seat;
            }
        }
        return null;
    }

    /** One seat: who is on it ("" = nobody), mic and lock state, charm and its givers, countdown end. */
    public static final class Seat {
        public String userId = "";
        public boolean mute;
        public boolean locked;
        public int charm;
        public final Map<String, Integer> charmFrom = new LinkedHashMap<>();
        public long countDownEnd;

        void clearUser() {
            userId = "";
            mute = false;
            charm = 0;
            charmFrom.clear();
            countDownEnd = 0;
        }
    }
}
