/*
 * Persists a named saved search: its query text, its context, and an optional branch and loaner
 * scope, on top of the id and audit fields of AbstractGenIdtEntity. The JPQL statements declared
 * here read non-deleted searches and bulk-remove rows. The nested NamedQuery enum exposes each
 * statement's name through AbstractEntity.NamedQuery, so callers need not repeat the string.
 */
package com.lorrovik.dl.searches.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.profile.SearchContext;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "CQLSearch")
@NamedQueries(
  {
    // The two fetch statements return only rows with deleted set to false and an exact context
    // match, and the second adds an exact name match. The id fetch and both DELETE statements
    // ignore the deleted flag, and the deletes remove rows outright in bulk instead of setting
    // that flag.
    @javax.persistence.NamedQuery(
      name = CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_CONTEXT,
      query = "SELECT c FROM CQLSearchEntity c " +
        "WHERE (branchId IS NULL OR c.branchId = :branchId) " +
        "AND (loanerId IS NULL OR c.loanerId = :loanerId) " +
        "AND c.context = :context " +
        "AND c.deleted = false "
    ),
    @javax.persistence.NamedQuery(
      name = CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME,
      query = "SELECT c FROM CQLSearchEntity c " +
        "WHERE (branchId IS NULL OR c.branchId = :branchId) " +
        "AND (loanerId IS NULL OR c.loanerId = :loanerId) " +
        "AND c.context = :context AND c.name = :name " +
        "AND c.deleted = false "
    ),
    @javax.persistence.NamedQuery(
      name = CQLSearchEntity.NamedQuery.Names.FETCH_SEARCH_IDS_BY_BRANCHES,
      query = "SELECT c.id FROM CQLSearchEntity c WHERE c.branchId IN (:branchIds)"
    ),
    @javax.persistence.NamedQuery(
      name = CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_BY_LOANERS,
      query = "DELETE FROM CQLSearchEntity where loanerId IN ( :loanerIds )"
    ),
    @javax.persistence.NamedQuery(
      name = CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_FOR_BRANCH,
      query = "DELETE FROM CQLSearchEntity WHERE branchId = :branchId "
    )
  }
)
public class CQLSearchEntity extends AbstractGenIdtEntity {

  // Stored as the enum constant's name, so renaming a SearchContext constant breaks reading rows
  // already saved under the old name.
  @Enumerated(EnumType.STRING)
  @Column(name = "context")
  private SearchContext context;

  // Required query text, capped at 1000 characters by bean validation.
  @NotNull
  @Column(name = "value")
  @Size(max = 1000)
  private String value;

  // Not set by the four-argument constructor; stays null until setBranchId is called.
  @Column(name = "BranchISIL")
  private BranchId branchId;

  // Required and between 1 and 80 characters, so an empty name fails validation.
  @NotNull
  @Column(name = "name")
  @Size(min = 1, max = 80)
  private String name;

  // Allows at most 19 integer digits with no fraction, which every Long value satisfies, since
  // Long.MAX_VALUE has 19 digits.
  @Column(name = "LoanerId")
  @Digits(integer = 19, fraction = 0)
  private Long loanerId;

  // No-argument constructor that JPA uses to instantiate rows read from the table.
  public CQLSearchEntity() {
  }

  public CQLSearchEntity(final String name, final SearchContext searchContext, final String text, final Long loanerId) {
    this.name = name;
    this.context = searchContext;
    this.value = text;
    this.loanerId = loanerId;
  }

  public SearchContext getContext() {
    return context;
  }

  public void setContext(final SearchContext context) {
    this.context = context;
  }

  public String getValue() {
    return value;
  }

  public void setValue(final String value) {
    this.value = value;
  }

  public BranchId getBranchId() {
    return branchId;
  }

  public void setBranchId(final BranchId bId) {
    branchId = bId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  // Each constant carries the exact string used as the name attribute of the matching query
  // annotation above, returned by getQueryName.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FETCH_SEARCHES_BY_CONTEXT(Names.FETCH_SEARCHES_BY_CONTEXT),
    FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME(Names.FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME),
    FETCH_SEARCH_IDS_BY_BRANCHES(Names.FETCH_SEARCH_IDS_BY_BRANCHES),
    DELETE_SEARCHES_BY_LOANERS(Names.DELETE_SEARCHES_BY_LOANERS),
    DELETE_SEARCHES_FOR_BRANCH(Names.DELETE_SEARCHES_FOR_BRANCH);

    private final String queryName;

    private NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Kept as static final String constants because annotation attributes must be compile-time
     * constants; both the enum constants and the annotations read these values.
     */
    static class Names {

      static final String DELETE_SEARCHES_BY_LOANERS = "CQLSearchEntity.deleteSearchesByLoaners";

      static final String FETCH_SEARCHES_BY_CONTEXT = "CQLSearchEntity.fetchBranchByContext";

      static final String FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME = "CQLSearchEntity.fetchSearchesByBranchAndContextAndName";

      static final String DELETE_SEARCHES_FOR_BRANCH = "CQLSearchEntity.deleteSearchesForBranch";

      static final String FETCH_SEARCH_IDS_BY_BRANCHES = "CQLSearchEntity.fetchSearchIdsByBranches";

      private Names() {
      }
    }
  }
}
