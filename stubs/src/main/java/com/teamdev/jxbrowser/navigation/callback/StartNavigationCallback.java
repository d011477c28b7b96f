// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.navigation.callback;

/** Decides whether a navigation to a URL starts. */
@FunctionalInterface
public interface StartNavigationCallback {
    Response on(Params params);

    /** What the callback is given. */
    interface Params {
        String url();
    }

    /** What the callback answers: start the navigation or ignore it. */
    final class Response {
        private static final Response START = new Response(true);
        private static final Response IGNORE = new Response(false);

        private final boolean start;

        private Response(boolean start) {
            this.start = start;
        }

        public static Response start() {
            return START;
        }

        public static Response ignore() {
            return IGNORE;
        }

        public boolean isStart() {
            return start;
        }
    }
}
