// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.js;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a Java member that page scripts may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface JsAccessible {
}
