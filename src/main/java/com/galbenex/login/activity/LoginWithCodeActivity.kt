/*
 * Runs the SMS-code login screen. onCreate reads the phone number and the pass-through extras from
 * the intent, has Dagger inject the presenter, then fills the views and resumes a resend countdown
 * if a code went to this phone within 90 seconds. Taps on the resend link or the login button are
 * checked here and handed to the presenter, which answers through onCodeSent, onCodeSendFailed,
 * onLoginSuccess and onCodeError. CountDownTimerUtil drives onTick and onFinish to lock and then
 * reopen the resend link, and its shared loginCountTimerMap keeps each phone's last send time
 * across screen instances. Every view lookup goes through a lazily filled id cache.
 */
package com.galbenex.login.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.galbenex.login.R
import com.galbenex.login.component.DaggerLoginWithCodeComponent
import com.galbenex.login.module.ActivityModule
import com.galbenex.login.module.HttpModule
import com.galbenex.login.module.LoginWithCodePresenterModule
import com.galbenex.login.presenter.LoginWithCodePresenter
import com.galbenex.login.view.ILoginWithCodeView
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.manager.ActivityMapManager
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.CommonUtil
import com.galbenex.opensource.utils.CountDownTimerUtil
import com.galbenex.opensource.utils.Division
import com.galbenex.opensource.utils.SPUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.TimeUtils
import com.galbenex.opensource.utils.ToastUtils
import com.galbenex.opensource.utils.Utils
import com.galbenex.opensource.widget.dialog.CompliancePopup

import javax.inject.Inject

import kotlin.jvm.JvmField

@Route(path = "/module_login/activity/LoginWithCodeActivity")
class LoginWithCodeActivity : KLBaseActivity(), ILoginWithCodeView, CountDownTimerUtil.CountDownTimerCallback {

  /**
   * Set by the Dagger component in onCreate and null until then, so every use goes through a safe
   * call.
   */
  @Inject
  @JvmField
  var presenter: LoginWithCodePresenter? = null
  /**
   * Filled by the ISyringe companion. When it is null, bindViews falls back to built-in texts and
   * onLoginSuccess skips the compliance popup.
   */
  @Autowired(name = "/opensource/DataSetService")
  @JvmField
  var dataSetService: DataSetService? = null
  private var countDownTimerUtil: CountDownTimerUtil? = null
  /**
   * phone is shown in the phone field and keys the shared countdown map. The other extras are only
   * passed on unchanged to the password login route.
   */
  private var phone: String? = null
  private var loginType: Int = 0
  private var amount: Double = 0.toDouble()
  private var reloadUrl: String? = null
  private var channel: String? = null
  private var productId: String? = null
  /**
   * Maps a view id to the view found for it; findCachedView creates the map on first use.
   */
  private var viewCache: HashMap<Int, View?>? = null
  private val pageTitle = "动态登录页面"
  private val pageTag = "动态登录页面"
  private val loginEventName = "登录页面_登录成功率"
  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    // Runs after every edit of the code field and swaps the login button between the active and
    // the invalid background, depending on Utils.isNull. Only the look changes; onClick still
    // checks the code itself.
    override fun afterTextChanged(s: Editable) {
      if (!Utils.isNull(findCachedView(R.id.login_code) as EditText?)) {
        (findCachedView(R.id.login_button) as Button?)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main)
      } else {
        (findCachedView(R.id.login_button) as Button?)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid)
      }
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login_code)
    phone = intent.getStringExtra("userPhone")
    // Missing extras fall back to 0 for type and 0.0 for amount; missing strings stay null.
    loginType = intent.getIntExtra("type", 0)
    reloadUrl = intent.getStringExtra("reloadURL")
    amount = intent.getDoubleExtra("amount", 0.0)
    channel = intent.getStringExtra("channel")
    productId = intent.getStringExtra("productId")
    // Injection must come before bindViews and any click, since it builds the presenter with this
    // activity as its view.
    DaggerLoginWithCodeComponent.builder()
        .activityModule(ActivityModule(this))
        .httpModule(HttpModule())
        .loginWithCodePresenterModule(LoginWithCodePresenterModule(this))
        .build()
        .inject(this)
    initTopBar()
    bindViews()
  }

  override fun onResume() {
    super.onResume()
    StatisticsUtils.onPageStart("动态密码登录")
    StatisticsUtils.onResume(this)
    StatisticsUtils.statisticsEvent(this, "动态密码登录页_访问量")
  }

  override fun onPause() {
    super.onPause()
    StatisticsUtils.onPause(this)
    StatisticsUtils.onPageEnd("动态密码登录")
  }

  private fun initTopBar() {
    initViews()
    setTitleVisibility(View.VISIBLE)
    setLoginVisibility(View.GONE)
    setWebviewShareVisibility(View.GONE)
    setBackButtonVisibility(View.VISIBLE)
    hideLineView()
    setBackButtonImage(R.drawable.top_menu_back)
    setTitleLayoutBackground(R.color.color_top_bar_background)
    setTitle("动态密码登录")
  }

  private fun bindViews() {
    (findCachedView(R.id.login_phone_view) as EditText?)?.setText(phone)
    Division(findCachedView(R.id.login_phone_view) as EditText?, "PHONE")
    (findCachedView(R.id.login_code) as EditText?)?.addTextChangedListener(textWatcher)
    countDownTimerUtil = CountDownTimerUtil()
    // A phone with no recorded send counts as time 0, so the elapsed value is the whole current
    // seconds value and no countdown starts.
    val lastTimeSeconds = CountDownTimerUtil.loginCountTimerMap[phone] ?: 0.toLong()
    // Example: last send at 1000 and now 1030 gives second = 30, so the link shows (60) and a
    // 60-second timer starts.
    val second = (TimeUtils.getCurrentTimeSeconds() - lastTimeSeconds).toInt()
    // A code sent to this phone less than 90 seconds ago keeps the resend button locked
    if (second <= 90) {
      (findCachedView(R.id.login_sms_again_view) as TextView?)?.isClickable = false
      (findCachedView(R.id.login_sms_again_view) as TextView?)?.text = "重新发送" + "(" + (90 - second) + ")"
      (findCachedView(R.id.login_sms_again_view) as TextView?)?.setTextColor(Color.parseColor("#999999"))
      countDownTimerUtil?.startTimer(90 - second, this)
    }
    (findCachedView(R.id.login_button) as Button?)?.setOnClickListener(this)
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.setOnClickListener(this)
    (findCachedView(R.id.contact_service_button) as TextView?)?.setOnClickListener(this)
    (findCachedView(R.id.login_with_pwd_view) as TextView?)?.setOnClickListener(this)
    // Server config can override the top text and the button label. A null anywhere in the chain
    // falls back to the built-in strings.
    val loginInfo = dataSetService?.defaultAppConfig?.loginConfig?.loginInfo
    (findCachedView(R.id.tv_top_text) as TextView?)?.apply {
      text = loginInfo?.topText ?: "晨星正常运营${CommonUtil.getOperateDay(this@LoginWithCodeActivity)}天，守护您的每笔财富与美好"
    }
    (findCachedView(R.id.login_button) as Button?)?.apply {
      text = loginInfo?.buttonText ?: "马上登录"
    }
  }

  override fun onCodeSent() {
    // Recording the send time in the shared map lets a reopened screen for the same phone resume
    // the countdown in bindViews.
    CountDownTimerUtil.loginCountTimerMap[phone] = TimeUtils.getCurrentTimeSeconds()
    countDownTimerUtil?.startTimer(90, this)
    ToastUtils.showToast(this, "验证码已发送,请查收")
  }

  /**
   * Restores the same unlocked look as onFinish. No timer is running for this request, because
   * only onCodeSent starts one.
   */
  override fun onCodeSendFailed() {
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.isClickable = true
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.text = "重新发送"
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.setTextColor(Color.parseColor("#f1973c"))

  }

  override fun onLoginSuccess() {
    ActivityMapManager.finishActivity("LoginOrSignUpActivity")
    SPUtils.setBoolean(this, "kaolalicai_sp", "IS_NEW_USER_POPUP", false)
    RxBus.get().post("LOGIN_SUCCESS_RECEIVER", "")
    // If the config enables a login compliance popup, navigation waits for the popup's callback,
    // and the return skips the welcome toast. Otherwise the toast shows and navigation happens at
    // once.
    dataSetService?.defaultAppConfig?.complianceInfo?.loginPopup?.let {
      if (it.isEnable) {
        CompliancePopup(this).withType(CompliancePopup.loginType)
            .bindData(it) {
              navigateToMain()
            }.show()
        return
      }
    }
    showToast("欢迎回来,晨星终于等到您了")
    navigateToMain()
  }

  private fun navigateToMain() {
    // MainActivity is launched only when it is not already alive. This screen finishes either way.
    if (!ActivityMapManager.isActivityAlive("MainActivity")) {
      ARouter.getInstance().build("/app/MainActivity").navigation()
    }
    this.finish()
  }

  /**
   * Only records a failure event. The code field and the button are left as they are.
   */
  override fun onCodeError() {
    StatisticsUtils.statisticsEvent(this, loginEventName, "登录失败")
  }

  override fun onTick(remainSeconds: Int) {
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.text = "重新发送" + "(" + remainSeconds + ")"
  }


  /**
   * Reopens the resend link with the orange color once the countdown runs out.
   */
  override fun onFinish() {
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.isClickable = true
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.text = "重新发送"
    (findCachedView(R.id.login_sms_again_view) as TextView?)?.setTextColor(Color.parseColor("#f1973c"))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only the timer is cancelled. The send time stays in the shared map, so a new screen for this
    // phone can resume the remaining wait.
    countDownTimerUtil?.cancelTimer()
  }

  override fun onClick(v: View?) {
    super.onClick(v)
    when (v?.id) {
      // Checks run in order: an empty code first, then a length other than exactly 6 (for example,
      // 5 digits gives the mismatch toast). Only a 6-character code reaches the presenter.
      R.id.login_button -> if (Utils.isNull(findCachedView(R.id.login_code) as EditText?)) {
        showToast("请输入手机验证码")
      } else if ((findCachedView(R.id.login_code) as EditText?)?.text.toString().length != 6) {
        showToast("验证码错误,请核对后重新输入")
      } else {
        StatisticsUtils.statisticsEvent(this, "动态密码登录页_点击_马上登录")
        val params = HashMap<String, Any>()
        params["action"] = "login"
        params["longTtl"] = true
        // Spaces are removed from the shown number before it is sent.
        params["phone"] = (findCachedView(R.id.login_phone_view) as EditText?)?.text.toString().replace(" ".toRegex(), "")
        params["code"] = (findCachedView(R.id.login_code) as EditText?)?.text.toString()
        presenter?.loginWithCode(params)
      }
      // The link is locked and shows (90) before the request is made. The 90-second timer starts
      // only when onCodeSent fires, and onCodeSendFailed unlocks the link again.
      R.id.login_sms_again_view -> if (TextUtils.isEmpty((findCachedView(R.id.login_phone_view) as EditText?)?.text.toString())) {
        showToast("手机号码不能为空,请输入")
      } else if (!Utils.isMobile((findCachedView(R.id.login_phone_view) as EditText?)?.text.toString().replace(" ".toRegex(), ""))) {
        showToast("手机号码格式不正确，请重新输入")
      } else {
        StatisticsUtils.statisticsEvent(this, "动态密码登录页_点击_获取验证码")
        (findCachedView(R.id.login_sms_again_view) as TextView?)?.isClickable = false
        (findCachedView(R.id.login_sms_again_view) as TextView?)?.text = "重新发送" + "(" + 90 + ")"
        (findCachedView(R.id.login_sms_again_view) as TextView?)?.setTextColor(Color.parseColor("#999999"))
        if (presenter != null) {
          presenter?.requestVerifyCode((findCachedView(R.id.login_phone_view) as EditText?)?.text.toString().replace(" ".toRegex(), ""))
        }
      }
      // The back button in the shared top bar logs the event and closes the screen.
      R.id.mp_commomtitle_back_tv -> {
        StatisticsUtils.statisticsEvent(this, pageTag, "顶部栏返回")
        finish()
      }
      R.id.contact_service_button -> {
        StatisticsUtils.statisticsEvent(this, "动态密码登录页_点击_联系客服")
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "helpCentre").navigation()
      }
      R.id.login_with_pwd_view -> {
        StatisticsUtils.statisticsEvent(this, "动态密码登录页_点击_密码登录")
        // Forwards every extra this screen received, so the password screen starts with the same
        // context. This screen then finishes so the two screens do not stack.
        ARouter.getInstance().build("/module_login/activity/LoginActivity").withString("userPhone", phone).withInt("type", loginType).withString("reloadURL", reloadUrl).withDouble("amount", amount).withString("channel", channel).withString("productId", productId).navigation()
        finish()
      }
    }
  }

  override fun onBackKeyPressed() {
    super.onBackKeyPressed()
    StatisticsUtils.statisticsEvent(this, pageTag, "物理键返回 /滑动返回")
  }

  /**
   * Calls findViewById once per id and caches the result. A cached null falls through the null
   * check, so that id is looked up again on the next call.
   */
  fun findCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var v = viewCache!![id]
    if (v == null) {
      v = findViewById<View>(id)
      viewCache!![id] = v
    }
    return v
  }

  /**
   * Empties the cache, so later lookups go back to findViewById.
   */
  fun clearViewCache() {
    viewCache?.clear()
  }
}
