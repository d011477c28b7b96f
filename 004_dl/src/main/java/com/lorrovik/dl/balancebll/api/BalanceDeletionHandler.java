/*
 * Declares one lookup that returns a list of balance ids for an agency.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface BalanceDeletionHandler {

    List<Long> findBalancesToBeDeleted(AgencyId agencyId);

}
