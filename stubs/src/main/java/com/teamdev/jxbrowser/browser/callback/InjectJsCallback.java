// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

/** Called for each loaded page's frame (the WebView gives no point before the page's own scripts run). */
@FunctionalInterface
public interface InjectJsCallback {
    Response on(Params params);

    /** What the callback is given. */
    interface Params {
        Frame frame();
    }

    /** What the callback answers. */
    final class Response {
        private static final Response PROCEED = new Response();

        private Response() {
        }

        public static Response proceed() {
            return PROCEED;
        }
    }
}
