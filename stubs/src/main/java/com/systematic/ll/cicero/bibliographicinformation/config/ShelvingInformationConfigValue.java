// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.config;

/** What shelving information shows, an enum configuration value; the project names no constant. */
public enum ShelvingInformationConfigValue {
}
