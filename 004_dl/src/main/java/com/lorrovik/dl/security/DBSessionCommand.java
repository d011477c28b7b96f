/*
 * Declares an empty serializable type that carries no fields or behavior.
 */
package com.lorrovik.dl.security;

import java.io.Serializable;

public class DBSessionCommand implements Serializable {
}
