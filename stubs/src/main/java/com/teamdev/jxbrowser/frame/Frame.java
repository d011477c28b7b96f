// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.frame;

import com.teamdev.jxbrowser.js.JsObject;

import javafx.scene.web.WebEngine;

/** The frame of a loaded page: scripts run through the WebView's engine. */
public final class Frame {
    private final WebEngine engine;

    public Frame(WebEngine engine) {
        this.engine = engine;
    }

    /** Runs a script in the frame and gives its result (a JsObject for objects, dom types for elements). */
    @SuppressWarnings("unchecked")
    public <T> T executeJavaScript(String javaScript) {
        return (T) JsObject.wrap(engine.executeScript(javaScript));
    }
}
