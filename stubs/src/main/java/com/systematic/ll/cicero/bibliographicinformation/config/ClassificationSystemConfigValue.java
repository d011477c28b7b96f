// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.config;

/** The preferred classification system, an enum configuration value; the project names no constant. */
public enum ClassificationSystemConfigValue {
}
