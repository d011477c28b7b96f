/*
 * An empty serializable type with no fields or behaviour of its own.
 */
package com.lorrovik.dl.ill.nncip;

import java.io.Serializable;

public class BasebibliotekUpdateCommand implements Serializable {
}
