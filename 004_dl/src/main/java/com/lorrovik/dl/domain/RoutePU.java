/*
 * Holds one constant, the string "routePU", under the name NAME.
 */
package com.lorrovik.dl.domain;

public final class RoutePU {

	public static final String NAME = "routePU";
}
