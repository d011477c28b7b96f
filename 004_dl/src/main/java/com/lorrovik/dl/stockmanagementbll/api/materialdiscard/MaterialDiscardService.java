package com.lorrovik.dl.stockmanagementbll.api.materialdiscard;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.domain.DiscardReasonCriteriaElement;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialCirculationCountResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;

import java.util.Collection;
import java.util.List;

/**
 * The MaterialDiscardService API handles discarding materials and gives information about discarded materials and reasons.
 */
public interface MaterialDiscardService {

    /**
     * Discards one or more materials identified by itemNumber given the provided list of itemnumbers, doing one transaction per material.
     *
     * @param agencyId   agency id parameter
     * @param itemNumbers the item numbers of the materials to be discarded
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterialsByItemNumber( AgencyId agencyId, List<String> itemNumbers);

    /**
     * Discards one or more materials identified by itemNumber given the provided list of itemnumbers, doing one transaction per material.
     *
     * @param agencyId   agency id parameter
     * @param itemNumbers the item numbers of the materials to be discarded
     * @param reasonDiscard the reason the materials have been discarded
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterialsByItemNumber( AgencyId agencyId, List<String> itemNumbers,
                                                                       String reasonDiscard );


    /**
     * Discards one or more materials identified by itemNumber given the provided list of itemnumbers, doing one transaction per material.
     * For materials where forceddiscard is true in the AGENCYCONFIGURATION table the discard action is forced even if it is in circulation.
     *
     * @param agencyId   agency id parameter
     * @param itemNumbers the item numbers of the materials to be discarded
     * @param reasonDiscard the reason the materials have been discarded
     * @param forceDiscard   if set to true the discard will be forced even if the item is in circulation
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterialsByItemNumber( AgencyId agencyId, List<String> itemNumbers,
                                                                       String reasonDiscard, boolean forceDiscard );

    /**
     * Discards one or more materials given the provided list of materials, doing one transaction per material.
     *
     * @param agencyId   agency id parameter
     * @param materials a list of materials to discard
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterials( AgencyId agencyId, List<Material> materials);

    /**
     * Discards one or more materials given the provided list of materials, doing one transaction per material.
     *
     * @param agencyId   agency id parameter
     * @param materials a list of materials to discard
     * @param reasonDiscard the reason the materials have been discarded
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterials( AgencyId agencyId, List<Material> materials,
                                                           String reasonDiscard );

    /**
     * Discards one or more materials given the provided list of materials, doing one transaction per material.
     * For materials where forceddiscard is true in the AGENCYCONFIGURATION table the discard action is forced even if it is in circulation.
     * @param agencyId   agency id parameter
     * @param materials a list of materials to discard
     * @param reasonDiscard the reason the materials have been discarded
     * @param forceDiscard   if set to true the discard will be forced even if the item is in circulation
     * @return a list of MaterialDiscardResponse containing the ones actually discarded as well as the ones not discarded, but in circulation.
     */
    public List<MaterialDiscardResponse> discardMaterials( AgencyId agencyId, List<Material> materials,
                                                           String reasonDiscard, boolean forceDiscard );

    /**
     * Based on a given materialIdList, returns a list of materialCirculationResults containing itemNumbers not
     * in circulation are excluded in this list.
     *
     * @param materialIdList
     * @param agencyId
     * @return
     */
    public List<MaterialCirculationCountResult> countMaterialsInCirculationLeftOnRecordsAfterDiscard(
            AgencyId agencyId, List<String> materialIdList);

    /**
     * Get a list of all the discardreasons that try to match the parameter discard reason filter
     *
     * @param agencyId
     * @param discardReasonFilter
     * @return
     */
    List<DiscardReasonCriteriaElement> getDiscardReasons(AgencyId agencyId, String discardReasonFilter);

    /**
     * List all discard reason ids that haven't been deleted
     *
     * @param agencyId
     * @return
     */
    Collection<String> fetchAllInUseDiscardReasonIDS(AgencyId agencyId);

}
