/*
 * Holds the values for a notification telling the original loaner that borrowed material was
 * checked in by another loaner. The constructor captures the agency, loaner, record, material,
 * login branch and return time once. The agency goes to the base class and the rest become fields
 * that only the getters read. The class annotation lists five template configuration keys, one
 * each for DIGITAL_POST, EMAIL, SMS, PHYSICAL_LETTER and user-defined protocols, and each getter
 * carries a description of the value it exposes.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.MaterialModel;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Materiale afleveret af anden låner",
    description = "Notifikation til oprindelig låner om at lånt materiale er afleveret af en anden låner.",
    configurationKeys = {
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedInByOtherLoaner.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedInByOtherLoaner.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedInByOtherLoaner.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedInByOtherLoaner.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
        @DocTemplate.ConfigurationKey(key = "notification.materialCheckedInByOtherLoaner.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
    })
public class MaterialCheckedInByOtherLoanerDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private MaterialModel material;
    private BasicBibliographicRecordModel bibliographicRecord;
    private String loginBranchName;
    private LocalDateTime returnedDateTime;

    // The argument order differs from the field order: the bibliographic record comes before the
    // material, so callers must pass them in that order. Nothing here checks for null, and a null
    // return time fails only later, when getCheckinDateAndTime is called.
    public MaterialCheckedInByOtherLoanerDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel bibliographicRecord, MaterialModel material, String loginBranchName, LocalDateTime returnedDateTime) {
        super(agency);
        this.loaner = loaner;
        this.bibliographicRecord = bibliographicRecord;
        this.material = material;
        this.loginBranchName = loginBranchName;
        this.returnedDateTime = returnedDateTime;
    }

    @DocTemplateDataModel(description = "Det afleverede materiale")
    public MaterialModel getMaterial() {
        return material;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om afleveret materiale")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // Returns the bibliographicRecord field, so the exposed property name differs from the field
    // name.
    @DocTemplateDataModel(description = "Den bibliografiske post for det afleverede materiale")
    public BasicBibliographicRecordModel getRecord() {
        return bibliographicRecord;
    }

    @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Horsens Bibliotek")
    public String getLoginBranchName() {
        return loginBranchName;
    }

    @DocTemplateDataModel(description = "Lånets afleveringstidspunkt", example = "22. marts 2015")
    public Date getCheckinDateAndTime() {
        // Reads the stored local time in the JVM's default zone at call time, so with a default of
        // UTC+1 the value 2015-03-22T14:30 becomes the instant 13:30 UTC. A new Date is built on
        // each call.
        return Date.from(returnedDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }
}
