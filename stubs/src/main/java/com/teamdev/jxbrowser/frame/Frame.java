// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.frame;

/** A frame of a loaded page. This stand-in loads no pages, so no frame exists. */
public interface Frame {
    /** Runs a script in the frame and gives its result (a JsObject for objects). */
    <T> T executeJavaScript(String javaScript);
}
