// Stand-in for the app's REST backend (not reachable): one gift sent from one user to another, the record that ranks and gift lists are computed from.
package backend;

/**
 * A gift sending (gift/send adds one per recipient to Store.gifts). value = count * price, in
 * diamonds: what the sender spent (wealth) and the receiver got (charm).
 */
public final class GiftRecord {
    /** Gift category: 0 normal, 1 chest, 2 confession (express, with a text), 3 backpack. */
    public static final int EXPRESS = 2;

    public final String fromUserId;
    public final String toUserId;
    /** "" when not sent in a room. */
    public final String roomId;
    public final String giftName;
    public final String giftIcon;
    public final int category;
    public final int count;
    /** Diamonds per gift. */
    public final int price;
    /** The confession text of an express gift, else "". */
    public final String text;
    public final long createdAt = System.currentTimeMillis();

    public GiftRecord(String fromUserId, String toUserId, String roomId, String giftName, String giftIcon,
                      int category, int count, int price, String text) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.roomId = roomId;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.category = category;
        this.count = count;
        this.price = price;
        this.text = text;
    }

    public int value() {
        return count * price;
    }
}
