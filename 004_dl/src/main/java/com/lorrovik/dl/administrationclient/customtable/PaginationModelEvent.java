/*
 * Fired by PaginationModel after it accepts a page. It carries the page's data, its starting
 * offset, its size and the total count that was passed in, which may be -1 when the total is
 * unknown.
 */
package com.lorrovik.dl.administrationclient.customtable;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Event for updates on {@link PaginationModel}
 *
 */
public class PaginationModelEvent<E> extends Event {
	/**
	 * Handlers register for PAGE_ADDED on the model. It is a subtype of ANY, so handlers for ANY
	 * receive it too.
	 */
	public static final EventType<PaginationModelEvent> PAGE_ADDED = new EventType<>(PaginationModelEvent.ANY, "PAGE_ADDED");
	private List<E> data;
	private int pageOffset;
	private int pageSize;
	private int expectedTotalCount;

    private PaginationModelEvent(EventType<? extends Event> whoFiredIt, List<E> data, int pageOffset, int pageSize, int expectedTotalCount) {
	    super(whoFiredIt);
	    this.data = data;
	    this.pageOffset = pageOffset;
	    this.pageSize = pageSize;
	    this.expectedTotalCount = expectedTotalCount;
    }

	public List<E> getData() {
		return data;
	}

	public int getPageOffset() {
		return pageOffset;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getExpectedTotalCount() {
		return expectedTotalCount;
	}

	/**
	 * This is the only way to build the event, since the constructor is private.
	 */
	public static <E> PaginationModelEvent createAddPageEvent(List<E> data, int pageOffset, int pageSize, int expectedTotalCount){
		return new PaginationModelEvent<>(PAGE_ADDED, data, pageOffset, pageSize, expectedTotalCount);
				}
		}
