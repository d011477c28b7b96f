/*
 * Maps saved CQL search strings to the CQLSearch table, each tied to a search context, a name and
 * optionally a branch and a loaner. Five JPQL named queries are declared on the class: two fetch
 * searches not flagged deleted, filtered by context (one also by name), one lists ids for a set of
 * branches, and two bulk-delete by loaners or by branch. Callers pick a query through the nested
 * NamedQuery enum, whose constants carry the same string constants the annotations use, so both
 * sides resolve to one registered query name.
 */
package com.lorrovik.dl.searches.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.profile.SearchContext;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * 
 * The JPA entity model to manage CQL Searches saved for a branch profile. 
 * 
 *
 */

@Table(name="CQLSearch")
@Entity
@NamedQueries (value = {
			
		     @jakarta.persistence.NamedQuery(name=CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_CONTEXT,
				  query="SELECT c FROM CQLSearchEntity c "
				  		+ "WHERE "
				  		+ "(branchId IS NULL OR c.branchId = :branchId) "
				  		+ "AND (loanerId IS NULL OR c.loanerId = :loanerId) "
				  		+ "AND c.context = :context "
				  		+ "AND c.deleted = false "
				  		),
				
			 @jakarta.persistence.NamedQuery(name=CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME,
					  query="SELECT c FROM CQLSearchEntity c "
					  		+ "WHERE "
					  		+ "(branchId IS NULL OR c.branchId = :branchId) "
					  		+ "AND (loanerId IS NULL OR c.loanerId = :loanerId) "
					  		+ "AND c.context = :context "
					  		+ "AND c.name = :name "
					  		+ "AND c.deleted = false "
					  		),
				
			 @jakarta.persistence.NamedQuery(name=CQLSearchEntity.NamedQuery.Names.FETCH_SEARCH_IDS_BY_BRANCHES,
					  query="SELECT c.id FROM CQLSearchEntity c "
					  		+ "WHERE c.branchId IN (:branchIds)"
					  		),
				
			 @jakarta.persistence.NamedQuery(name=CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_BY_LOANERS,
					 query="DELETE FROM CQLSearchEntity where loanerId IN ( :loanerIds )"
					 ),
			 @jakarta.persistence.NamedQuery(name=CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_FOR_BRANCH,
					 query="DELETE FROM CQLSearchEntity WHERE branchId = :branchId "
					 )
	})			

public class CQLSearchEntity extends AbstractGenIdtEntity
{
	
	// Stored as the enum constant's name rather than its ordinal, so reordering SearchContext
	// constants keeps existing rows meaningful, while renaming a constant would not.
	@Enumerated(value = EnumType.STRING)
	@Column(name="context")
	private SearchContext context;
	
	// Bean validation rejects a null or a string over 1000 characters when validation runs; the
	// constructor itself does not check.
	@NotNull
	@Column (name="value")
	@Size(max = 1000)
	private String value;
	
	// Not set by the argument constructor, so callers must call setBranchId separately or the row
	// is stored without a branch.
	@Column (name="BranchISIL")
	private BranchId branchId;

	// The by-name fetch query matches this by exact equality, and an empty name fails the minimum
	// size of 1.
	@NotNull
	@Size(min = 1, max = 80)
	@Column(name = "name")
	private String name;
	
	//Loaner associated with the search
	@Column(name="LoanerId")
	@Digits(integer = 19, fraction = 0)
	private Long loanerId;

	
	/**
	 * Default constructor for the bean
	 */
	public CQLSearchEntity ()
	{
	
	}
	

	/**
	 * Constructor with arguments
	 * @param name
	 * @param searchContext
	 * @param text
	 * @param loanerId
	 */
	public CQLSearchEntity(final String name, final SearchContext searchContext, final String text, final Long loanerId)
	{
		// Branch stays null here; it is only assigned through setBranchId.
		this.name = name;
		context = searchContext;
		value = text;
		this.loanerId = loanerId;
	}


	public SearchContext getContext() {
		return context;
	}


	public void setContext(SearchContext context) {
		this.context = context;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.value = value;
	}


	public BranchId getBranchId() {
		return branchId;
	}


	public void setBranchId(BranchId bId) {
		this.branchId = bId;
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
	
	/**
	 * 
	 * Named queries for the CQLSearchEntity
	 * 
	 *
	 */
	public enum NamedQuery implements AbstractEntity.NamedQuery {
		
		// Fetch CQL Searches by branch and context
		FETCH_SEARCHES_BY_CONTEXT(CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_CONTEXT),
		
		// Fetch CQL Searches by branch and context and name
		FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME(CQLSearchEntity.NamedQuery.Names.FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME),
		
		// Fetch CQL Search ids for a set of branches
		FETCH_SEARCH_IDS_BY_BRANCHES(CQLSearchEntity.NamedQuery.Names.FETCH_SEARCH_IDS_BY_BRANCHES),
		
		// Delete CQLSearchEntity by loaner Ids
		DELETE_SEARCHES_BY_LOANERS(CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_BY_LOANERS),
		
		// Delete CQLSearchEntity for a branch
		DELETE_SEARCHES_FOR_BRANCH(CQLSearchEntity.NamedQuery.Names.DELETE_SEARCHES_FOR_BRANCH);
		
		/**
		 * Holds the registered JPQL query name that getQueryName hands back to callers.
		 */
		private final String queryName;
		
		private NamedQuery(final String name) {
			queryName = name;
		}
		
		@Override
		public String getQueryName() {
			return queryName;
		}
		
		static class Names {

			/**
			 * Bound with a collection of loaner ids; as a bulk JPQL delete it removes matching
			 * rows whether or not they are flagged deleted and skips entity lifecycle callbacks.
			 */
			static final String DELETE_SEARCHES_BY_LOANERS = "CQLSearchEntity.deleteSearchesByLoaners";
			
			/**
			 * Lookups depend only on this string value, not on the constant's name, and it must
			 * stay distinct from the other query names.
			 */
			static final String FETCH_SEARCHES_BY_CONTEXT = "CQLSearchEntity.fetchBranchByContext";
			
			static final String FETCH_SEARCHES_BY_BRANCH_AND_CONTEXT_AND_NAME = "CQLSearchEntity.fetchSearchesByBranchAndContextAndName";
			
			/**
			 * Removes every row for the branch, including rows already flagged deleted.
			 */
			static final String DELETE_SEARCHES_FOR_BRANCH = "CQLSearchEntity.deleteSearchesForBranch";
			
			/**
			 * Returns ids only and applies no deleted filter, so flagged rows are included.
			 */
			static final String FETCH_SEARCH_IDS_BY_BRANCHES = "CQLSearchEntity.fetchSearchIdsByBranches";

			/**
			 * The private constructor keeps this constants holder from being instantiated.
			 */
			private Names() {
			}
		}
		
	}		

}
