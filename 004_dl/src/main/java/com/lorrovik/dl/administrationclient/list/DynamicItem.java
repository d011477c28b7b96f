/*
 * DynamicListView calls render to show an entry and destroy when dropping it.
 */
package com.lorrovik.dl.administrationclient.list;

public interface DynamicItem {
	void render();

	void destroy();
}
