// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.dom;

import org.w3c.dom.html.HTMLInputElement;

/** An input element of a page. */
public final class InputElement {
    private final HTMLInputElement element;

    public InputElement(HTMLInputElement element) {
        this.element = element;
    }

    /** The current value of the field. */
    public String value() {
        return element.getValue();
    }

    /** Sets the value of the field. */
    public void value(String value) {
        element.setValue(value);
    }
}
