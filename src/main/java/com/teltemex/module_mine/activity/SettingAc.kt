/*
 * The settings screen sends taps on its rows through one click handler, which opens other screens
 * or web pages, clears caches, checks for updates, logs out, or switches the server environment.
 * When the views are set up, it asks the server whether the user may set prices and shows or hides
 * that row to match. The version check and the real-name status are fetched only when their rows
 * are tapped. Each request is built by RequestBuilder from an empty map, observed against this
 * activity's lifecycle, and answered through ApiCallback overrides wrapped in CommonBaseObserver.
 */
package com.teltemex.module_mine.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.permissions.XXPermissions
import com.imuxuan.floatingview.FloatingView
import com.teltemex.module_base.base_ac.BaseAc
import com.teltemex.module_base.base_api.provider.ApiProvider
import com.teltemex.module_base.base_api.net.CommonBaseObserver
import com.teltemex.module_base.base_api.res_data.UserPriceCheckBean
import com.teltemex.module_base.base_api.res_data.UserStatus
import com.teltemex.module_base.base_api.res_data.VersionBean
import com.teltemex.module_base.base_dialog.ConfirmDialog
import com.teltemex.module_base.base_im.common.ToastUtil
import com.teltemex.module_base.base_util.AppConfig
import com.teltemex.module_base.base_util.AppUtils
import com.teltemex.module_base.base_util.ClickUtil
import com.teltemex.module_base.base_util.ImageLoader
import com.teltemex.module_base.base_util.RouteNavigator
import com.teltemex.module_base.constant.Constants
import com.teltemex.module_base.room.AppContextHolder
import com.teltemex.module_base.room.RoomManager
import com.teltemex.module_base.room.SessionClearer
import com.teltemex.module_base.storage.UserManager
import com.teltemex.module_mine.R
import com.teltemex.module_network.HeadInfoManager
import com.teltemex.module_network.api1.livedata.ApiCallback
import com.teltemex.module_network.bean.ApiResponse
import com.teltemex.module_network.util.NetworkUtils
import com.teltemex.module_network.request.RequestBuilder
import com.teltemex.module_web.WebStorageCleaner
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * Implements View.OnClickListener itself, so every row registered in initViews is handled by the
 * single when block in onClick, keyed by view id.
 */
class SettingAc : BaseAc(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context){
            val intent = Intent(context,SettingAc::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.ac_setting

    override fun initViews() {
        super.initViews()
        // Each row is registered here, and a row missing from this list never reaches onClick even
        // if it has a branch there.
        findViewById<LinearLayout>(R.id.llSfz).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAbout).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLogOut).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAccountLogoff).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tvTeenAgers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llPriceSetting).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llClear).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCheck).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAbout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCheckUpdate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llLockSetting).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBlackList).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAppSetting).setOnClickListener(this)
        // Shows the app's version name with a "V" prefix, so version name 2.3.1 is shown as
        // V2.3.1.
        findViewById<TextView>(R.id.tvVersion).text = "V" + NetworkUtils.getVersionName(HeadInfoManager.getInstance().context)
        // The environment-switch row is registered above but hidden here, so its branch in onClick
        // runs only if that row is made visible again.
        findViewById<LinearLayout>(R.id.llCheck).visibility = View.GONE
        getUserRoleConfig()
    }

    /**
     * Sends an empty request, then sets the price-setting row to VISIBLE or GONE from the
     * isCanSetting flag in the reply.
     */
    private fun getUserRoleConfig() {
        val map: MutableMap<String, Any?> = ArrayMap()
        ApiProvider.configApi()
            .checkUserPrice(RequestBuilder.build(map))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<UserPriceCheckBean>>() {
                override fun onSuccess(data: ApiResponse<UserPriceCheckBean>) {
                    if (data.data.isCanSetting) {
                        findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.llPriceSetting).visibility = View.GONE
                    }
                }

                override fun showErrorMsg(): Boolean = false
            }))
    }

    /**
     * Compares the server's version string with the installed version code and shows either the
     * update dialog or an "already latest version" toast.
     */
    private fun checkVersion(){
        val map: MutableMap<String, Any?> = ArrayMap()
        ApiProvider.configApi()
            .checkVersion(RequestBuilder.build(map))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<VersionBean>>() {
                override fun onSuccess(data: ApiResponse<VersionBean>) {
                    val version = data.data.version
                    // Removes the dots and parses the rest as an integer, so "1.2.3" becomes 123
                    // and "1.10.0" becomes 1100. The result is then compared directly with the
                    // installed version code, and any character other than a digit or a dot makes
                    // toInt throw.
                    val parseInt = version.replace(".","").toInt()
                    if (NetworkUtils.getVersionCode(this@SettingAc) < parseInt) {
                       AppUtils.showUpdateDialog(data.data)
                    } else {
                        ToastUtil.show(this@SettingAc, "当前已是最新版本～")
                    }
                }

                override fun showErrorMsg(): Boolean = false
            }))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llSfz -> {
                getUserStatus()
            }

            R.id.llBlackList ->{
                BlackListAc.start(this)
            }

            R.id.llLockSetting ->{
                LockSettingAc.launch(this)
            }

            R.id.llCheckUpdate ->{
                checkVersion()
            }

            R.id.llAccountLogoff ->{
                // The fast-click guard returns early so that a quick double tap does not open the
                // account screen twice.
                if (ClickUtil.isFastClick()) {
                    return
                }
                AccountManagerAc.start(this)
            }

            R.id.llAppSetting ->{
                XXPermissions.startPermissionActivity(this)
            }

            R.id.llAbout -> RouteNavigator.goWeb(Constants.PRIVACY_URL)

            R.id.tvLogOut -> {
                if (ClickUtil.isFastClick()) {
                    return
                }
                val dialog = ConfirmDialog(this)
                dialog.setTitle(getString(R.string.mine_tip))
                dialog.setMessage(getString(R.string.sure_logout))
                // When a room is active, logout runs only from the leave-room callback, after the
                // room has been left. Otherwise logout runs at once. The dialog is dismissed right
                // away in both cases, without waiting for the room to be left.
                dialog.setPositive(getString(R.string.sure)) {
                    if (RoomManager.getInstance().getRoomInfo() != null) {
                        RoomManager.getInstance().leaveRoomNoLive(RoomManager.getInstance().currentRoomId) {
                            logout()
                        }
                    } else {
                        logout()
                    }
                    dialog.dismiss()
                }
                dialog.setNegative(getString(R.string.cancel)) { dialog.dismiss() }
                dialog.show()
            }

            R.id.tvTeenAgers -> {
                // 跳转青少年模式
                TeenAgersAc.start(this,true)
            }

            R.id.llPriceSetting ->{
                PriceSettingAc.start(this)
            }
            R.id.llClear->{
                // Clears web storage and the image loader cache, then shows the success toast
                // without checking either result.
                WebStorageCleaner.clear()
                ImageLoader.getInstance().clearCache()
                ToastUtil.show(this,"清除成功")
            }

            R.id.llAbout1 -> {
                RouteNavigator.goWeb(Constants.AGREEMENT_URL)
            }

            R.id.llCheck ->{
                // The prompt text depends on the current flag: it offers to switch to production
                // when isAppEv is true and to the test environment otherwise.
                var string = if(AppConfig.isAppEv()) "当前测试环境，是否切换为正式环境" else "当前正式环境，是否切换为测试环境"
                val dialog = ConfirmDialog(this)
                dialog.setTitle("切换环境")
                dialog.setMessage(string)
                dialog.setDismissible(false)
                dialog.setPositive("是") {
                    dialog.dismiss()
                    // Flips the environment flag first. It then removes the floating view, logs
                    // out of the IM service, clears the stored user, the authorization header and
                    // the session, so nothing from the old environment is carried over to the new
                    // one.
                    if(AppConfig.isAppEv()) {
                        AppConfig.setAppEv(false)
                        ToastUtil.show(this,"切换为正式环境")
                    }else{
                        AppConfig.setAppEv(true)
                        ToastUtil.show(this,"切换为测试环境")
                    }
                    FloatingView.get().remove()
                    NIMClient.getService(AuthService::class.java).logout()
                    UserManager.getInstance().clearUser()
                    HeadInfoManager.getInstance().clearAuthorization()
                    SessionClearer.getInstance().clear()
                    // Handler() with no argument posts to the current thread's looper, so the jump
                    // to the login screen runs 1000 ms after the state above has been cleared.
                    android.os.Handler().postDelayed({
                        AppContextHolder.navigateToLogin(this)
                    }, 1000)
                }
                dialog.setNegative("否") { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    /**
     * Shows the loading indicator before the request, and onFinish hides it again, so it is
     * dismissed after both success and failure.
     */
    private fun getUserStatus(){
        showLoading()
        val map: MutableMap<String, Any?> = ArrayMap()
        ApiProvider.mainApi()
            .getUserStatus(RequestBuilder.build(map))
            .observe(this, CommonBaseObserver(object : ApiCallback<ApiResponse<UserStatus>>() {
                override fun onSuccess(data: ApiResponse<UserStatus>) {
                    // If an ID card has already been submitted, the status screen opens with
                    // idcardAuthStatus. Otherwise the identification entry screen opens so the
                    // user can begin verification.
                    if(data.data.isIdcardAuth){
                        RNIdentificationStatusAc.start(this@SettingAc, data.data.idcardAuthStatus)
                    }else{
                        RNIdentificationAc.start(this@SettingAc)
                    }
                }
                // Calls super.onFail first and then shows the server's failure message as a toast.
                override fun onFail(msg: String) {
                    super.onFail(msg)
                    ToastUtil.show(this@SettingAc,msg)
                }
                override fun onFinish() {
                    super.onFinish()
                    hideLoading()
                }
            }))
    }
}
