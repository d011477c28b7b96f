/*
 * Builds the model for the notice sent shortly before a loaner's birthday moves their membership
 * into another age bracket. It reuses the membership-expiration model for the loaner, the
 * guardian, the current and next memberships and the days value, and adds the date the change
 * takes effect. That date is taken from the current membership's end date when the model is built.
 * The class carries its own annotation, with a days-before-birthday key in place of the parent's
 * days-before-expiration key.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.GuardianModel;
import com.lorrovik.dl.template.model.LoanerMembershipModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.Date;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Medlemskabsbetingelser ændres snart",
        description = "Opsætning af notifikation, der sendes til en låner, når lånerens medlemskabsbetingelser snart ændres som følge af lånerens fødselsdag. Notifikationen er kun relevant, hvis I benytter medlemskabs-funktionaliteten i Cicero.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.daysBefore", description = "Angiv, hvor mange dage før lånerens fødselsdag, at notifikationen sendes til låneren."),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipAgeBracketChange.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")

        }
)
public class NotificationOnMembershipAgeBracketChangeDataModel extends NotificationOnMembershipExpirationDataModel {

    // Captured once in the constructor, so later changes to the membership object do not affect
    // this value.
    private Date membershipChangeDate;

    public NotificationOnMembershipAgeBracketChangeDataModel(AgencyModel agency, LoanerModel loaner, GuardianModel guardian,
                                                             LoanerMembershipModel currentMembership, LoanerMembershipModel nextMembership, String daysBeforeNotification) {
        // The days-before-birthday setting fills the parent's numberOfDaysBeforeExpiration slot,
        // so for this model getNumberOfDaysBeforeExpiration returns the birthday lead time.
        super(agency, loaner, guardian, currentMembership, nextMembership, daysBeforeNotification);
        // Dereferences currentMembership. A null membership therefore fails construction with a
        // NullPointerException, even though the parent accepts null.
        this.membershipChangeDate = currentMembership.getEndDate();
    }

    @DocTemplateDataModel(description = "Dato for skifte af medlemskab", example = "25. marts 2025")
    public Date getMembershipChangeDate() {
        // Returns a clone so that a template or caller cannot change the stored date through the
        // returned Date. A null end date makes this call throw a NullPointerException.
        return (Date) membershipChangeDate.clone();
    }

}
