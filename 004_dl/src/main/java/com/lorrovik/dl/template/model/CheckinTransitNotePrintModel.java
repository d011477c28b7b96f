/*
 * Carries the data printed on a transit note when a checked-in material must go to another branch.
 * It holds the wrapped bibliographic record, the item number, whether a reservation exists, the
 * target branch and issue name, and the branch the client is logged in to.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;

import java.util.Locale;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Transitnote aflevering",
        description = "Transitnote som bliver printet når et material skal sendes til en anden filial",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "smartclient.template.print.transit.note",
                        description = "Transitnote som bliver printet når et material skal sendes til en anden filial"
                )
        }
)
public class CheckinTransitNotePrintModel implements TemplateDataModel {

    private BasicBibliographicRecordModel bibliographicRecordData;
    private String itemNumber;
    private boolean forReservation;
    private String sendToBranchName;
    private String periodicalName;
    private String loginBranchName;

    public CheckinTransitNotePrintModel(final BasicBibliographicRecordModelData bibliographicRecordData, final String itemNumber, final boolean forReservation, final String sendToBranchName, final String periodicalName, final String loginBranchName, final Locale locale) {
        // Raw record data is wrapped with the locale here, so the getter returns the
        // template-ready model.
        this.bibliographicRecordData = new BasicBibliographicRecordModel(bibliographicRecordData, locale);
        this.itemNumber = itemNumber;
        this.forReservation = forReservation;
        this.sendToBranchName = sendToBranchName;
        this.periodicalName = periodicalName;
        this.loginBranchName = loginBranchName;
    }

    @DocTemplateDataModel(
            description = "Data for den bibliografiske post."
    )
    public BasicBibliographicRecordModel getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    @DocTemplateDataModel(
            description = "Materialenummeret på det afleverede materiale",
            example = "4025561673p"
    )
    public String getItemNumber() {
        return itemNumber;
    }

    @DocTemplateDataModel(
            description = "Angiver om der er en reservation på materialet",
            example = "true"
    )
    public boolean isForReservation() {
        // The is prefix exposes this boolean to the template as forReservation.
        return forReservation;
    }

    @DocTemplateDataModel(
            description = "Navn på den filial, hvor materialet skal sendes til.",
            example = "Søvind bibliotek"
    )
    public String getSendToBranchName() {
        // This is the destination branch. It differs from loginBranchName, which is the branch
        // where the note is printed.
        return sendToBranchName;
    }

    @DocTemplateDataModel(
            description = "Udgave",
            example = "Vol. 6 Nr. 0 År 2015"
    )
    public String getPeriodicalName() {
        return periodicalName;
    }

    @DocTemplateDataModel(
            description = "Filial klienten er logget ind på",
            example = "Horsens Bibliotek"
    )
    public String getLoginBranchName() {
        return loginBranchName;
    }
}
