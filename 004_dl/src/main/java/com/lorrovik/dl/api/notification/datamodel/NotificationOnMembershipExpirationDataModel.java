/*
 * Carries the data for the notice sent before a loaner's membership expires: the loaner, the
 * guardian, the current and next memberships, and the configured number of days ahead. The
 * constructor stores every value as given. All getters except one return stored values;
 * getCurrentDate is computed at each call. The annotation's days-before-expiration key and its
 * per-protocol template keys describe how the notification is configured. The age-bracket-change
 * model extends this class and reuses all its fields.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.GuardianModel;
import com.lorrovik.dl.template.model.LoanerMembershipModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.time.LocalDate;
import java.time.ZoneId;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Medlemskab udløber snart",
        description = "Opsætning af notifikation, der sendes til en låner, når lånerens medlemskab er ved at udløbe. Notifikationen er kun relevant, hvis I benytter medlemskabs-funktionaliteten i Cicero.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.daysBeforeExpiration", description = "Angiv, hvor mange dage før medlemskabets udløb, at notifikationen sendes til låneren."),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.notificationOnMembershipExpiration.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class NotificationOnMembershipExpirationDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // Stored without a null check; templates have to handle a loaner without a guardian.
    private GuardianModel guardian;
    private LoanerMembershipModel currentMembership;
    // The membership that follows the current one; it is passed through as given, with no check
    // against currentMembership.
    private LoanerMembershipModel nextMembership;
    // Kept as text with no parsing, so a value such as "10" reaches the template exactly as
    // configured and a non-numeric value is not rejected.
    private String numberOfDaysBeforeExpiration;

    public NotificationOnMembershipExpirationDataModel(AgencyModel agency,
                                                       LoanerModel loaner,
                                                       GuardianModel guardian,
                                                       LoanerMembershipModel currentMembership,
                                                       LoanerMembershipModel nextMembership,
                                                       String numberOfDaysBeforeExpiration) {
        // The parent keeps the agency; every remaining argument is assigned below without being
        // copied.
        super(agency);
        this.loaner = loaner;
        this.guardian = guardian;
        this.currentMembership = currentMembership;
        this.nextMembership = nextMembership;
        this.numberOfDaysBeforeExpiration = numberOfDaysBeforeExpiration;
    }

    @DocTemplateDataModel(description = "Låner", example = "Loaner")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Guardian", example = "Guardian")
    public GuardianModel getGuardian() {
        return guardian;
    }

    @DocTemplateDataModel(description = "Medlemskab", example = "Current membership")
    public LoanerMembershipModel getCurrentMembership() {
        return currentMembership;
    }

    @DocTemplateDataModel(description = "Medlemskab", example = "Next membership")
    public LoanerMembershipModel getNextMembership() {
        return nextMembership;
    }

    @DocTemplateDataModel(description = "Dage før medlemskabets udløb", example = "10")
    public String getNumberOfDaysBeforeExpiration() {
        return numberOfDaysBeforeExpiration;
    }

    @DocTemplateDataModel(description = "Den aktuelle dato", example = "11. marts 2025")
    public LocalDate getCurrentDate() {
        // Evaluated on each call in the JVM's default time zone rather than fixed at construction.
        // A model rendered just after midnight therefore shows the new day, and two renders on
        // either side of midnight differ.
        return LocalDate.now(ZoneId.systemDefault());
    }
}
