/*
 * Holds one page of results together with the offset, page size and total count it describes, plus
 * accuracy and CQL flags and an optional rendered CQL query. Most constructors chain down to the
 * seven-argument one, taking offset and size from a PaginationQuery, an earlier PaginationResult
 * or explicit numbers, and filling omitted values from PaginationConstants. The result id is set
 * only by the constructors that copy it or take it explicitly. fetchCompleteResult requests page
 * after page through a caller-supplied function and concatenates them until an empty page arrives.
 */
package com.lorrovik.dl.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a data transfer object for holding
 * paginated search result data
 */
public class PaginationResult<E> extends POJO {
	private final int totalCount;
	private final int pageSize;
	private final int pageOffset;
	private final boolean isAccurate;
	private final List<E> data;
	private final boolean isCqlMaterialSearch;
	private String paginationResultId;
	private String renderedCqlQuery;

	/**
	 * The total count falls back to the default of -1 on this path.
	 */
	public PaginationResult(List<E> data, PaginationQuery<?> paginationQuery) {
		this(data, paginationQuery, PaginationConstants.DEFAULT_TOTAL_COUNT);
	}

	/**
	 * Copies offset, size, total count and result id from the earlier result, but accuracy, the
	 * CQL flag and the rendered query revert to their defaults.
	 */
	public PaginationResult(List<E> data, PaginationResult<?> paginationResult) {
		this(data, paginationResult.getPageOffset(), paginationResult.getPageSize(), paginationResult.getTotalCount());
		this.paginationResultId = paginationResult.getPaginationResultId();
	}

	/**
	 * Keeps the earlier result's paging numbers and id but carries no rows.
	 */
	public PaginationResult(PaginationResult<?> paginationResult) {
		this(Collections.emptyList(), paginationResult.getPageOffset(), paginationResult.getPageSize(), paginationResult.getTotalCount());
		this.paginationResultId = paginationResult.getPaginationResultId();
	}

	public PaginationResult(List<E> data, PaginationQuery<?> paginationQuery, int totalCount) {
		this(data, paginationQuery, totalCount, PaginationConstants.DEFAULT_IS_ACCURATE);
	}

	/**
	 * The result id is assigned after delegation because the chained constructors never set it.
	 */
	public PaginationResult(List<E> data, PaginationQuery<?> paginationQuery,
			int totalCount, String paginationResultId) {
		this(data, paginationQuery, totalCount, PaginationConstants.DEFAULT_IS_ACCURATE);
		this.paginationResultId = paginationResultId;
	}

	/**
	 * The CQL material search flag is always false here, and the rendered query is empty rather
	 * than null.
	 */
	public PaginationResult(List<E> data, PaginationQuery<?> paginationQuery, int totalCount, boolean isAccurate) {
		this(data, paginationQuery.getPageOffset(), paginationQuery.getPageSize(), totalCount, isAccurate, PaginationConstants.DEFAULT_IS_CQL_MATERIAL_SEARCH, StringUtils.EMPTY);
	}

	public PaginationResult(List<E> data, PaginationQuery<?> paginationQuery, int totalCount, boolean isAccurate, String renderedCqlQuery) {
		this(data, paginationQuery.getPageOffset(), paginationQuery.getPageSize(), totalCount, isAccurate, PaginationConstants.DEFAULT_IS_CQL_MATERIAL_SEARCH, renderedCqlQuery);
	}

	public PaginationResult(List<E> data, int pageOffset, int pageSize, int totalCount) {
		this(data, pageOffset, pageSize, totalCount, PaginationConstants.DEFAULT_IS_ACCURATE, PaginationConstants.DEFAULT_IS_CQL_MATERIAL_SEARCH, StringUtils.EMPTY);
	}

	public PaginationResult(List<E> data, int pageOffset, int pageSize, int totalCount, boolean isAccurate, boolean isCqlMaterialSearch) {
		this(data, pageOffset, pageSize, totalCount, isAccurate, isCqlMaterialSearch, StringUtils.EMPTY);
	}

	/**
	 * The list is stored by reference, not copied, and the result id stays null unless a
	 * delegating constructor sets it afterwards.
	 */
	public PaginationResult(List<E> data, int pageOffset, int pageSize, int totalCount, boolean isAccurate, boolean isCqlMaterialSearch, String renderedCqlQuery) {
		this.totalCount = totalCount;
		this.pageSize = pageSize;
		this.pageOffset = pageOffset;
		this.isAccurate = isAccurate;
		this.data = data;
		this.isCqlMaterialSearch = isCqlMaterialSearch;
		this.renderedCqlQuery = renderedCqlQuery;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}


	public int getPageOffset() {
		return pageOffset;
	}

	public String getPaginationResultId() {
		return paginationResultId;
	}

	public boolean isAccurate() {
		return isAccurate;
	}

	public boolean isCqlMaterialSearch() {
		return isCqlMaterialSearch;
	}

	public List<E> getData() {
		return data;
	}

	/**
	 * A null data list counts as empty as well as a list with no rows.
	 */
	public boolean isEmpty(){
		return (getData() == null) || (getData().isEmpty());
	}

	public String getRenderedCqlQuery() {
		return renderedCqlQuery;
	}

	public void setRenderedCqlQuery(String query) {
		this.renderedCqlQuery = query;
	}

	@Deprecated
	public PaginationResult(List<E> data) {
		this(data, PaginationConstants.DEFAULT_PAGE_OFFSET, PaginationConstants.DEFAULT_PAGE_SIZE, PaginationConstants.DEFAULT_TOTAL_COUNT);
	}

	@Deprecated
	public PaginationResult(List<E> data, int totalCount) {
		this(data, PaginationConstants.DEFAULT_PAGE_OFFSET, PaginationConstants.DEFAULT_PAGE_SIZE, totalCount);
	}

	@Deprecated
	public static <T> PaginationResult<T> emptyResult(){
		return new PaginationResult<>(Collections.emptyList(), PaginationConstants.DEFAULT_PAGE_OFFSET, PaginationConstants.DEFAULT_PAGE_SIZE, PaginationConstants.DEFAULT_TOTAL_COUNT);
	}

	/**
	 * Unlike the chained constructors, this leaves the rendered query null instead of empty, and
	 * the result id null too.
	 */
	@Deprecated
	public PaginationResult() {
		this.pageSize = PaginationConstants.DEFAULT_PAGE_SIZE;
		this.pageOffset = PaginationConstants.DEFAULT_PAGE_OFFSET;
		this.totalCount = PaginationConstants.DEFAULT_TOTAL_COUNT;
		this.isAccurate = PaginationConstants.DEFAULT_IS_ACCURATE;
		this.data = Collections.emptyList();
		this.isCqlMaterialSearch = PaginationConstants.DEFAULT_IS_CQL_MATERIAL_SEARCH;
	}

	/**
	 * Fetches the complete paginated data as a normal list
	 *
	 * @param paginatedQuery function returning the page that starts at the given offset
	 */
	public static <T> List<T> fetchCompleteResult(Function<Integer, PaginationResult<T>> paginatedQuery) {
		List<T> result = new ArrayList<>();
		// Paging starts at the default offset of 0, which is the first row.
		int offset = PaginationConstants.DEFAULT_PAGE_OFFSET;
		PaginationResult<T> paginationResult;
		// Each call asks for the offset just past the rows collected so far. For example, pages of
		// 30, 30 and 12 rows request offsets 0, 30 and 60, then 72, and the empty page at 72 ends
		// the loop.
		do {
			paginationResult = paginatedQuery.apply(offset);
			List<T> data = paginationResult.getData();
			result.addAll(data);
			// Advancing by the rows actually returned rather than by the page size keeps a short
			// page from skipping rows.
			offset += data.size();
		} while (!paginationResult.isEmpty());

		return result;
	}

}
