/*
 * A busy task that sends a loaner update DTO to the loaner resource's update call and returns the
 * resulting loaner entity.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class UpdateLoanerTask extends BusyTask<LoanerEntity, LoanerEntityUpdateDTO> {

    @Inject
    private LoanerResource loanerResource;

    @Inject
    User user;

    @Override
    protected LoanerEntity onExecuteWith(LoanerEntityUpdateDTO loanerEntityUpdateDTO) throws Exception {
        // The agency id comes from the injected user rather than from the DTO. The entity returned
        // by updateLoaner is passed on unchanged as the task result.
        return loanerResource.updateLoaner(user.getAgencyId(), loanerEntityUpdateDTO);
    }

}
