/*
 * Single-method interface exposing an active material group id as a nullable Long.
 */
package com.lorrovik.dl.stockmanagement.domain;

public interface HasPropertiesForDiscoveringLoaningProfiles {

	Long getActiveMaterialGroupId();

}
