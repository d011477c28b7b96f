// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage;

/** The service cover images come from, chosen by configuration. The project names no constant. */
public enum CoverImageProvider {
}
