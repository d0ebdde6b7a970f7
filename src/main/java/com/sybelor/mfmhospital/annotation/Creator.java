/*
 * Marks methods; SOURCE retention means the annotation is absent from class files and reflection.
 */
package com.sybelor.mfmhospital.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface Creator {
}
