// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage;

/** A cover image service refused the configured credentials. */
public class CoverImageAuthenticationException extends RuntimeException {
}
