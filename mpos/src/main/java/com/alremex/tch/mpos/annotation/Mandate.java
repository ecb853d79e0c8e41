/*
 * Declares a field marker annotation with no elements, kept at runtime so reflective code can
 * check for it.
 */
package com.alremex.tch.mpos.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mandate {

}
