/*
 * Bundles an agency's routes and branches as the result of getRoutesAndBranchesByAgency. Both
 * getters turn a null field into a new empty ArrayList and store it, so callers never see null.
 * Later calls return that same list, so adding to it changes this object. The setters accept null,
 * which the next getter call replaces.
 */
package com.lorrovik.dl.route;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.ArrayList;
import java.util.List;

public class RoutesAndBranches extends POJO {
    private List<RouteEntity> routesOfAgency;
    private List<BranchEntity> branchesOfAgency;

    public RoutesAndBranches() {
    }

    public RoutesAndBranches(List<RouteEntity> routesOfAgency, List<BranchEntity> branchesOfAgency) {
        // Goes through the setters, so null arguments are allowed and are resolved lazily by the
        // getters.
        setRoutesOfAgency(routesOfAgency);
        setBranchesOfAgency(branchesOfAgency);
    }

    public List<RouteEntity> getRoutesOfAgency() {
        // The empty list is stored rather than just returned, so later calls and callers'
        // additions share one instance.
        if (routesOfAgency == null) {
            routesOfAgency = new ArrayList<>();
        }
        return routesOfAgency;
    }

    public void setRoutesOfAgency(List<RouteEntity> routesOfAgency) {
        this.routesOfAgency = routesOfAgency;
    }

    public List<BranchEntity> getBranchesOfAgency() {
        if (branchesOfAgency == null) {
            branchesOfAgency = new ArrayList<>();
        }
        return branchesOfAgency;
    }

    public void setBranchesOfAgency(List<BranchEntity> branchesOfAgency) {
        this.branchesOfAgency = branchesOfAgency;
    }
}
