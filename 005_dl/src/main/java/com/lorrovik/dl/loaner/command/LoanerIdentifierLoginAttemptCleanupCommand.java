/*
 * Serializable command object with no fields, so its type alone identifies it.
 */
package com.lorrovik.dl.loaner.command;

import java.io.Serializable;

public class LoanerIdentifierLoginAttemptCleanupCommand implements Serializable {
}
