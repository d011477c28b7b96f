/*
 * Signals configuration failures through the common LibraryException. Constructors without an
 * ErrorType default to ErrorType.ERROR; the others pass the caller's type, message and optional
 * cause straight through.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class ConfigurationException extends LibraryException
{
    public ConfigurationException(String msg)
    {
        super(ErrorType.ERROR, msg);
    }

    public ConfigurationException(String msg, Throwable e)
    {
        super(ErrorType.ERROR, msg, e);
    }

    public ConfigurationException(ErrorType type, String msg)
    {
        super(type, msg);
    }

    public ConfigurationException(ErrorType type, String msg, Throwable e)
    {
        super(type, msg, e);
    }
}
