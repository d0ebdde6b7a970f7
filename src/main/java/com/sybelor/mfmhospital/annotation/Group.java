/*
 * Tags a type with a required string value; kept only in source, not class files.
 */
package com.sybelor.mfmhospital.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface Group {
    String value();
}
