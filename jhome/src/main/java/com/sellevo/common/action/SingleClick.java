/*
 * Declares a method-level annotation kept at run time, carrying one long value that is 1000 when
 * omitted.
 */
package com.sellevo.common.action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解在方法上 防止View快速点击
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SingleClick {
    long value() default 1000L;
}
