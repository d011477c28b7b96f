/*
 * Holds one table row: a route paired with one weekday it runs on, plus ready-to-show text for the
 * start branch, the via points and the this-week yes/no flag.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.model;

import com.lorrovik.dl.route.domain.RouteEntity;

public class LocalRoute {
	private RouteEntity routeEntity;
	private DayOfWeek dayOfWeek;
	private String start;
	private String via;
	private String thisWeek;
	
	/**
	 * Leaves every field null; only the other constructor fills them, and there are no setters.
	 */
	public LocalRoute() {
		
	}

	public LocalRoute(RouteEntity routeEntity, DayOfWeek dayOfWeek, String start, String via, String thisWeek) {
		this.routeEntity = routeEntity;
		this.dayOfWeek = dayOfWeek;
		this.start = start;
		this.via = via;
		this.thisWeek = thisWeek;
	}

	public DayOfWeek getDayOfWeek() {
		return dayOfWeek;
	}

	public String getStart() {
		return start;
	}

	public String getVia() {
		return via;
	}

	public String getThisWeek() {
		return thisWeek;
	}

	public RouteEntity getRouteEntity() {
		return routeEntity;
	}
}
