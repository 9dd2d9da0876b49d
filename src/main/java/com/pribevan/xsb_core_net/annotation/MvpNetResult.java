package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a presenter's or view's method that takes the outcome of the request sent with
 * {@code netRequestCode}: a success method gets the decoded data, a failure method gets
 * {@code (String message, int code)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    int netRequestCode() default 0;

    boolean isSuccess() default true;
}
