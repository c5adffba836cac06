/*
 * Declares a method annotation holding one int value, retained at runtime so reflection can read
 * it.
 */
package com.teltemex.module_base.base_im.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodCodeA {
    int value();
}
