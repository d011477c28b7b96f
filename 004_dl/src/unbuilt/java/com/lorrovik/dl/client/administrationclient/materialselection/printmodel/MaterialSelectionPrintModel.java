/*
 * Print model of a material selection list. JAXB reads it through its getters to write XML with
 * root element material-selection, and the DocTemplate annotations describe it to templates. It
 * holds the list info, a table model of the rows and a precomputed total. The list-info getters
 * derive the name, creation date, translated state and supplier texts on each call. One
 * constructor turns a JavaFX TableView into the table model, and the other takes a ready model as
 * given.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.printmodel;

import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;

import java.time.ZoneId;
import java.util.Date;

import javafx.scene.control.TableView;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Print model of a material selection list.
 */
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
    private double total;

    public MaterialSelectionPrintModel(MaterialSelectionListInfo materialSelectionListInfo, TableView tableView, double total) {
        this.materialSelectionListInfo = materialSelectionListInfo;
        // ModelBuilder reads headers and rows from the TableView, and only those two parts are
        // wrapped in a new TableViewModel.
        TableViewModel model = ModelBuilder.buildFromTableView(tableView);
        this.tableViewModel = new TableViewModel(model.getHeaders(), model.getRows());
        this.total = total;
    }

    public MaterialSelectionPrintModel(MaterialSelectionListInfo materialSelectionListInfo, TableViewModel tableViewModel, double total) {
        this.materialSelectionListInfo = materialSelectionListInfo;
        this.tableViewModel = tableViewModel;
        this.total = total;
    }

    // JAXB needs a no-argument constructor; with it all fields stay unset and total is 0.
    public MaterialSelectionPrintModel() {
    }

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
        // The list name is whatever the list info's toString returns.
        return materialSelectionListInfo.toString();
    }

    @DocTemplateDataModel(description = "Oprettelsestodspunkt for listen", example = "04. juni 2014")
    @XmlElement
    public Date getCreatedOn() {
        // The time of day is dropped: the date is taken at the start of that day in the system
        // default zone, so a list created at 14:30 prints as midnight of the same date.
        return Date.from(materialSelectionListInfo.getCreatedOn().toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Tilstand af listen", example = "Publiceret")
    @XmlElement
    public String getState() {
        // The translation key is the fully qualified enum class name, a dot and the state's
        // constant name.
        return translate(MaterialSelectionListState.class.getName() + '.' + materialSelectionListInfo.getState().name());
    }

    @DocTemplateDataModel(description = "Leverandøraftale for listen", example = "Horsens - Alt i materialer", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement(nillable = true)
    public String getSupplierAgreementName() {
        // Without a supplier agreement both supplier getters return null, which the nillable
        // mapping writes as a nil element. A customer number C1 with description D gives "C1 - D".
        if (materialSelectionListInfo.getSupplierAgreement() != null) {
            return String.format("%s - %s", materialSelectionListInfo.getSupplierAgreement().getCustomerNumber(), materialSelectionListInfo.getSupplierAgreement().getDescription());
        }
        return null;
    }

    @DocTemplateDataModel(description = "Leverandørnavn for listen", example = "Biblioteksmedier A/S", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement(nillable = true)
    public String getSupplierName() {
        if (materialSelectionListInfo.getSupplierAgreement() != null) {
            return materialSelectionListInfo.getSupplierAgreement().getSupplier().getName();
        }
        return null;
    }

    @DocTemplateDataModel(description = "Antallet af kolonner i tabellen", example = "6")
    public int getNumberOfColumns() {
        // Counts the header entries of the table model, so a table with six headers gives 6.
        return tableViewModel.getHeaders().size();
    }
}
