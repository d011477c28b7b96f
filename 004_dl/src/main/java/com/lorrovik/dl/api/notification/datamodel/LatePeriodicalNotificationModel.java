/*
 * Gathers the supplier's name and the list of LatePeriodicalModel entries for the single email
 * sent to a periodicals supplier when issues have not arrived by their expected date. The list is
 * kept by reference. Counts raised on its entries with addMissingMaterial after construction
 * therefore still appear when the template reads it.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Notifikation til leverandør af periodika, hvis periodika ikke er ankommet før den forventede dato",
        description = "Email skabelon for den notifikation, der sendes til en leverandør af periodika, når denne ikke er ankommet før den forventede dato.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.lateperiodical.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL")
        })
public class LatePeriodicalNotificationModel extends AbstractNotificationModel {

    private String supplierName;
    private List<LatePeriodicalModel> latePeriodicals;
    // The agency goes to the superclass. The name and list are stored as given, with no copy or
    // check.
    public LatePeriodicalNotificationModel(AgencyModel agency, String supplierName, List<LatePeriodicalModel> latePeriodicals) {
        super(agency);
        this.supplierName = supplierName;
        this.latePeriodicals = latePeriodicals;
    }

    @DocTemplateDataModel(description = "Navn på udbyder", example = "iMusic")
    public String getSupplierName() {
        return supplierName;
    }

    @DocTemplateDataModel(description = "Liste af manglende materialer")
    public List<LatePeriodicalModel> getLatePeriodicals() {
        // The same list object passed in, so its entries appear in the caller's order.
        return latePeriodicals;
    }

}
