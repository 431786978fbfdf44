/*
 * A phone-number screen that leads into either the login flow or the sign-up flow. onCreate reads
 * the routing extras, has Dagger inject the presenter, sets up the title bar from the base class,
 * and then wires the phone field, its clear icon and the next button. A text watcher keeps the
 * clear icon and the button background in step with the field. Next checks the number and passes
 * it to the presenter. The view methods switchToLogin and switchToSignUp forward the number and
 * the stored extras to the matching route.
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
import com.galbenex.login.R
import com.galbenex.login.component.DaggerLoginOrSignUpComponent
import com.galbenex.login.module.ActivityModule
import com.galbenex.login.module.HttpModule
import com.galbenex.login.module.LoginOrSignUpPresenterModule
import com.galbenex.login.presenter.LoginOrSignUpPresenter
import com.galbenex.login.view.ILoginOrSignUpView
import com.galbenex.opensource.base.KLBaseActivity
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.Division
import com.galbenex.opensource.utils.SPUtils
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.Utils
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * 类说明：手机号登录主页
 */
@Route(path = "/module_login/activity/LoginOrSignUpActivity")
class LoginOrSignUpActivity : KLBaseActivity(), ILoginOrSignUpView {

    /**
     * Stays null until the Dagger inject call in onCreate, which is why onClick calls it with ?.
     */
    @JvmField
    @Inject
    var presenter: LoginOrSignUpPresenter? = null

    /**
     * Copied from the entry extras and passed unchanged to whichever screen comes next.
     */
    private var type = 0

    private var amount: Double = 0.toDouble()

    /**
     * Assigned by the ARouter injector's inject, not by Dagger. Until that runs it is null, and
     * the safe calls in initData then fall back to defaults.
     */
    @Autowired(name = "/opensource/DataSetService")
    @JvmField
    var dataSetService: DataSetService? = null

    private var clearStack: Boolean = false

    /**
     * These start empty, but bundle.getString sets them to null when a key is missing, and null is
     * what gets forwarded.
     */
    private var reloadUrl: String? = ""
    private var channel: String? = ""
    private var productId: String? = ""

    /**
     * The two callbacks work apart: onTextChanged shows the clear icon only when there is text,
     * and afterTextChanged styles the button as valid only for a mobile number.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                findViewById<ImageView>(R.id.clear_view)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.clear_view)?.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            val str = s.toString()
            // Spaces are removed before validation, so "138 0013 8000" is checked as
            // "13800138000".
            if (!TextUtils.isEmpty(str) && Utils.isMobile(str.replace(" ".toRegex(), ""))) {
                findViewById<Button>(R.id.btn_next)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main)
            } else {
                findViewById<Button>(R.id.btn_next)?.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_or_signup)
        // With no extras, every field keeps its default value, such as type 0 and amount 0.0.
        val bundle = intent.extras
        if (bundle != null) {
            type = bundle.getInt("type")
            reloadUrl = bundle.getString("reloadURL")
            amount = bundle.getDouble("amount", 0.0)
            channel = bundle.getString("channel")
            productId = bundle.getString("productId")
            clearStack = bundle.getBoolean("isClearStack")
        }
        // The modules receive this activity, and inject fills the @Inject presenter field.
        DaggerLoginOrSignUpComponent.builder()
                .activityModule(ActivityModule(this))
                .httpModule(HttpModule())
                .loginOrSignUpPresenterModule(LoginOrSignUpPresenterModule(this))
                .build()
                .inject(this)

        // initView sets up the title bar through the base-class setters, and initData then binds
        // the content views.
        initView()
        initData()
    }

    /**
     * This start event pairs with onPageEnd in onPause, so the page is timed only while it is in
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        StatisticsUtils.onPageStart("注册登录页")
        StatisticsUtils.onResume(this)
        StatisticsUtils.statisticsEvent(this@LoginOrSignUpActivity, "注册登录页_访问量")
    }

    override fun onPause() {
        super.onPause()
        StatisticsUtils.onPause(this)
        StatisticsUtils.onPageEnd("注册登录页")
    }

    private fun initView() {
        initViews()
        setBackButtonVisibility(View.VISIBLE)
        setMessageIconVisibility(View.GONE)
        setShareVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        setBackButtonImage(R.drawable.bg_close_btn)
        setTitleLayoutBackground(R.color.color_top_bar_background)
        setTitle("注册/登录")
    }

    private fun initData() {
        // The activity acts as the listener, so every click goes to onClick.
        findViewById<Button>(R.id.btn_next)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_view)?.setOnClickListener(this)
        findViewById<EditText>(R.id.user_phone_edittext)?.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.user_phone_edittext)?.setOnClickListener(this)
        Division(findViewById<EditText>(R.id.user_phone_edittext), "PHONE")
        val lastestUserInfo = dataSetService?.getUserInfoGlobal()
        // The saved last-login value comes first, and the global user's name is passed as the
        // default.
        val userPhone = SPUtils.getString(this, "kaolalicai_sp", "LASTEST_LOGIN_USERT", lastestUserInfo?.getUserName())
        findViewById<EditText>(R.id.user_phone_edittext)?.setText(Division.getValue(userPhone, "PHONE"))
        //判断是否覆盖默认文案
        val loginOrRegisterInfoBean = dataSetService?.getDefaultAppConfig()?.getLoginConfig()?.getLoginOrRegisterInfo()
        findViewById<TextView>(R.id.tv_top_text)?.let {
            // The default text is used when the config, the login config, the bean or the text
            // itself is null.
            it.text = loginOrRegisterInfoBean?.getTopText() ?: "注册领3888新手礼，专享11.80%新手标"
        }
        findViewById<Button>(R.id.btn_next)?.let {
            it.text = loginOrRegisterInfoBean?.getButtonText() ?: "下一步"
        }
    }

    /**
     * This sends the same extras as switchToSignUp. The only difference is the route.
     */
    override fun switchToLogin() {
        val userPhone = findViewById<EditText>(R.id.user_phone_edittext)?.text.toString().replace(" ".toRegex(), "")
        ARouter.getInstance().build("/module_login/activity/LoginActivity")
                .withString("userPhone", userPhone)
                .withInt("type", type)
                .withString("reloadURL", reloadUrl)
                .withDouble("amount", amount)
                .withString("channel", channel)
                .withString("productId", productId)
                .navigation()
    }

    override fun switchToSignUp() {
        val userPhone = findViewById<EditText>(R.id.user_phone_edittext)?.text.toString().replace(" ".toRegex(), "")
        ARouter.getInstance().build("/module_login/activity/SignUpActivity")
                .withString("userPhone", userPhone)
                .withInt("type", type)
                .withString("reloadURL", reloadUrl)
                .withDouble("amount", amount)
                .withString("channel", channel)
                .withString("productId", productId)
                .navigation()
    }

    /**
     * The back id belongs to the base-class title bar, so the close icon set in initView finishes
     * this screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mp_commomtitle_back_tv -> finish()
            R.id.user_phone_edittext -> {
                StatisticsUtils.statisticsEvent(this@LoginOrSignUpActivity, "注册登录页_点击_输入手机号码")
            }
            R.id.btn_next -> {
                // Spaces are stripped first. An empty number and a badly formed number each show
                // their own toast and return, so only a valid number reaches the presenter.
                val userPhone = findViewById<EditText>(R.id.user_phone_edittext)?.text.toString().replace(" ".toRegex(), "")
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入您的手机号码")

                    return
                }
                if (!Utils.isMobile(userPhone)) {
                    showToast("手机号码格式不正确,请重新输入")

                    return
                }
                StatisticsUtils.statisticsEvent(this@LoginOrSignUpActivity, "注册登录页_点击_下一步")
                // If injection did not run, the call is skipped and nothing happens.
                presenter?.requestVerifyCode(userPhone)
            }
            R.id.clear_view -> {
                StatisticsUtils.statisticsEvent(this@LoginOrSignUpActivity, "注册登录页_点击_全删号码")
                // Setting empty text runs the watcher, which hides the clear icon and makes the
                // button background invalid again.
                findViewById<EditText>(R.id.user_phone_edittext)?.setText("")
            }
        }
    }
}
