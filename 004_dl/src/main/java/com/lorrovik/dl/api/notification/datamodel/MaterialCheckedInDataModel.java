/*
 * Carries the values for a notification that material has been checked in: the loaner to notify,
 * the bibliographic record, the return time and the item number as a plain string. The agency is
 * handed to the base class and the other arguments are kept in fields. The getters return these
 * fields unchanged, except the return time, which is converted to a Date. Five template
 * configuration keys are declared on the class, one per delivery protocol, including user-defined
 * ones.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Materiale afleveret",
    description = "Notifikation om at materiale er blevet afleveret",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedIn.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedIn.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedIn.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedIn.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedIn.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
    })
public class MaterialCheckedInDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private BasicBibliographicRecordModel bibliographicRecord;
    private LocalDateTime returnedDateTime;
    // Held as a String rather than a MaterialModel, so it is returned exactly as the caller passed
    // it, with any leading zeros kept.
    private String itemNumber;

    public MaterialCheckedInDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel bibliographicRecord, LocalDateTime returnedDateTime, String itemNumber) {
        super(agency);
        this.loaner = loaner;
        this.bibliographicRecord = bibliographicRecord;
        this.returnedDateTime = returnedDateTime;
        this.itemNumber = itemNumber;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om afleveret materiale")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det afleverede materiale")
    public BasicBibliographicRecordModel getRecord() {
        return bibliographicRecord;
    }

    @DocTemplateDataModel(description = "Lånets afleveringstidspunkt", example = "23. marts 2015")
    public Date getCheckinDateAndTime() {
        // The LocalDateTime is placed in the system default zone, so the resulting instant moves
        // if that zone changes. A null return time throws NullPointerException here, not in the
        // constructor.
        return Date.from(returnedDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Materialets materialenummer", example = "123456789")
    public String getItemNumber() {
        return itemNumber;
    }
}
