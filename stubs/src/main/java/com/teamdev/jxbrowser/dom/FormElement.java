// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.dom;

import org.w3c.dom.html.HTMLFormElement;

/** A form element of a page. */
public final class FormElement {
    private final HTMLFormElement element;

    public FormElement(HTMLFormElement element) {
        this.element = element;
    }

    public void submit() {
        element.submit();
    }
}
