package com.lorrovik.dl.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives a logger named after the class that asks for it, so a field can be written
 * {@code private static final Logger logger = LOG.get();} without repeating the class name.
 */
public final class LOG {

    /**
     * RETAIN_CLASS_REFERENCE is required; without it getCallerClass throws
     * UnsupportedOperationException.
     */
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private LOG() {
    }

    public static Logger get() {
        // The caller is the class whose code calls get() directly. Calling it through a helper
        // would name the helper.
        return LoggerFactory.getLogger(WALKER.getCallerClass());
    }
}
