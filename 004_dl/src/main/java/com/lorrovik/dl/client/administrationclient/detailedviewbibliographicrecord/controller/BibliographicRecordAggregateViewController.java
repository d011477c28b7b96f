/*
 * Fills the aggregate view's information panel and placement table from circulation info. It also
 * loads a record's external links in a busy task and adds them to a hyperlink list. Clicking a
 * link opens it in the desktop browser. updateLinks clears the list before starting the task, and
 * links are added back only by the task's success handler.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkList;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.bibliographicrecordbll.domain.PlacementInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanersummary.InformationPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class BibliographicRecordAggregateViewController implements Initializable {

	@FXML private InformationPanel informationPanel;
	@FXML private ContentTableDetailsTemplate<PlacementInfo> tablePlacementInfo;
	@FXML private HyperlinkList externalLinks;

	@Inject private BibliographicRecordBllResource bibliographicRecordBllResource;
	@Inject private User user;

	@Inject private BusyTask<List<LabeledReference>, BibliographicInformation> getExternalLinksTask;

	@FXML
	private void onExternalUrl(HyperlinkEvent event) throws URISyntaxException, IOException {
		// The reference is trimmed before parsing, because surrounding whitespace would make the
		// URI invalid. A malformed reference throws URISyntaxException out of the handler.
		URI uri = new URI(event.getReference().trim());
		Desktop.getDesktop().browse(uri);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		initializeTasks();
	}

	private void initializeTasks() {
		getExternalLinksTask.onExecuteWith(parameter ->
			onGetExternalLinksTaskExecute(parameter));
		getExternalLinksTask.onSucceeded(this::onGetExternalLinksTaskSucceeded);
	}

	private List<LabeledReference> onGetExternalLinksTaskExecute(BibliographicInformation bibliographicInformation) {
		// The lookup runs for the logged-in user's agency, inside the busy task rather than on the
		// calling thread.
		return bibliographicRecordBllResource.getExternalLinks(user.getAgencyId(), bibliographicInformation);
	}

	private void onGetExternalLinksTaskSucceeded(List<LabeledReference> links){
		// Links are appended in the order the resource returns them, each shown with its label and
		// opened through its reference.
		for(LabeledReference link : links) {
			externalLinks.addLink(link.getLabel(), link.getReference());
		}
	}

	void updateLinks(BibliographicInformation bibliographicInformation){
		// Old links are removed at once, so the previous record's links never mix with the new
		// ones while the task runs.
		externalLinks.clear();
		getExternalLinksTask.runWith(bibliographicInformation);
	}

	void updateBibliographicRecordCirculationInfo(BibliographicRecordCirculationInfo bibliographicRecordCirculationInfo) {
		// The placement table shows the info's placement list wrapped as an observable list,
		// replacing the previous items.
		tablePlacementInfo.tableView().showItems(
				FXCollections.observableList(bibliographicRecordCirculationInfo.getPlacementInfos()));
		initializeInformationPanel(bibliographicRecordCirculationInfo);
	}

	private void initializeInformationPanel(BibliographicRecordCirculationInfo bibliographicRecordCirculationInfo) {

		// Existing columns are removed first, so repeated updates do not stack columns.
		informationPanel.removeColumns();

		// The panel is laid out as total, then ordered, loaned and available, then reserved and
		// reservable, with separators between the groups.
		informationPanel.addColumn(
				Translations.translate("standardview.informationpanel.label1.number"),
				new SimpleStringProperty( Long.toString( bibliographicRecordCirculationInfo.getNumberOfMaterials())));

		informationPanel.addSeperator();

		// The ordered column appears only for a positive count. For example, with zero ordered
		// materials the middle group shows only loaned and available.
		if (bibliographicRecordCirculationInfo.getOrderedMaterials() > 0) {
			informationPanel.addColumn(
					Translations.translate("standardview.informationpanel.label5.ordered"),
					new SimpleStringProperty( Long.toString( bibliographicRecordCirculationInfo.getOrderedMaterials())));
		}
		informationPanel.addColumn(
				Translations.translate("standardview.informationpanel.label2.loaned"),
				new SimpleStringProperty( Long.toString( bibliographicRecordCirculationInfo.getLoanedMaterials())));
		informationPanel.addColumn(
				Translations.translate("standardview.informationpanel.label6.available"),
				new SimpleStringProperty(Long.toString(bibliographicRecordCirculationInfo.getAvailableMaterials())));

		informationPanel.addSeperator();
		informationPanel.addColumn(
				Translations.translate("standardview.informationpanel.label3.reserved"),
				new SimpleStringProperty( Long.toString( bibliographicRecordCirculationInfo.getReservedMaterials())));
		informationPanel.addColumn(
				Translations.translate("standardview.informationpanel.label4.reservable"),
				new SimpleStringProperty( Long.toString( bibliographicRecordCirculationInfo.getReservableMaterials())));
	}
}
