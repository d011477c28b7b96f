/*
 * Print model for one material selection list, marshalled by JAXB under the root element
 * material-selection and described for templates through its annotations. It holds the list's
 * info, a table model of the rows and a total price given by the caller, and each getter derives
 * its value from these fields when called. The no-argument constructor leaves all three unset, so
 * getters that read the info or the table model need an instance built by one of the other
 * constructors.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.printmodel;

import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.ZoneId;
import java.util.Date;

import javafx.scene.control.TableView;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Materialevalgs-liste",
        description = "Informationer om materialer, leverandør og pris for en materialevalgs-liste",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "smartclient.template.print.material.selection.list", description = "HTML udskrift af materialevalgs-liste")
        }
)
@XmlRootElement(name = "material-selection")
public class MaterialSelectionPrintModel implements TemplateDataModelWithTableView {
    private MaterialSelectionListInfo materialSelectionListInfo;
    private TableViewModel tableViewModel;
    // Taken as given by the caller, not summed from the table rows.
    private double total;

    public MaterialSelectionPrintModel(MaterialSelectionListInfo materialSelectionListInfo, TableView tableView,
            double total) {
        this.materialSelectionListInfo = materialSelectionListInfo;
        // Converts the JavaFX table into a table model, then builds a new TableViewModel from that
        // model's headers and rows.
        TableViewModel model = ModelBuilder.buildFromTableView(tableView);
        this.tableViewModel = new TableViewModel(model.getHeaders(), model.getRows());
        this.total = total;
    }

    // Keeps the given table model as is, without converting anything.
    public MaterialSelectionPrintModel(MaterialSelectionListInfo materialSelectionListInfo,
            TableViewModel tableViewModel, double total) {
        this.materialSelectionListInfo = materialSelectionListInfo;
        this.tableViewModel = tableViewModel;
        this.total = total;
    }

    //needed for jaxb
    public MaterialSelectionPrintModel() {}


    @Override
    @DocTemplateDataModel(description = "Rækkerne i listen")
    @XmlElement(name = "results")
    public TableViewModel getResults() {
        return tableViewModel;
    }

    @DocTemplateDataModel(description = "Totalprisen på materialerne i listen", example = "2365")
    @XmlElement
    public double getTotal() {
        return total;
    }

    @DocTemplateDataModel(description = "Navnet på listen", example = "Skønliteratur")
    @XmlElement
    public String getName() {
        // The list name is whatever toString returns for the list info.
        return materialSelectionListInfo.toString();
    }

    @DocTemplateDataModel(description = "Oprettelsestodspunkt for listen", example = "04. juni 2014")
    @XmlElement
    public Date getCreatedOn() {
        // Drops the time of day and converts midnight of the creation day, in the JVM default
        // zone, to a Date. For example, a creation time of 14:30 becomes 00:00 of the same day.
        return Date.from(materialSelectionListInfo.getCreatedOn()
                                 .toLocalDate()
                                 .atStartOfDay(ZoneId.systemDefault())
                                 .toInstant());
    }

    @DocTemplateDataModel(description = "Tilstand af listen", example = "Publiceret")
    @XmlElement
    public String getState() {
        // The translation key is the state enum's fully qualified class name, a dot, then the
        // constant's name.
        return Translations.translate(MaterialSelectionListState.class.getName() + "." + materialSelectionListInfo.getState().name());
    }

    @DocTemplateDataModel(description = "Leverandøraftale for listen", example = "Horsens - Alt i materialer", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement(nillable = true)
    public String getSupplierAgreementName() {
        // Without a supplier agreement both supplier getters return null, which the nillable
        // elements allow in the XML.
        if (materialSelectionListInfo.getSupplierAgreement() != null) {
            // Formatted as the customer number and the description joined by " - ".
            return String.format("%s - %s",
                    materialSelectionListInfo.getSupplierAgreement().getCustomerNumber(),
                    materialSelectionListInfo.getSupplierAgreement().getDescription());
        } else {
            return null;
        }
    }

    @DocTemplateDataModel(description = "Leverandørnavn for listen", example = "Biblioteksmedier A/S", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement(nillable = true)
    public String getSupplierName() {
        if (materialSelectionListInfo.getSupplierAgreement() != null) {
            return materialSelectionListInfo.getSupplierAgreement().getSupplier().getName();
        } else {
            return null;
        }
    }

    // Counts header entries, so it needs a table model, which the no-argument constructor does not
    // set.
    @DocTemplateDataModel(description = "Antallet af kolonner i tabellen", example = "6")
    public int getNumberOfColumns() {
        return tableViewModel.getHeaders().size();
    }
}
