/*
 * Immutable pair of a route id and a loaner id; the constructor does no null check, so either
 * field may be null.
 */
package com.lorrovik.dl.domain;

public class RouteIdForLoanerInfo
{
	private final Long routeId;
	private final Long loanerId;

	public RouteIdForLoanerInfo(Long routeId, Long loanerId)
	{
		this.routeId = routeId;
		this.loanerId = loanerId;
	}

	public Long getRouteId()
	{
		return routeId;
	}

	public Long getLoanerId()
	{
		return loanerId;
	}
}
