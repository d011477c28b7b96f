package com.lorrovik.dl.api;

import jakarta.validation.constraints.Size;

/**
 * Class representing a Paginated Query
 * Holds the size of the page,
 * the offset (page fetched from the first page)
 * and the original query pertaining to the data fetched
 *
 * @param <SERVICEARGUMENT>
 */
public class PaginationQuery<SERVICEARGUMENT> extends POJO {

	/**
	 * Both values are fixed at construction; a new query is needed for another page.
	 */
	private final int pageSize;
	/**
	 * Counts items skipped, not pages: fetchCompleteResult advances it by the number of items
	 * returned.
	 */
	private final int pageOffset; // starting from 0

	private SERVICEARGUMENT serviceArgument;

	/**
	 * Identifier of an earlier result this query continues, limited to 4000 characters.
	 */
	@Size(max = 4000)
	private String paginationResultId;


	/**
	 * Uses offset 0 and page size 30, with no service argument or result id.
	 */
	public PaginationQuery() {
		this.pageSize = PaginationConstants.DEFAULT_PAGE_SIZE;
		this.pageOffset = PaginationConstants.DEFAULT_PAGE_OFFSET;
	}

	public PaginationQuery(int pageOffset, int pageSize) {
		this.pageOffset = pageOffset;
		this.pageSize = pageSize;
	}

	public PaginationQuery(SERVICEARGUMENT serviceArgument, int pageOffset,
			int pageSize) {
		this.pageSize = pageSize;
		this.pageOffset = pageOffset;
		this.serviceArgument = serviceArgument;
	}


	public PaginationQuery(SERVICEARGUMENT serviceArgument, int pageOffset,
			int pageSize, String paginationResultId) {
		this.pageSize = pageSize;
		this.pageOffset = pageOffset;
		this.serviceArgument = serviceArgument;
		this.paginationResultId = paginationResultId;
	}

	public static <SERVICEARGUMENT> PaginationQuery<SERVICEARGUMENT> paginationQuery(
			SERVICEARGUMENT serviceArgument, int pageOffset, int pageSize) {
		return new PaginationQuery<SERVICEARGUMENT>(serviceArgument, pageOffset, pageSize);
	}


	public static <SERVICEARGUMENT> PaginationQuery<SERVICEARGUMENT> paginationQuery(
				SERVICEARGUMENT serviceArgument, int pageOffset, int pageSize, String paginationResultId) {
		return new PaginationQuery<SERVICEARGUMENT>(serviceArgument, pageOffset, pageSize, paginationResultId);
	}

	/**
	 * Copy constructor pertaining to next service retrievals
	 * based on a PaginationQuery as a basis
	 */
	public PaginationQuery(SERVICEARGUMENT serviceArgument, PaginationQuery<?> query) {
		this.pageSize = query.getPageSize();
		this.pageOffset = query.getPageOffset();
		this.serviceArgument = serviceArgument;
	}

	public int getPageSize() {
		return pageSize;
	}


	public int getPageOffset() {
		return pageOffset;
	}


	public SERVICEARGUMENT getServiceArgument() {
		return serviceArgument;
	}



	public String getPaginationResultId() {
		return paginationResultId;
	}


}
