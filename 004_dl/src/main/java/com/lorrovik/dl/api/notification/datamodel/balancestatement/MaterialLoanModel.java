/*
 * Describes one loaned material inside a fee or compensation on the statement: material number,
 * author, title, loan and return dates and a periodical name. Values are stored exactly as given,
 * without checks. The two dates are converted to java.util.Date when a template reads them.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.time.LocalDate;
import java.util.Date;

public class MaterialLoanModel extends AbstractModel {

    private String materialNumber;
    private String author;
    private String title;
    private LocalDate loanDate;
    private LocalDate returnedDate;
    private String periodicalName;

    /**
     * Every argument is stored without validation, so null strings reach the templates unchanged.
     */
    public MaterialLoanModel(String materialNumber, String author, String title,
                             LocalDate loanDate, LocalDate returnedDate, String periodicalName) {
        this.materialNumber = materialNumber;
        this.author = author;
        this.title = title;
        this.loanDate = loanDate;
        this.returnedDate = returnedDate;
        this.periodicalName = periodicalName;
    }

    @DocTemplateDataModel(description = "Materialenummer", example = "3829213522")
    public String getMaterialNumber() {
        return materialNumber;
    }

    @DocTemplateDataModel(description = "Materialets forfatter", example = "J.K. Rowling")
    public String getAuthor() {
        return author;
    }

    @DocTemplateDataModel(description = "Materialets titel", example = "Harry Potter")
    public String getTitle() {
        return title;
    }

    @DocTemplateDataModel(description = "Udlånsdato", example = "15. august 2019")
    public Date getLoanDate() {
        return asDate(loanDate);
    }

    @DocTemplateDataModel(description = "Dato hvor afleveret", example = "30. oktober 2019")
    public Date getReturnedDate() {
        // Converted through the inherited asDate helper on each call, in the same way as the loan
        // date.
        return asDate(returnedDate);
    }

    @DocTemplateDataModel(description = "Udgave", example = "235")
    public String getPeriodicalName() {
        return periodicalName;
    }
}
