/*
 * Collects everything the receive flow knows about one material: identifiers, branch name,
 * expected delivery date, notes, sorting message, circulation data and a messages object with
 * lookup flags and state. setMaterialInfo fills most of these from a Material in one call. The
 * HasPlacement methods delegate to that material and return null when none is set. isReceivable
 * combines the material's periodical status with the flags and state in messages to decide whether
 * receiving is allowed.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.HasPlacement;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import java.time.LocalDate;

public class ReceiveMaterialInfo extends POJO implements HasPlacement {

    private CirculationBibliographicRecordData circulationBibliographicRecordData;

    private AgencyId agencyId;

    private Long materialId;

    private String itemNumber;

    private String branchName;

    private LocalDate expectedDeliveryDate;

    /**
     * This starts as a fresh instance, so getMessages is non-null unless setMessages(null) is
     * called. setMaterialInfo and isReceivable both dereference it.
     */
    private ReceiveMaterialMessages messages = new ReceiveMaterialMessages();
    private Material material;
    private String periodicalName;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public ReceiveMaterialMessages getMessages() {
        return messages;
    }

    public void setMessages(ReceiveMaterialMessages messages) {
        this.messages = messages;
    }

    public CirculationBibliographicRecordData getCirculationBibliographicRecordData() {
        return circulationBibliographicRecordData;
    }

    public void setCirculationBibliographicRecordData(CirculationBibliographicRecordData circulationBibliographicRecordData) {
        this.circulationBibliographicRecordData = circulationBibliographicRecordData;
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    /**
     * The material, its active placement entity and that placement's branch must all be non-null,
     * or this throws NullPointerException. Fields assigned before the branch lookup keep their new
     * values if that lookup throws. The material's state is written into messages, which is where
     * isReceivable reads it.
     */
    public void setMaterialInfo(Material material) {
        this.setMaterial(material);
        this.setMaterialId(material.getId());
        this.setItemNumber(material.getItemNumber());
        this.setAgencyId(material.getAgencyId());
        this.getMessages().setMaterialState(material.getState());
        this.setBranchName(material.getActivePlacementEntity().getBranch().getName());
        this.setMaterialNote(material.getMaterialNote());
    }

    public String getSortingMessage() {
        return sortingMessage;
    }

    public void setSortingMessage(String sortingMessage) {
        this.sortingMessage = sortingMessage;
    }

    private String sortingMessage;

    public String getMaterialNote()
    {
        return materialNote;
    }

    public void setMaterialNote(String materialNote)
    {
        this.materialNote = materialNote;
    }

    private String materialNote;

    public BranchId getLastScannedBranchISIL()
    {
        // This returns null when no material is set instead of throwing. The two placement getters
        // below follow the same rule.
        return material == null ? null : material.getLastScannedBranchISIL();
    }

    public PlacementEntity getActivePlacementEntity()
    {
        return material == null ? null : material.getActivePlacementEntity();
    }

    public PlacementEntity getDefaultPlacementEntity()
    {
        return material == null ? null : material.getDefaultPlacementEntity();
    }

    /**
     * For a periodical material, NOT_DELIVERED is receivable, while ORDERED or SENT_FROM_SUPPLIER
     * is receivable only with a subscription id. For a periodical, the set and found flags are not
     * consulted. Otherwise, including when no material is set, all three conditions must hold. For
     * example, with no material and default messages (completeSet true, materialFound false), the
     * result is false.
     */
    public boolean isReceivable()
    {
        if (null != material && material.isPeriodical())
        {
            if (MaterialState.NOT_DELIVERED == messages.getMaterialState())
            {
                return true;
            }

            // Here the periodical's state alone is not enough; a subscription id must also be
            // present.
            if (MaterialState.ORDERED == messages.getMaterialState() || MaterialState.SENT_FROM_SUPPLIER == messages.getMaterialState())
            {
                return null != material.getSubscriptionId();
            }
        } else
        {
            // completeSet defaults to true in ReceiveMaterialMessages, so this check fails only if
            // someone has explicitly set it to false.
            if (!messages.isCompleteSet())
            {
                return false;
            }

            if (!messages.isMaterialFound())
            {
                return false;
            }

            if (MaterialState.ORDERED != messages.getMaterialState() && MaterialState.SENT_FROM_SUPPLIER != messages.getMaterialState())
            {
                return false;
            }

            return true;
        }

        // This is reached only for a periodical whose state is neither NOT_DELIVERED, ORDERED nor
        // SENT_FROM_SUPPLIER, which includes a null state.
        return false;
    }

}
