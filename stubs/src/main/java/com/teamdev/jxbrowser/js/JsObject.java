// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.js;

import com.teamdev.jxbrowser.dom.FormElement;
import com.teamdev.jxbrowser.dom.InputElement;

import netscape.javascript.JSObject;

import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLInputElement;

/** A JavaScript object of a page: the WebView's JSObject. */
public final class JsObject {
    private final JSObject object;

    public JsObject(JSObject object) {
        this.object = object;
    }

    /** Calls the object's method and gives its result; DOM elements come back as dom types. */
    @SuppressWarnings("unchecked")
    public <T> T call(String methodName, Object... args) {
        return (T) wrap(object.call(methodName, args));
    }

    /** Sets a property; a Java object put here can be called from the page's scripts. */
    public boolean putProperty(String name, Object value) {
        // All public methods become callable, JsAccessible or not; JxBrowser exposes only marked
        // members.
        object.setMember(name, value);
        return true;
    }

    /** A value the WebView gives, in the form the library gives it. */
    public static Object wrap(Object value) {
        if (value instanceof HTMLInputElement input) {
            return new InputElement(input);
        }
        if (value instanceof HTMLFormElement form) {
            return new FormElement(form);
        }
        return value instanceof JSObject object ? new JsObject(object) : value;
    }
}
