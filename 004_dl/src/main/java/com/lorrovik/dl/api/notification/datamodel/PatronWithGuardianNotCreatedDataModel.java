package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.util.List;

/**
 * This is the data model representing variables that are injected into the
 * template that renders the text of the notification
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS, title = "Notifikation til økonomisk ansvarlig ved fejl i oprettelse af låner gennem CMS API", description = "Email skabelon for den notifikation, der sendes til en økonomisk ansvarlig, når oprettelse af låner med økonomisk ansvarlig gennem CMS API fejler.", configurationKeys ={
        @DocTemplate.ConfigurationKey(key = "notification.patronwithguardiannotcreated.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL")
})
public class PatronWithGuardianNotCreatedDataModel extends AbstractNotificationModel {
    // Has the same fields as the "created" model but serves the notification sent when creation
    // through the CMS API fails. Only an EMAIL template is configured.
    private String loanerPreferredLanguage;
    // The guardian's name, not the loaner's.
    private String name;
    private List<String> loanerLibraryCardNumbers;

    /**
     * @param agencyModel                    an {@link AgencyModel} that holds information about the agency
     * @param name                           The full name of the guardian
     * @param loanerPreferredLanguage        The loaners preferred language
     * @param loanerLibraryCardNumbers       The library card numbers of the loaner
     */
    public PatronWithGuardianNotCreatedDataModel(AgencyModel agencyModel, String name,
                                                 String loanerPreferredLanguage, List<String> loanerLibraryCardNumbers) {
        super(agencyModel);
        this.name = name;
        this.loanerPreferredLanguage = loanerPreferredLanguage;
        // The list is stored as passed, not copied. Null or later changes by the caller reach the
        // template unchanged.
        this.loanerLibraryCardNumbers = loanerLibraryCardNumbers;
    }

    @DocTemplateDataModel(description = "Lånerens foretrukne sprog", example = "da", translation = "templateModel.example.serverLanguage")
    public String getLoanerPreferredLanguage() {
        return loanerPreferredLanguage;
    }

    @DocTemplateDataModel(description = "Navnet på den økonomisk ansvarlige", example = "Peter Holm")
    public String getName() {
        return name;
    }

    // Returns the stored list itself without copying it.
    @DocTemplateDataModel(description = "Lånerens lånerkort", example = "1234567890")
    public List<String> getLoanerLibraryCardNumbers() {
        return loanerLibraryCardNumbers;
    }
}
