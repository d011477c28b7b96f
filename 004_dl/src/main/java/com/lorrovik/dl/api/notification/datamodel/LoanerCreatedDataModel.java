/*
 * Supplies the welcome notification for a newly created loaner. The agency goes to the shared
 * notification base class, and the loaner and branch are held in final fields that the template
 * reads through the two annotated getters.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BranchModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

/**
 * Registers five configuration keys under the loanerCreated prefix, one per delivery channel:
 * digital post, email, SMS, user-defined protocols and physical letter. Each key names the
 * template to render for that channel.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Velkomst til ny låner",
        description = "Velkomstbesked der sendes til nye lånere.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key =  "notification.loanerCreated.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key =  "notification.loanerCreated.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key =  "notification.loanerCreated.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key =  "notification.loanerCreated.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key =  "notification.loanerCreated.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class LoanerCreatedDataModel extends AbstractNotificationModel {

    private final BranchModel branch;
    private final LoanerModel loaner;

    // Passes the agency to the superclass first, as Java requires, then stores the loaner and
    // branch unchanged. No argument is checked for null.
    public LoanerCreatedDataModel(
            final AgencyModel agency,
            final LoanerModel loaner,
            final BranchModel branch
    ) {
        super(agency);
        this.loaner = loaner;
        this.branch = branch;
    }

    @DocTemplateDataModel(description = "Låneren der er blevet oprettet")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den filial låneren hører til på")
    public BranchModel getBranch() {
        return branch;
    }
}
