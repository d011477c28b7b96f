// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

/** Called for every frame before the page's own scripts run. */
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
