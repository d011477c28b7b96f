package com.lorrovik.dl.administrationclient.customtable;

import com.lorrovik.dl.api.PaginationResult;
import com.sun.javafx.event.EventHandlerManager;

import java.util.List;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventDispatchChain;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.event.EventType;

/**
 * Model object for pagination. Collects the items of the loaded pages and notifies registered handlers
 * with a {@link PaginationModelEvent} whenever a page is added.
 *
 */
public class PaginationModel<E> implements EventTarget {
	private ObservableList<E> items = FXCollections.observableArrayList();
	private int pageOffset = 0;
	private int pageSize = 30;
	/**
	 * -1 means the total is not known.
	 */
	private IntegerProperty totalCount = new SimpleIntegerProperty(-1);
	private boolean accurate = true;
	private boolean isCqlMaterialSearch = false;
	private EventHandlerManager eventHandlerManager = new EventHandlerManager(this);

	public PaginationModel() {
		// Sets the same defaults as the field initializers, so both places must change together.
		reset();
	}

	/**
	 * Add a page to the pagination results, using the data, page offset, page size, total count and accuracy
	 * of the given result.
	 */
	public void addPage(PaginationResult<? extends E> paginationResult) {
		addPage(paginationResult.getData(), paginationResult.getPageOffset(), paginationResult.getPageSize(), paginationResult.getTotalCount(), paginationResult.isAccurate(), false);
	}

	/**
	 * Add a page to the pagination results, treating the result as accurate.
	 *
	 * @param pageOffset offset of the first result on this page
	 * @param data  data loaded for this page
	 */
	public void addPage(List<? extends E> data, int pageOffset, int pageSize, int expectedTotalCount) {
		addPage(data, pageOffset, pageSize, expectedTotalCount, true, false);
	}

	/**
	 * Add a page to the pagination results.
	 * The total count is only updated if expectedTotalCount is not -1.
	 *
	 * @param pageOffset   offset of the first result on this page
	 * @param data         data loaded for this page
	 * @param pageSize     size of the current page
	 * @param isAccurate   whether or not this is the most accurate result possible (not ignoring sort limitations)
	 */
	public void addPage(List<? extends E> data, int pageOffset, int pageSize, int expectedTotalCount, boolean isAccurate, boolean isCqlMaterialSearch) {
		// Rejects 0 and negative sizes; a size of exactly 1 is allowed.
		if (pageSize < 1) throw new IllegalStateException("Expected to get page size greater than 1 but got "+pageSize);
		// Pages that arrive late or duplicated do not start at the expected offset and are
		// dropped, so items are never appended twice.
		if (pageOffset == this.pageOffset) {
			// Only a page continuing at the current offset is added, any other page is ignored
			if (expectedTotalCount != -1) {
				totalCount.set(expectedTotalCount);
			}
			accurate = isAccurate;
			this.pageSize = pageSize;
			this.isCqlMaterialSearch = isCqlMaterialSearch;
			items.addAll(data);
			// The offset moves by pageSize, not by data.size(), so a short last page still
			// advances by a full page.
			this.pageOffset += pageSize;

			// Notify the registered handlers about the new page
			Event.fireEvent(this,
					PaginationModelEvent.createAddPageEvent(data, pageOffset, pageSize, expectedTotalCount));
		}
	}

	/**
	 * reset to original state
	 */
	public void reset() {
		items.clear();
		// The fired total count and items clear, but registered event handlers stay.
		pageOffset = 0;
		pageSize = 30;
		totalCount.set(-1);
		accurate = true;
		isCqlMaterialSearch = false;
	}

	/**
	 * returns the items of all loaded pages
	 */
	public ObservableList<E> getItems() {
		return items;
	}

	public int getCount() {
		return getItems().size();
	}

	/**
	 * returns offset for the next page (you can call load page with it to load next page)
	 */
	public int getPageOffset() {
		return pageOffset;
	}

	public void setPageOffset(int pageOffset) {
		// Moving the offset changes which later addPage call is accepted.
		this.pageOffset = pageOffset;
	}

	/**
	 * Substract a number to the page. Without this we can only add to the page (see addPage).
	 * @param toSubtract The number to substract to the page offset.
	 */
	public void substractFromPageOffset(int toSubtract) {
		// Lets a caller step back so that a page at a lower offset is accepted again.
		this.pageOffset -= toSubtract;
	}
	/**
	 * returns the total number of results, -1 if it is not known
	 */
	public int getTotalCount() {
		return totalCount.get();
	}

	/**
	 * You can use this property to bind to a label (eg. numResultsLabel to show result count to the user)
	 */
	public IntegerProperty totalCountProperty() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount.set(totalCount);
	}

	public <EventT extends Event> void addEventHandler(EventType<EventT> event,EventHandler<? super EventT> eventHandler) {
		eventHandlerManager.addEventHandler(event, eventHandler);
	}

	public <EventT extends Event> void removeEventHandler(EventType<EventT> event,EventHandler<? super EventT> eventHandler) {
		eventHandlerManager.removeEventHandler(event, eventHandler);
	}

	public boolean isAccurate() {
		return accurate;
	}

	public boolean isCqlMaterialSearch() {
		return isCqlMaterialSearch;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public EventDispatchChain buildEventDispatchChain(EventDispatchChain tail) {
		// The model is its own only dispatch target, with no parent chain.
		tail.append(eventHandlerManager);
		return tail;
	}
}
