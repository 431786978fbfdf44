/*
 * Marker annotation for functions, kept at runtime so it can be read reflectively.
 */
package com.galbenex.opensource.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION) // 目标是方法
@Retention(AnnotationRetention.RUNTIME) // 在运行时可见
annotation class AspectLogin
