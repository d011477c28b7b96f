// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage;

/** Configuration of the cover image services; the project's implementation is CoverImageConfigurationProviderImpl. */
public interface CoverImageConfigurationProvider {
}
