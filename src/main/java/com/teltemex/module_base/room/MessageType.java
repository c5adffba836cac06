package com.teltemex.module_base.room;

/**
 * Subtypes of chat-room messages: the events of a room (and of the notify channel) that the
 * backend posts and the app sends. 0 is a plain message and 14 the notify-channel hint.
 */
public enum MessageType {
    Txt(1),
    Emoji(2),
    InteractionEmoji(3),
    EnterRoom(4),
    System(5),
    RoomTypeChange(6),
    Sentinel(7),
    ONE_KEY_SEND(8),
    InviteUpMic(9),
    DatingStrp(10),
    DatingSuc(11),
    DatingFail(12),
    DatingSelectRing(13),
    DatingSelectList(15),
    MicRefresh(16),
    MicCoutDownTimeRefresh(17),
    PkResult(18),
    PkValueChange(19),
    Gift(20),
    RoomInfoSync(21),
    ClearWordList(22),
    Reward(23),
    FullJLReward(24),
    FullGift(25),
    Channel(26),
    RedPacket(27);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
