package update

import com.teltemex.module_base.room.AudioConfig
import com.teltemex.module_base.room.LeaveRoomCallback

/**
 * Can be passed wherever a () -> LeaveRoomCallback is expected.
 */
internal object UpdateInfoProvider : () -> LeaveRoomCallback {
    override fun invoke(): LeaveRoomCallback {
        return getUpdateInfo()
    }

    fun getUpdateInfo(): LeaveRoomCallback {
        // Nothing is cached here; every call asks AudioConfig again.
        return AudioConfig.getLeaveRoomCallback()
    }
}
