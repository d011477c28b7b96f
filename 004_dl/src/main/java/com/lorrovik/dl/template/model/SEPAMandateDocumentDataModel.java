/*
 * Gathers the data for printing SEPA mandate documents: the loaner, the loaner's bank information,
 * the library agency, the membership and the membership category. Only the agency arrives as an
 * entity and is wrapped here. The other four are stored exactly as the caller supplies them. All
 * fields are final, so the model is fixed once constructed.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.organisation.AgencyEntity;

/**
 * Registers three configuration keys, one each for the create, update and cancel mandate
 * documents. The same data model feeds all three templates.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "SEPA mandat dokumenter",
        description = "Print af SEPA mandat dokumenter vedrørende oprettelse, opdatering samt annullering af " +
                "aftaler om automatisk betaling af biblioteksgebyrer",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "membership.SEPAMandateCreateTemplate.configuration",
                        description = "SEPA-mandat dokument til oprettelse af en aftale om automatisk betaling af medlemskab"
                ),
                @DocTemplate.ConfigurationKey(
                        key = "membership.SEPAMandateUpdateTemplate.configuration",
                        description = "SEPA-mandat dokument til opdatering af en aftale om automatisk betaling af medlemskab " +
                                ""
                ),
                @DocTemplate.ConfigurationKey(
                        key = "membership.SEPAMandateCancelTemplate.configuration",
                        description = "SEPA-mandat dokument til annullering af en aftale om automatisk betaling af medlemskab "
                )

        }
)
public class SEPAMandateDocumentDataModel implements TemplateDataModel {
    // None of the final fields is checked for null, so a null argument is exposed to the template
    // unchanged.
    private final LoanerModel loaner;
    private final LoanerBankInformationDataModal loaneBankInfo;
    private final AgencyModel agency;
    private final LoanerMembershipModel loanerMembershipModel;
    private final MembershipCategoryModel membershipCategory;

    public SEPAMandateDocumentDataModel(AgencyEntity agency, LoanerModel loanerModel, LoanerBankInformationDataModal loanerBankInfoDataModel,
                                        LoanerMembershipModel loanerMembershipModel, MembershipCategoryModel membershipCategory) {
        // Only the agency is converted here, from AgencyEntity to AgencyModel; the remaining
        // arguments are already template models and are kept as passed.
        this.agency = new AgencyModel(agency);
        this.loaner = loanerModel;
        this.loaneBankInfo = loanerBankInfoDataModel;
        this.loanerMembershipModel = loanerMembershipModel;
        this.membershipCategory = membershipCategory;
    }

    @DocTemplateDataModel(description = "Låneren der modtager email verifikationen")
    public LoanerModel getLoaner() {
        return this.loaner;
    }

    @DocTemplateDataModel(description = "Biblioteket")
    public AgencyModel getAgency() {
        return this.agency;
    }

    @DocTemplateDataModel(description = "Låners bank information")
    public LoanerBankInformationDataModal getLoanerBankInfo() {
        return this.loaneBankInfo;
    }

    @DocTemplateDataModel(description = "Medlemskabskategorien, som låneren er tilknyttet")
    public MembershipCategoryModel getMembershipCategory() {
        return this.membershipCategory;
    }

    @DocTemplateDataModel(description = "Lånerens medlemskab")
    public LoanerMembershipModel getLoanerMembershipModel() {
        return this.loanerMembershipModel;
    }
}
