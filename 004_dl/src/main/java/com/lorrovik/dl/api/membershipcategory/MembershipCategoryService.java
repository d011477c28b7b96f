/*
 * Declares membership category operations: create and update return the affected id rather than
 * the entity, lookups go by id, by agency or by exact-case name within an agency, and bulk helpers
 * resolve category ids and their rate ids.
 */
package com.lorrovik.dl.api.membershipcategory;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;

import java.util.Collection;
import java.util.List;

public interface MembershipCategoryService {

  public Long createMembershipCategory(MembershipCategoryEntity membershipCategory);           // Returns the created Id
  public Long updateMembershipCategory(MembershipCategoryEntity membershipCategory);           // Returns the updated Id
  public void deleteMembershipCategory(Long membershipCategoryId);
  public MembershipCategoryEntity getMembershipCategoryById(Long membershipCategoryId);
  public List<MembershipCategoryEntity> getMembershipCategoriesForAgency(AgencyId agencyId);
  public List<Long> getMembershipCategoryIdsForAgency(AgencyId agencyId);
  /**
   * The second argument is one category id to leave out of the search.
   */
  public MembershipCategoryEntity getDefaultMembershipCategoryExcluding(AgencyId agencyId, Long excluded);

  public List<MembershipCategoryEntity> getMembershipCategoriesWithNextMembershipForAgency(AgencyId agencyId);
  /**
   * Takes any Collection, so a Set or a List of category ids can be passed as is.
   */
  public List<Long> getMembershipRateIdsForCategoryIds(Collection<Long> membershipCategoryIds);

  MembershipCategoryEntity getMembershipCategoryByNameCaseSensitive(AgencyId agencyId, String name);

  boolean isMembershipCategoryTransferForOtherMembershipCategories(Long membershipCategoryId);
}
