/*
 * Shows a settings screen with privacy switches and local room-effect switches. initViews sets the
 * description text and then loads the server-side switch state. The switches are filled in, and
 * their listeners attached, only when that request succeeds. The recommend and location switches
 * write back to the server through setUserSwitchSettingInfo, where the type code picks the field.
 * The four room-effect switches only read and write AppConfig. A failed location write reverts its
 * switch, but a failed recommend write does not.
 */
package com.teltemex.module_mine.activity

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.widget.Switch
import android.widget.TextView
import com.teltemex.module_base.base_ac.BaseAc
import com.teltemex.module_base.base_api.provider.ApiProvider
import com.teltemex.module_base.base_api.net.CommonBaseObserver
import com.teltemex.module_base.base_api.res_data.UserSwitchSettingInfoBean
import com.teltemex.module_base.base_im.common.ToastUtil
import com.teltemex.module_base.base_util.AppConfig
import com.teltemex.module_mine.R
import com.teltemex.module_network.api1.livedata.ApiCallback
import com.teltemex.module_network.bean.ApiResponse
import com.teltemex.module_network.request.RequestBuilder

class LockSettingAc : BaseAc() {
    override fun getLayoutId(): Int {
        return R.layout.ac_lock_setting
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvRecommandDes)
            .text = "关闭后，在推荐&附近页将无法精准的匹配到异性用户，也无法收到示例平台大数据精准匹配缘分"
        getUserSwitchSettingInfo()
    }

    /**
     * Sends an empty parameter map. Every switch stays unfilled and without a listener until
     * onSuccess runs.
     */
    private fun getUserSwitchSettingInfo() {
        val params: MutableMap<String, Any?> = ArrayMap()

        ApiProvider.mainApi().getSwitchSettingInfo(RequestBuilder.build(params))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<UserSwitchSettingInfoBean>>() {
                override fun onSuccess(data: ApiResponse<UserSwitchSettingInfoBean>) {
                    // the switch is shown as "recommend on", the server stores "do not disturb"
                    findViewById<Switch>(R.id.recommandSwitchItem)
                        .isChecked = data.data.isEnableNotDisturb.not()
                    // The listener is attached after isChecked is set, so filling in the server
                    // value does not send a request back. The value is inverted again on the way
                    // out: turning the switch on sends enableNotDisturb = false.
                    findViewById<Switch>(R.id.recommandSwitchItem)
                        .setOnCheckedChangeListener { v, newCheckedStatus ->
                            setUserSwitchSettingInfo(!newCheckedStatus, 0)
                        }

                    findViewById<Switch>(R.id.localSwitchItem)
                        .isChecked = data.data.isHideLocation
                    // This is a click listener rather than a change listener, so only user taps
                    // reach the server. By the time it runs the switch has already toggled, so
                    // status holds the new value.
                    findViewById<Switch>(R.id.localSwitchItem)
                        .setOnClickListener { view ->
                            val localSwitch = findViewById<Switch>(R.id.localSwitchItem)
                            val status = localSwitch.isChecked
                            // Example: the switch is off and the user taps it, so isChecked
                            // becomes true and hideLocation = true is sent. If the request fails,
                            // the switch is set back to false.
                            setUserSwitchSettingInfo(localSwitch, status, 2)
                        }

                    //房间横幅开关
                    findViewById<Switch>(R.id.roomBannerOpenItem)
                        .isChecked = AppConfig.isRoomBannerOpen()
                    // The four room-effect switches are stored only in AppConfig. Each change is
                    // saved at once, with no request.
                    findViewById<Switch>(R.id.roomBannerOpenItem)
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            AppConfig.setRoomBannerOpen(isChecked)
                        }
                    //房间顶部动画开关
                    findViewById<Switch>(R.id.topAnimOpenItem)
                        .isChecked = AppConfig.isEffectOpen()
                    findViewById<Switch>(R.id.topAnimOpenItem)
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            AppConfig.setEffectOpen(isChecked)
                        }
                    //入场动画开关
                    findViewById<Switch>(R.id.enterRoomAnimItem)
                        .isChecked = AppConfig.isEnterAnim()
                    findViewById<Switch>(R.id.enterRoomAnimItem)
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            AppConfig.setEnterAnim(isChecked)
                        }
                    //头像飞屏开关
                    findViewById<Switch>(R.id.avatarHfItem)
                        .isChecked = AppConfig.isAvatarHfAnim()
                    findViewById<Switch>(R.id.avatarHfItem)
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            AppConfig.setAvatarHfAnim(isChecked)
                        }

                }
            }))
    }

    /**
     * Builds a one-field request from type: 0 is enableNotDisturb, 1 is hideLevel and 2 is
     * hideLocation, and any other type sends an empty map. On success the switch is set to isCheck
     * and on failure to its opposite. Setting isChecked here does not re-enter this method for
     * localSwitchItem, because that switch has only a click listener.
     */
    private fun setUserSwitchSettingInfo(switchItem: Switch, isCheck: Boolean, type: Int) {
        val params: MutableMap<String, Any> = ArrayMap()
        if (type == 0) {
            params["enableNotDisturb"] = isCheck
        }
        if (type == 1) {
            params["hideLevel"] = isCheck
        }
        if (type == 2) {
            params["hideLocation"] = isCheck
        }
        ApiProvider.mainApi().setSwitchSetting(RequestBuilder.build(params))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    switchItem.isChecked = isCheck
                    ToastUtil.show(this@LockSettingAc, "")
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    // revert the switch when the server rejects the change
                    switchItem.isChecked = isCheck.not()
                    ToastUtil.show(this@LockSettingAc, msg)
                }
            }))

    }

    /**
     * Uses the same type-to-field mapping as the overload above, but it holds no switch. A failed
     * write only shows the message and leaves the switch as the user set it.
     */
    private fun setUserSwitchSettingInfo(isCheck: Boolean, type: Int) {
        val params: MutableMap<String, Any> = ArrayMap()
        if (type == 0) {
            params["enableNotDisturb"] = isCheck
        }
        if (type == 1) {
            params["hideLevel"] = isCheck
        }
        if (type == 2) {
            params["hideLocation"] = isCheck
        }
        ApiProvider.mainApi().setSwitchSetting(RequestBuilder.build(params))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<Boolean>>() {
                override fun onSuccess(data: ApiResponse<Boolean>) {
                    ToastUtil.show(this@LockSettingAc, "")
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    ToastUtil.show(this@LockSettingAc, msg)
                }
            }))

    }

    companion object {
        @JvmStatic
        fun launch(context: Context){
            val intent = Intent(context,LockSettingAc::class.java)
            context.startActivity(intent)
        }
    }
}
