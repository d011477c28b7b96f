/*
 * Serializable command type with no fields; instances differ only by type.
 */
package com.lorrovik.dl.oir;

import java.io.Serializable;

public class MessageDistributorLogCleanupCommand implements Serializable {

}
