package com.lorrovik.dl.administrationclient.customtable;

/**
 * Loads the page at a given offset.
 *
 */
public interface PageFetcher {
	/**
	 * The offset is an item offset; PaginationModel.getPageOffset supplies the next one.
	 */
	void loadPage(int pageOffset);
}
