/*
 * Method annotation kept at runtime so reflection can read it, carrying tags, a timeout of 2000 ms
 * by default and retry codes.
 */
package com.teltemex.module_base.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestConfig {
    String[] tags() default {};
    int timeoutMillis() default 2000;
    int[] retryCodes() default {};
}
