/*
 * Builds the receipt printed after loans made while offline, holding the branch name, the borrower
 * number and one entry per loan. The constructor turns each offline operation into an OfflineLoan
 * at once, so the loan list is fixed at construction. It carries only material numbers and return
 * dates.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.offline.domain.OfflineOperation;

import java.time.ZoneId;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Udlånskvittering fra nødsystem",
        description = "Kvittering når en låner har lånt et antal materialer i nødsystemet. " +
                      "Dette betyder, at der udelukkende er informationer om lånernummer og materialenumre, og altså hverken detaljer om materialer eller låner",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "smartclient.template.print.offline.checkout.receipt", description = "Print af kvittering på en bonprinter efter udlån i nødsystemet")
)
public class OfflineCheckoutReceiptPrintModel implements TemplateDataModel {

    private final String branchName;
    private final String loanerNumber;
    private final List<OfflineLoan> offlineLoans;

    public OfflineCheckoutReceiptPrintModel(String branchName, String loanerNumber, Collection<OfflineOperation> operations) {
        this.branchName = branchName;
        this.loanerNumber = loanerNumber;
        // The loans appear in the iteration order of the given collection, and an empty collection
        // gives an empty loan list.
        this.offlineLoans = operations.stream().map(OfflineLoan::new).collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Lånernummeret på den låner, som har lånt materialerne", example = "123456789")
    public String getLoanerNumber() {
        return loanerNumber;
    }

    @DocTemplateDataModel(description = "De udlån som er foretaget",
                          cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<OfflineLoan> getLoans() {
        return offlineLoans;
    }

    @DocTemplateDataModel(description = "Filial som udlånet er foretaget på", example = "Hedensted Bibliotek")
    public String getBranchName() {
        return branchName;
    }


    /**
     * One line of the receipt. Both the material number and the return date are read from the
     * operation once, in the constructor.
     */
    public static class OfflineLoan implements TemplateDataModel {

        private final String materialNumber;
        private final Date returnDate;

        public OfflineLoan(OfflineOperation operation) {
            this.materialNumber = operation.getMaterialNumber();
            // The return date becomes a Date at midnight in the JVM's default time zone. For
            // example, with a default zone of UTC+1 the stored instant is 23:00 UTC on the
            // previous day, so changing the server zone shifts the instant.
            this.returnDate = Date.from(operation.getReturnDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
        }

        @DocTemplateDataModel(description = "Afleveringsdato for det udlånte materiale", example = "21. marts 2015")
        public Date getReturnDate() {
            // Date is mutable, so a clone is handed out to keep templates from altering the stored
            // value.
            return (Date) returnDate.clone();
        }

        @DocTemplateDataModel(description = "Materialenummer for det udlånte materiale", example = "111111111")
        public String getMaterialNumber() {
            return materialNumber;
        }
    }
}
