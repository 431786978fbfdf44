/*
 * Drives a password-login screen: onCreate reads the phone number and context extras from the
 * launching intent, builds the Dagger graph that injects the presenter, then sets up the title bar
 * and the input views. A click on the login button checks the password length and hands an
 * encrypted form of it, together with the intent's phone number, to the presenter. The presenter
 * reports back through the ILoginView overrides. onLoginSuccess closes the login flow, broadcasts
 * the result and then either shows a compliance popup or moves on to the main screen. The
 * statistics calls in onResume and onPause open and close the same page name, so they stay paired.
 */
package com.galbenex.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.galbenex.login.R
import com.galbenex.login.component.DaggerLoginComponent
import com.galbenex.login.module.ActivityModule
import com.galbenex.login.module.HttpModule
import com.galbenex.login.module.LoginPresenterModule
import com.galbenex.login.presenter.LoginPresenter
import com.galbenex.login.view.ILoginView
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.manager.ActivityMapManager
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.CommonUtil
import com.galbenex.opensource.utils.Division
import com.galbenex.loan.utils.Encrypt
import com.galbenex.opensource.utils.SPUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.Utils
import com.galbenex.opensource.widget.dialog.CompliancePopup
import javax.inject.Inject

@Route(path = "/module_login/activity/LoginActivity")
class LoginActivity : KLBaseActivity(), ILoginView {

    /**
     * Filled by the Dagger inject call in onCreate and stays null until that call runs.
     */
    @Inject
    @JvmField
    var loginPresenter: LoginPresenter? = null

    /**
     * Only passed on unchanged to the code-login screen; nothing else in this activity reads it.
     */
    private var type: Int = 0
    @Autowired(name = "/opensource/DataSetService")
    @JvmField
    var dataSetService: DataSetService? = null


    /**
     * Defaults to an empty string when the intent lacks the extra, so the phone field and the
     * login request never receive null.
     */
    private var userPhone: String = ""
    private var reloadURL: String? = null
    private var amount: Double = 0.0
    private var channel: String? = null
    private var productId: String? = null

    override fun switchToSignUp() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Apart from userPhone and type, these extras are stored only to be forwarded to the
        // code-login screen, so that screen continues with the same context.
        userPhone = intent.getStringExtra("userPhone") ?: ""
        type = intent.getIntExtra("type", 0)
        reloadURL = intent.getStringExtra("reloadURL")
        amount = intent.getDoubleExtra("amount", 0.0)
        channel = intent.getStringExtra("channel")
        productId = intent.getStringExtra("productId")

        // The presenter module receives this activity as its view, so presenter results arrive in
        // the ILoginView overrides here; injection runs before bindViews registers the click
        // listeners.
        DaggerLoginComponent
                .builder()
                .httpModule(HttpModule())
                .activityModule(ActivityModule(this))
                .loginPresenterModule(LoginPresenterModule(this))
                .build()
                .inject(this)

        initTopBar()
        bindViews()
        initOptional()
    }

    override fun onResume() {
        super.onResume()
        StatisticsUtils.onPageStart("登录")
        StatisticsUtils.onResume(this)

        // 统计测量“登录”页面的访问量：访问即计一次
        StatisticsUtils.statisticsEvent(this, "登录页_访问量")
    }

    override fun onPause() {
        super.onPause()
        StatisticsUtils.onPause(this)
        StatisticsUtils.onPageEnd("登录")
    }

    private fun initTopBar() {
        initViews()
        setTitleVisibility(View.VISIBLE)
        setLoginVisibility(View.GONE)
        setWebviewShareVisibility(View.GONE)
        setBackButtonVisibility(View.VISIBLE)
        setShareVisibility(View.GONE)
        setBackButtonImage(R.drawable.top_menu_back)
        setTitleLayoutBackground(R.color.color_top_bar_background)
        setTitle("登录")
    }

    private fun bindViews() {
        // This only prefills the field: submitLogin sends userPhone from the intent, not whatever
        // the user types here.
        findViewById<EditText>(R.id.login_phone_view)?.setText(userPhone)
        findViewById<EditText>(R.id.login_password_edittext)?.addTextChangedListener(loginPasswordTextWatcher)
        // The tag tracks the visibility toggle: an empty string means masked input, "a" means
        // plain text, so the first tap on btn_change switches to plain text.
        findViewById<EditText>(R.id.login_password_edittext)?.tag = ""

        Division(findViewById<EditText>(R.id.login_phone_view), "PHONE")


        findViewById<ImageView>(R.id.clear_view)?.setOnClickListener(this)
        findViewById<TextView>(R.id.forget_password_view)?.setOnClickListener(this)
        findViewById<TextView>(R.id.login_with_code_view)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_change)?.setOnClickListener(this)
        findViewById<Button>(R.id.login_login)?.setOnClickListener(this)

        // Each configured text falls back to a built-in default when any link in this nullable
        // chain is missing.
        val loginInfo = dataSetService?.defaultAppConfig?.loginConfig?.loginInfo

        findViewById<TextView>(R.id.tv_top_text)?.let {
            // The fallback puts the day count from CommonUtil.getOperateDay into the %s slot of
            // the template.
            it.text = loginInfo?.topText
                    ?: java.lang.String.format("考拉正常运营%s天，守护您的每笔财富与美好", CommonUtil.getOperateDay(this))
        }

        findViewById<Button>(R.id.login_login)?.let {
            it.text = loginInfo?.buttonText ?: "马上登录"
        }
    }

    /**
     * 登录成功：关闭登录/注册页，通知登录成功，再按合规配置弹窗或进入主页
     */
    override fun onLoginSuccess() {
        // Closes the combined login-or-sign-up screen if it is open, then clears the new-user
        // popup flag and posts the success event to RxBus subscribers.
        ActivityMapManager.finishActivity("LoginOrSignUpActivity")
        SPUtils.setBoolean(this, "kaolalicai_sp", "IS_NEW_USER_POPUP", false)
        RxBus.get().post("LOGIN_SUCCESS_RECEIVER", "")

        // Three outcomes: an enabled popup config shows the compliance popup and defers navigation
        // until its click listener fires; a disabled config or no config at all shows a welcome
        // toast and navigates at once.
        dataSetService?.defaultAppConfig?.complianceInfo?.loginPopup?.let { bean ->
            if (bean.isEnable) {
                CompliancePopup(this)
                        .withType(CompliancePopup.loginType)
                        .bindData(bean, View.OnClickListener { navigateToMain() })
                        .show()
            } else {
                showToast("欢迎回来,考拉终于等到您了")
                navigateToMain()
            }
        } ?: run {
            showToast("欢迎回来,考拉终于等到您了")
            navigateToMain()
        }
    }

    /**
     * MainActivity is launched only when it is not already alive, so an existing main screen is
     * reused; this activity finishes in both cases.
     */
    private fun navigateToMain() {
        if (!ActivityMapManager.isActivityAlive("MainActivity")) {
            ARouter.getInstance().build("/app/MainActivity").navigation()
        }
        finish()
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The title bar back control logs the session out through the presenter before
            // closing, not just closing the screen.
            R.id.mp_commomtitle_back_tv -> {

                loginPresenter?.logout()
                finish()
            }
            R.id.forget_password_view -> {
                StatisticsUtils.statisticsEvent(this, "登录页_点击_忘记密码")
                ARouter.getInstance().build("/module_login/activity/ResetLoginPwdActivity")
                        .withString("userPhone", userPhone)
                        .navigation()
            }
            R.id.login_with_code_view -> {
                StatisticsUtils.statisticsEvent(this, "登录页_点击_动态密码登录")
                // Forwards every value read from the launch intent so the code-login screen can
                // complete the same flow.
                ARouter.getInstance().build("/module_login/activity/LoginWithCodeActivity")
                        .withString("userPhone", userPhone)
                        .withInt("type", type)
                        .withString("reloadURL", reloadURL)
                        .withDouble("amount", amount)
                        .withString("channel", channel)
                        .withString("productId", productId)
                        .navigation()
                // Finishing here keeps this screen out of the back stack once the user switches to
                // code login.
                finish()
            }
            R.id.btn_change -> {
                StatisticsUtils.statisticsEvent(this, "登录页_点击_隐藏显示密码")

                // The direction of the toggle comes from the tag set in bindViews; the !! calls
                // expect the password field to exist in this layout.
                if ("" == findViewById<EditText>(R.id.login_password_edittext)?.tag.toString()) {
                    Utils.setInputType_NULL(findViewById<EditText>(R.id.login_password_edittext)!!)
                    findViewById<ImageView>(R.id.btn_change)?.setImageResource(R.drawable.eye_after)
                    findViewById<EditText>(R.id.login_password_edittext)?.tag = "a"
                } else {
                    Utils.setInputType_PASSWORD(findViewById<EditText>(R.id.login_password_edittext)!!)
                    findViewById<ImageView>(R.id.btn_change)?.setImageResource(R.drawable.eye_before)
                    findViewById<EditText>(R.id.login_password_edittext)?.tag = ""
                }
            }
            R.id.clear_view -> {
                findViewById<EditText>(R.id.login_password_edittext)?.setText("")
            }
            R.id.login_login -> {
                // Accepted passwords are 6 to 20 characters inclusive. For example, 5 characters
                // gets the too-short toast, 21 gets the too-long toast, and 6 or 20 reach
                // submitLogin. The empty check runs first, so an empty field gets its own message.
                if (Utils.isNull(findViewById<EditText>(R.id.login_password_edittext))) {
                    showToast("请输入您的登录密码")
                } else if (findViewById<EditText>(R.id.login_password_edittext)?.text.toString().length < 6) {
                    showToast("登录密码不能少于6位数,请重新输入")
                } else if (findViewById<EditText>(R.id.login_password_edittext)?.text.toString().length > 20) {
                    showToast("登录密码不能大于20位数,请重新输入")
                } else {
                    StatisticsUtils.statisticsEvent(this, "登录页_点击_马上登录")
                    submitLogin()
                }
            }
            R.id.mp_commomtitle_share_iv -> {
                ARouter.getInstance().build("/opensource/SimpleWebActivity")
                        .withString("TYPE", "helpCentre")
                        .navigation()
            }
        }
    }

    private fun submitLogin() {
        val map = HashMap<String, Any>()
        // The password is encrypted with 3DES in CBC mode, using the key and IV strings given
        // here, before it goes into the map, so the map holds only the encrypted value.
        val p = Encrypt.encrypt_3des_cbc(findViewById<EditText>(R.id.login_password_edittext)?.text.toString(), "klxv4qvsSuuRkbTaolkAp54Z", "kllcIv08")
        map["password"] = p
        // longTtl is sent as true on every password login from this screen.
        map["longTtl"] = true
        map["phone"] = userPhone
        loginPresenter?.login(map)
    }

    private fun initOptional() {
    }

    /**
     * Created by a property initializer, so it already exists when bindViews registers it during
     * onCreate.
     */
    private val loginPasswordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The clear icon shows only while the field has text and hides again once it is
            // emptied.
            if (!TextUtils.isEmpty(s)) {
                findViewById<ImageView>(R.id.clear_view)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.clear_view)?.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Only the 6-character minimum changes the button background; the 20-character upper
            // limit is checked only when the button is clicked.
            if (!Utils.isNull(findViewById<EditText>(R.id.login_password_edittext))
                    && findViewById<EditText>(R.id.login_password_edittext)?.text.toString().length >= 6) {
                findViewById<Button>(R.id.login_login)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main)
            } else {
                findViewById<Button>(R.id.login_login)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid)
            }
        }
    }
}
