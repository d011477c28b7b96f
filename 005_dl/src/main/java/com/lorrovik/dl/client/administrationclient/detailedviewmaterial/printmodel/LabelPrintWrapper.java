/*
 * Chooses how material labels are printed: it reads the configured material label template and
 * returns an HTML print job configuration when the template text contains "html", otherwise a
 * plain label configuration. For the HTML case it first writes a Code 39 barcode of each
 * material's item number into the material, but only when the user's agency is in the configured
 * barcode list. The single-item overload wraps the item in a one-element list and follows the same
 * path.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.printmodel;

import com.lorrovik.dl.barcode.BarcodeGeneratorImpl;
import com.lorrovik.dl.client.administrationclient.configuration.LabelHtmlPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.LabelPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;

@ApplicationScoped
public class LabelPrintWrapper {

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private BarcodeGeneratorImpl barcodeGenerator;

    @Inject
    private User user;

    public PrintJobConfiguration<ExtendedMaterialModel> getConfiguration(List<ExtendedMaterialModel> items){
        final FreemarkerTemplate template = configurationFacade.getValue(ConfigurationConstants.templatePrintMaterialLabel);
        return getPrintJobConfiguration(items, template);
    }

    private PrintJobConfiguration<ExtendedMaterialModel> getPrintJobConfiguration(List<ExtendedMaterialModel> items, FreemarkerTemplate template) {
        // A null template falls through to the plain label configuration; the "html" check is a
        // case-sensitive substring match on the template text.
        if (template != null && template.getTemplate().contains("html")) {
            addBarcodeToItems(items);
            return new LabelHtmlPrintJobConfiguration(items, ConfigurationConstants.templatePrintMaterialLabel);
        } else {
            return new LabelPrintJobConfiguration(items, ConfigurationConstants.templatePrintMaterialLabel);
        }
    }

    @SuppressWarnings("unchecked")
    private void addBarcodeToItems(List<ExtendedMaterialModel> items) {
        // The configuration value is treated as a list of full agency ids, hence the unchecked
        // suppression.
        final List<String> agenciesAllowedToPrintBarcodes =
                configurationFacade.getValue(ConfigurationConstants.barcodePrintEnabled);

        if (agenciesAllowedToPrintBarcodes.contains(user.getAgencyId().getFullId())) {
            // The barcode is stored on each material object itself, so the caller's models carry
            // it after this call.
            items.forEach(item -> item.getMaterial()
                    .setBarcode(barcodeGenerator.buildCode39BarCode(item.getMaterial().getItemNumber())));
        }
    }

    public PrintJobConfiguration<ExtendedMaterialModel> getConfiguration(ExtendedMaterialModel item) {
        return getConfiguration(Collections.singletonList(item));
    }

}
