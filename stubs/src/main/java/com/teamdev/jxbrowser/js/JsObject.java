// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.js;

/** A JavaScript object of a page. */
public interface JsObject {
    /** Calls the object's method and gives its result; DOM elements come back as dom types. */
    <T> T call(String methodName, Object... args);

    /** Sets a property; a Java object put here can be called from the page's scripts. */
    boolean putProperty(String name, Object value);
}
