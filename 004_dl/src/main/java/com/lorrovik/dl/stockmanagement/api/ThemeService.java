/*
 * Declares create, update, fetch and delete operations on ThemeEntity, mostly scoped by AgencyId.
 * It also declares bulk changes keyed by raw branch ids: swapping a responsible branch id and
 * removing theme placements for a branch. createTheme and updateTheme return a ThemeEntity, which
 * callers can use after the call.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import java.util.List;

public interface ThemeService {
	public ThemeEntity createTheme(ThemeEntity themeEntity);
	public ThemeEntity updateTheme(ThemeEntity themeEntity);
	/**
	 * Same signature as fetchThemeById; they differ only by name.
	 */
	public ThemeEntity fetchTheme(Long themeId);
	public List<ThemeEntity> fetchThemes(AgencyId agencyId);
	public List<ThemeEntity> fetchThemesByName(AgencyId agencyId, String name);
	public List<ThemeEntity> fetchThemesByNames(AgencyId agencyId, List<String> themeNames);
	public void deleteThemes(AgencyId agencyId, List<ThemeEntity> themes);
	/**
	 * Takes a primitive long group id and returns a boxed Long count.
	 */
	public Long countThemesWithMaterialGroup(AgencyId agencyId, long materialGroupId);
	public List<ThemeEntity> fetchThemesByFloatGroup(AgencyId agencyId, Long id);
	public void updateRecurrentThemes(AgencyId agencyId);

	/**
	 * Takes raw Long branch ids with no AgencyId, so it is not scoped to one agency.
	 */
	public void updateThemesWithNewResponsibleBranch(Long oldId, Long newId);
	public void deleteThemePlacementsForDeletedBranch(Long branchId);
	public List<Long> fetchThemeIdsForAgency(AgencyId agencyId);
	public ThemeEntity fetchThemeById(Long id);

}
