/*
 * Carries the parameters of one catalogue search, from the finder agency and free query through
 * holdings filters and advanced-search fields to placements, sort order and mode flags, and is
 * passed to the search services and REST resource in this package. Outside code can create it only
 * through of, since the constructor is private, and then chains the setters, most of which return
 * this. The placements and sortings getters create and store an empty list when the field is null.
 * The targetAudiences and materialTypes getters return the stored value, which may be null.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.profile.SearchContext;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.holding.HoldingState;
import com.systematic.ll.cicero.bibliographicrecord.adapter.search.Fuzzy;

import jakarta.validation.Valid;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CCLSearchQueryDTO extends POJO {

    @Valid
    //Finder Agency
    private AgencyId agencyId;

    /**
     * Query and holdings query are plain strings, and nothing in this class parses or checks them.
     */
    private String query;
    private String holdingsQuery;
    private SearchContext searchContext;

    /**
     * Null until set; its setter returns void, so it cannot sit inside a chain of the fluent
     * setters.
     */
    private TypeOfCCLSearch typeOfCCLSearch;

    private String profile;
    private String materialGroup;
    /**
     * Wrapper type, so an unset loaner stays null rather than 0.
     */
    private Long loanerId;
    private HoldingState holdingState;
    /**
     * Primitive, so it reads false unless setHoldingIncluded(true) is called.
     */
    private boolean holdingIncluded;

    private String holdingsAgencyId;
    private LocalDate latestLoanDate;

    /**
     * Null until getPlacements, setPlacements or addPlacement first creates the list; after that
     * the same list object is kept and only its contents change.
     */
    private List<CQLSearchQueryPlacementDTO> placements;
    private String floatGroup;
    private Fuzzy fuzzyDistance;

    //Advanced search fields
    private String title;
    private String dk5;
    private String language;
    private String author;
    /**
     * Boolean wrapper with three states: true, false, and null for unset. The accessors are getLet
     * and setLet, so by bean naming the property is let, not isLet.
     */
    private Boolean isLet;
    /**
     * These four values stay strings; nothing here parses them or compares one with another.
     */
    private String letLix1;
    private String letLix2;
    private String age1;
    private String age2;
    /**
     * Stored by reference and never lazily created, so getTargetAudiences can return null.
     */
    private List<String> targetAudiences;
    private String subject;
    private String series;
    /**
     * Operator and year are separate free strings; nothing here checks the operator or that the
     * year is numeric.
     */
    private String publicationYearOperator;
    private String publicationYear;
    /**
     * Either date may be null, and nothing here checks that the from date precedes the to date.
     */
    private LocalDate accessionDateFrom;
    private LocalDate accessionDateTo;

    /**
     * Creates an instance with the private constructor, lets the consumer fill it, then returns
     * it. For example, of(d -> d.setQuery(q).setProfile(p)) yields a DTO with query and profile
     * set and every other field at its default. A null consumer throws NullPointerException before
     * anything is returned.
     */
    public static CCLSearchQueryDTO of(Consumer<CCLSearchQueryDTO> setter) {
        var dto = new CCLSearchQueryDTO();
        setter.accept(dto);
        return dto;
    }

    /**
     * Private, so code outside the class cannot use new and must go through of.
     */
    private CCLSearchQueryDTO() {
    }

    public LocalDate getLatestLoanDate() {
        return latestLoanDate;
    }

    public CCLSearchQueryDTO setLatestLoanDate(LocalDate latestLoanDate) {
        this.latestLoanDate = latestLoanDate;
        return this;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public CCLSearchQueryDTO setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public CCLSearchQueryDTO setQuery(String query) {
        this.query = query;
        return this;
    }

    public String getHoldingsQuery() {
        return this.holdingsQuery;
    }

    public CCLSearchQueryDTO setHoldingsQuery(String holdingsQuery) {
        this.holdingsQuery = holdingsQuery;
        return this;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    public CCLSearchQueryDTO setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
        return this;
    }

    public String getProfile() {
        return profile;
    }

    public CCLSearchQueryDTO setProfile(String profile) {
        this.profile = profile;
        return this;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public CCLSearchQueryDTO setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
        return this;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public CCLSearchQueryDTO setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
        return this;
    }

    public HoldingState getHoldingState() {
        return holdingState;
    }

    public CCLSearchQueryDTO setHoldingState(HoldingState holdingState) {
        this.holdingState = holdingState;
        return this;
    }

    public boolean isHoldingIncluded() {
        return holdingIncluded;
    }

    public CCLSearchQueryDTO setHoldingIncluded(boolean holdingIncluded) {
        this.holdingIncluded = holdingIncluded;
        return this;
    }

    public String getHoldingsAgencyId() {
        return holdingsAgencyId;
    }

    public CCLSearchQueryDTO setHoldingsAgencyId(String holdingsAgencyId) {
        this.holdingsAgencyId = holdingsAgencyId;
        return this;
    }

    /**
     * Returns the live internal list, creating and storing an empty one on first call, so adding
     * to the result changes this DTO.
     */
    public List<CQLSearchQueryPlacementDTO> getPlacements() {
        if (placements == null) {
            placements = new ArrayList<>(0);
        }
        return placements;
    }

    /**
     * Copies the argument's elements into the internal list instead of keeping the caller's list,
     * so later changes to the argument do not reach the DTO, while a list obtained earlier from
     * getPlacements sees the new contents. For example, contents [a, b] followed by
     * setPlacements([c]) leave [c]. A null argument throws NullPointerException from addAll, and
     * passing the list from getPlacements empties it because clear runs before addAll.
     */
    public CCLSearchQueryDTO setPlacements(List<CQLSearchQueryPlacementDTO> placements) {
        if (this.placements == null) {
            this.placements = new ArrayList<>(0);
        }
        this.placements.clear();
        this.placements.addAll(placements);
        return this;
    }

    /**
     * Appends without checking for duplicates or null entries, creating the list on first use.
     */
    public CCLSearchQueryDTO addPlacement(CQLSearchQueryPlacementDTO placementDTO) {
        if (placements == null) {
            placements = new ArrayList<>();
        }
        placements.add(placementDTO);
        return this;
    }

    public String getFloatGroup() {
        return floatGroup;
    }

    public CCLSearchQueryDTO setFloatGroup(String floatGroup) {
        this.floatGroup = floatGroup;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CCLSearchQueryDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDk5() {
        return dk5;
    }

    public CCLSearchQueryDTO setDk5(String dk5) {
        this.dk5 = dk5;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public CCLSearchQueryDTO setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public CCLSearchQueryDTO setAuthor(String author) {
        this.author = author;
        return this;
    }

    /**
     * May return null; unboxing it into a boolean then throws NullPointerException.
     */
    public Boolean getLet() {
        return isLet;
    }

    public CCLSearchQueryDTO setLet(Boolean let) {
        isLet = let;
        return this;
    }

    public String getLetLix1() {
        return letLix1;
    }

    public CCLSearchQueryDTO setLetLix1(String letLix1) {
        this.letLix1 = letLix1;
        return this;
    }

    public String getLetLix2() {
        return letLix2;
    }

    public CCLSearchQueryDTO setLetLix2(String letLix2) {
        this.letLix2 = letLix2;
        return this;
    }

    public String getAge1() {
        return age1;
    }

    public CCLSearchQueryDTO setAge1(String age1) {
        this.age1 = age1;
        return this;
    }

    public String getAge2() {
        return age2;
    }

    public CCLSearchQueryDTO setAge2(String age2) {
        this.age2 = age2;
        return this;
    }

    public List<String> getTargetAudiences() {
        return targetAudiences;
    }

    /**
     * Returns void, unlike most setters here, so it ends a chain.
     */
    public void setTargetAudiences(List<String> targetAudiences) {
        this.targetAudiences = targetAudiences;
    }

    public String getSubject() {
        return subject;
    }

    public CCLSearchQueryDTO setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSeries() {
        return series;
    }

    public CCLSearchQueryDTO setSeries(String series) {
        this.series = series;
        return this;
    }

    public String getPublicationYearOperator() {
        return publicationYearOperator;
    }

    public CCLSearchQueryDTO setPublicationYearOperator(String publicationYearOperator) {
        this.publicationYearOperator = publicationYearOperator;
        return this;
    }

    public String getPublicationYear() {
        return publicationYear;
    }

    public CCLSearchQueryDTO setPublicationYear(String publicationYear) {
        this.publicationYear = publicationYear;
        return this;
    }

    public LocalDate getAccessionDateFrom() {
        return accessionDateFrom;
    }

    public CCLSearchQueryDTO setAccessionDateFrom(LocalDate accessionDateFrom) {
        this.accessionDateFrom = accessionDateFrom;
        return this;
    }

    public LocalDate getAccessionDateTo() {
        return accessionDateTo;
    }

    public CCLSearchQueryDTO setAccessionDateTo(LocalDate accessionDateTo) {
        this.accessionDateTo = accessionDateTo;
        return this;
    }

    public TypeOfCCLSearch getTypeOfCCLSearch() {
        return typeOfCCLSearch;
    }

    public void setTypeOfCCLSearch(TypeOfCCLSearch typeOfCCLSearch) {
        this.typeOfCCLSearch = typeOfCCLSearch;
    }

    public Fuzzy getFuzzyDistance() {
        return fuzzyDistance;
    }

    public CCLSearchQueryDTO setFuzzyDistance(Fuzzy fuzzyDistance) {
        this.fuzzyDistance = fuzzyDistance;
        return this;
    }

    /**
     * Primitive flag that is false until set, through its field initializer.
     */
    public boolean getSearchForPhysicalMaterials() {
        return searchForPhysicalMaterials;
    }

    public CCLSearchQueryDTO setSearchForPhysicalMaterials(boolean searchForPhysicalMaterials) {
        this.searchForPhysicalMaterials = searchForPhysicalMaterials;
        return this;
    }

    /**
     * Returned as stored, so null when never set.
     */
    public List<String> getMaterialTypes() {
        return materialTypes;
    }

    /**
     * Stores the caller's list by reference and returns void.
     */
    public void setMaterialTypes(List<String> materialTypes) {
        this.materialTypes = materialTypes;
    }

    /**
     * Creates and stores an empty list on first call when null. setSortings stores the caller's
     * reference, so setting null makes the next call create a fresh empty list.
     */
    public List<Sorting> getSortings() {
        if (sortings == null) {
            sortings = new ArrayList<>(0);
        }
        return sortings;
    }

    public void setSortings(List<Sorting> sortings) {
        this.sortings = sortings;
    }

    /**
     * Defaults to false; its setter returns void and cannot be chained.
     */
    public boolean getSearchForOrderGeneration() {
        return searchForOrderGeneration;
    }

    public void setSearchForOrderGeneration(boolean searchForOrderGeneration) {
        this.searchForOrderGeneration = searchForOrderGeneration;
    }

    /**
     * Each constant pairs a sort field with ascending or descending order.
     */
    public enum Sorting {
        TITLE_ASC,
        TITLE_DESC,
        AUTHOR_ASC,
        AUTHOR_DESC,
        SHELVINGINFORMATION_ASC,
        SHELVINGINFORMATION_DESC,
        PUBLISHEDINYEAR_ASC,
        PUBLISHEDINYEAR_DESC;
    }

    /**
     * Three search targets; the DTO field holding one stays null until set.
     */
    public enum TypeOfCCLSearch {
        AGENCY_REPO,
        SHARED_REPO,
        EXTERNAL_CATALOGUE
    }

    /**
     * These initializers run at construction like those declared above, even though they follow
     * the enums; the explicit false equals the default.
     */
    private boolean searchForPhysicalMaterials = false;
    private List<String> materialTypes;
    private List<Sorting> sortings;
    private boolean searchForOrderGeneration = false;
}
