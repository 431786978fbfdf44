/*
 * Intercepts every method annotated with AspectLogin. It runs the method only when Utils.isLogin
 * reports true; otherwise it opens the login route instead.
 */
package com.galbenex.loan.retention

import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.utils.Utils
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

/**
 * 登录插件
 * */
@Aspect
class AspectLoginPlugin {

    @Pointcut("execution(@com.galbenex.opensource.annotation.AspectLogin * *(..))")
    fun aspectLoginPointcut() {
    }

    @Around("aspectLoginPointcut()")
    @Throws(Throwable::class)
    fun loginAround(proceedingJoinPoint: ProceedingJoinPoint): Any? {
        // When the user is not logged in, the method body is skipped and the caller receives null.
        if (!Utils.isLogin()) {
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation()
        } else {
            return proceedingJoinPoint.proceed()
        }
        return null
    }

    companion object {
        /**
         * One eagerly created instance is shared by every intercepted call.
         */
        private val instance = AspectLoginPlugin()

        /** 织入的代码通过它取得切面的实例 */
        @JvmStatic
        fun getInstance(): AspectLoginPlugin = instance
    }
}
