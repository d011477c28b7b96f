/*
 * Builds the receipt printed after items are returned while the system runs offline. It holds only
 * the branch name and the material numbers of the returned items.
 */
package com.lorrovik.dl.template.model;

import java.util.Collections;
import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Afleveringskvittering fra nødsystem",
        description = "Kvittering når en låner har afleveret et antal materialer i nødsystemet. " +
                      "Dette betyder, at der udelukkende er informationer om materialenumre, og altså hverken detaljer om materialer eller låner",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "smartclient.template.print.offline.checkin.receipt", description = "Print af kvittering på en bonprinter efter aflevering i nødsystemet")
)
public class OfflineCheckinReceiptPrintModel implements TemplateDataModel {

    private final String branchName;
    private final List<String> materialNumbers;

    public OfflineCheckinReceiptPrintModel(String branchName, List<String> materialNumbers) {
        this.branchName = branchName;
        // The list is wrapped, not copied. Templates cannot change it through this model, but
        // later changes the caller makes to the passed list still show. A null list fails here
        // with a NullPointerException.
        this.materialNumbers = Collections.unmodifiableList(materialNumbers);
    }

    @DocTemplateDataModel(description = "Materialenumre på de materialer som er blevet afleveret",
                          example = "[11111111, 22222222, 33333333]", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getMaterialNumbers() {
        // Returns the same read-only view every time, in the order the caller supplied.
        return materialNumbers;
    }

    @DocTemplateDataModel(description = "Filial som afleveringen er foretaget på", example = "Arhus Bibliotek")
    public String getBranchName() {
        return branchName;
    }
}
