package update

import g.LeaveRoomCallback

/**
 * Can be passed wherever a () -> LeaveRoomCallback is expected.
 */
internal object UpdateInfoProvider : () -> LeaveRoomCallback {
    override fun invoke(): LeaveRoomCallback {
        return getUpdateInfo()
    }

    fun getUpdateInfo(): LeaveRoomCallback {
        // Nothing is cached here; every call asks RoomAudioController again.
        return RoomAudioController.getLeaveRoomCallback()
    }
}
