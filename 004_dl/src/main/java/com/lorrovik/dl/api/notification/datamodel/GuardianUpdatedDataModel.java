/*
 * Holds the values for the email sent to a loaner's financially responsible person after that
 * person has been added or updated through the CMS API. The agency goes to the superclass, and the
 * guardian's name, the loaner's name, language and card numbers are stored as given. Getters
 * return them untouched for the email template, the only channel with a configured key.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Notifikation til økonomisk ansvarlig, når denne er tilføjet/opdateret gennem CMS API",
        description = "Email skabelon for den notifikation, der sendes til en økonomisk ansvarlig, når en låners økonomisk ansvarlig er tilføjet/opdateret gennem CMS API.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.guardianupdated.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL")
        })
public class GuardianUpdatedDataModel extends AbstractNotificationModel {

    private String loanerPreferredLanguage;
    private String name;
    private String loanerName;
    private List<String> loanerLibraryCardNumbers;

    // The argument order is guardian name, loaner name, language, then card numbers. Swapping the
    // two names would address the email to the wrong person without any error.
    public GuardianUpdatedDataModel(AgencyModel agency, String name, String loanerName, String loanerPreferredLanguage, List<String> loanerLibraryCardNumbers) {
        super(agency);
        this.name = name;
        this.loanerName = loanerName;
        this.loanerPreferredLanguage = loanerPreferredLanguage;
        this.loanerLibraryCardNumbers = loanerLibraryCardNumbers;
    }

    @DocTemplateDataModel(description = "Lånerens foretrukne sprog", example = "da", translation = "templateModel.example.serverLanguage")
    public String getLoanerPreferredLanguage() {
        // No default is applied, so a null language reaches the template as null.
        return loanerPreferredLanguage;
    }

    @DocTemplateDataModel(description = "Navnet på den økonomisk ansvarlige", example = "Jens Nielsen")
    public String getName() {
        return name;
    }

    @DocTemplateDataModel(description = "Lånerens fulde navn", example = "Mette Jensen")
    public String getLoanerName() {
        return loanerName;
    }

    @DocTemplateDataModel(description = "Lånerens lånerkort", example = "1234567890")
    public List<String> getLoanerLibraryCardNumbers() {
        // The same list object passed to the constructor. Nothing copies or checks it, so it may
        // be empty or null.
        return loanerLibraryCardNumbers;
    }
}
