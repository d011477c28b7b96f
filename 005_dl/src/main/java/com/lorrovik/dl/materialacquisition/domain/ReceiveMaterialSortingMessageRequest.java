/*
 * Mutable request for sorting messages after receiving. It carries the login branch, a reservation
 * processing flag, a sorting profile id and the per-material receive responses. It can be built
 * with all values at once or through the no-argument constructor followed by setters.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.io.Serializable;
import java.util.List;

public class ReceiveMaterialSortingMessageRequest extends POJO implements Serializable
{

    /**
     * The response list is stored as the caller's reference and is not copied.
     */
    public ReceiveMaterialSortingMessageRequest(BranchId loginBranch, boolean processReservations, Long sortingProfileId, List<ReceiveResponseMaterialInfo> responses)
    {
        this.responses = responses;
        this.sortingProfileId = sortingProfileId;
        this.loginBranch = loginBranch;
        this.processReservations = processReservations;
    }

    public Long getSortingProfileId()
    {
        return sortingProfileId;
    }

    public void setSortingProfileId(Long sortingProfileId)
    {
        this.sortingProfileId = sortingProfileId;
    }

    public BranchId getLoginBranch()
    {
        return loginBranch;
    }

    public void setLoginBranch(BranchId loginBranch)
    {
        this.loginBranch = loginBranch;
    }

    public boolean isProcessReservations()
    {
        return processReservations;
    }

    public void setProcessReservations(boolean processReservations)
    {
        this.processReservations = processReservations;
    }

    /**
     * This is a wrapper type, so it can be null. The no-argument constructor leaves it null, and
     * the branch and responses are also null in that case.
     */
    private Long sortingProfileId;
    private BranchId loginBranch;
    /**
     * This is a primitive, so it defaults to false when the no-argument constructor is used.
     */
    private boolean processReservations;

    public ReceiveMaterialSortingMessageRequest()
    {

    }

    public List<ReceiveResponseMaterialInfo> getResponses()
    {
        return responses;
    }

    public void setResponses(List<ReceiveResponseMaterialInfo> responses)
    {
        this.responses = responses;
    }

    private List<ReceiveResponseMaterialInfo> responses;

}
