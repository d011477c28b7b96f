/*
 * Checked exception that reports template processing failures, built from a message, a wrapped
 * cause, or both.
 */
package com.lorrovik.dl.template.engine;

import java.io.Serializable;

public class TemplateEngineException extends Exception implements Serializable {

    public TemplateEngineException(String message) {
        super(message);
    }

    public TemplateEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public TemplateEngineException(Throwable cause) {
        super(cause);
    }
}
