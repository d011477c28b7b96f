// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.engine;

/** How the engine draws pages. */
public enum RenderingMode {
    OFF_SCREEN
}
