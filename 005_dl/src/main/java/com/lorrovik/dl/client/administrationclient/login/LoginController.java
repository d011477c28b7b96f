/*
 * Runs the JavaFX login screen by choosing one of two login presenters and letting it drive the
 * screen through the LoginView methods. The choice depends on whether the system property
 * auth.cicero.lms.idp is non-empty. initialize hands this controller to the chosen presenter and
 * registers that presenter's onViewVisible to run when the root is first shown. The two button
 * handlers forward to the same presenter. The agency combo box uses a custom cell that draws a
 * separator line based on the client's list of recently logged-in agencies.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.ui.controls.buttons.SelectButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.AgencyConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

/**
 * Controller to provide login and agency login, presented by the LoginModule
 */
public class LoginController implements Initializable, LoginView {
	@FXML
	private StackPane root;

	@FXML
	private GridPane loginPane;

	@FXML
	private CiceroComboBox<AgencyEntity> agencyComboBox;

	@FXML
	private Label agencyLabel;

	@FXML
	private SelectButton selectButton;

	@FXML
	private LabelControl agencyName;

	@FXML
	private LabelControl selectedAgency;

	@FXML
	private Label loginLabel;

	@FXML
	private GridPane agencySelectGridpane;

	@Inject
	private JxBrowserLoginPresenter jxBrowserLoginPresenter;

	@Inject
	private WebViewLoginPresenter webViewLoginPresenter;

	@Inject
	private PersistentClientState persistentClientState;

	/**
	 * Read once when the controller is created, and empty when the property is unset. A non-empty
	 * value sends every call to the JxBrowser presenter and an empty value sends it to the WebView
	 * presenter; initialize and both handlers test it the same way, so they always reach the same
	 * presenter.
	 */
	private String idp_hint = System.getProperty("auth.cicero.lms.idp", "");

	/**
	 * Colour of the separator line drawn by ListCellFloatGroup.
	 */
	private static final Color LITEGRAY = Color.valueOf("#939585");

	/**
	 * Called to initialize a controller after its root element has been completely
	 * processed.
	 * 
	 * @param location  The location used to resolve relative paths for the root
	 *                  object, or <tt>null</tt> if the location is not known.
	 * @param resources The resources used to localize the root object, or
	 *                  <tt>null</tt> if the root object was not localized.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The presenter receives this view before the first-show hook is registered, so
		// onViewVisible always finds its view set.
		if (!idp_hint.isEmpty()) {
			jxBrowserLoginPresenter.initialize(this);
			ApplicationLifeCycleManager.setOnFirstShow(root, jxBrowserLoginPresenter::onViewVisible);
		} else {
			webViewLoginPresenter.initialize(this);
			ApplicationLifeCycleManager.setOnFirstShow(root, webViewLoginPresenter::onViewVisible);
		}

		agencyComboBox.setConverter(new AgencyConverter());
		// Each cell gets the persistent client state so it can count the recently used agencies
		// when it is drawn.
		agencyComboBox.setCellFactory(listView -> new ListCellFloatGroup(persistentClientState));
		agencyComboBox.setDisableSorting(true);
	}

	@Override
	public ObservableList<Node> getGridpaneChilden() {
		return loginPane.getChildren();
	}

	@Override
	public StringProperty getAgencyNameStringProperty() {
		return agencyName.labelTextProperty();
	}

	@Override
	public BooleanProperty getSelecButtonDisabledProperty() {
		return selectButton.disableProperty();
	}

	@Override
	public ObjectProperty<AgencyEntity> getSelectedAgency() {
		return agencyComboBox.selectedItemProperty();
	}

	@Override
	public ObjectProperty<ObservableList<AgencyEntity>> getAgencyItems() {
		return agencyComboBox.itemsProperty();
	}

	/**
	 * Both visible and managed are switched, so hidden controls also give up their layout space.
	 * The selected-agency label always takes the opposite state to the selection controls.
	 */
	@Override
	public void displayAgencySelect(boolean shouldDisplay) {
		agencyLabel.visibleProperty().setValue(shouldDisplay);
		agencyLabel.managedProperty().setValue(shouldDisplay);
		agencyComboBox.visibleProperty().setValue(shouldDisplay);
		agencyComboBox.managedProperty().setValue(shouldDisplay);
		selectButton.visibleProperty().setValue(shouldDisplay);
		selectButton.managedProperty().setValue(shouldDisplay);
		loginLabel.visibleProperty().setValue(shouldDisplay);
		loginLabel.managedProperty().setValue(shouldDisplay);
		agencySelectGridpane.visibleProperty().setValue(shouldDisplay);
		agencySelectGridpane.managedProperty().setValue(shouldDisplay);

		selectedAgency.visibleProperty().setValue(!shouldDisplay);
		selectedAgency.managedProperty().setValue(!shouldDisplay);
	}

	@FXML
	private void onSelectAgency() {
		if (!idp_hint.isEmpty()) {
			jxBrowserLoginPresenter.onAgencySelected();
		} else {
			webViewLoginPresenter.onAgencySelected();
		}
	}

	/**
	 * Brings the selection controls back through the presenter, which then calls
	 * displayAgencySelect on this view.
	 */
	@FXML
	private void onReselectAgency() {
		if (!idp_hint.isEmpty()) {
			jxBrowserLoginPresenter.displayAgencySelect(true);
		} else {
			webViewLoginPresenter.displayAgencySelect(true);
		}
	}

	/**
	 * Shows each wrapped agency as text through AgencyConverter and draws a bottom border on the
	 * single row whose index equals the number of recently used agencies present in the list.
	 */
	private static class ListCellFloatGroup extends ListCell<CiceroComboBox.ItemWrapper<AgencyEntity>> {
		private final PersistentClientState persistentClientState;
		private final AgencyConverter agencyConverter = new AgencyConverter();

		public ListCellFloatGroup(PersistentClientState persistentClientState) {
			this.persistentClientState = persistentClientState;
		}

		@Override
		protected void updateItem(CiceroComboBox.ItemWrapper<AgencyEntity> itemWrapper, boolean empty) {
			super.updateItem(itemWrapper, empty);

			// A null wrapper, a wrapper holding no agency, or an empty cell all clear the text. In
			// these cases the border is not touched.
			boolean isEmpty = itemWrapper == null || itemWrapper.getItem() == null || empty;
			AgencyEntity item = isEmpty ? null : itemWrapper.getItem();

			setText(isEmpty ? null : agencyConverter.toString(item));
			if (!isEmpty) {
				// separator line below the last of the recently used agencies
				if (this.getListView().getItems().indexOf(itemWrapper) == getNumberOfUseableLoginAgenciesInList()) {
					setBorder(
							new Border(new BorderStroke(LITEGRAY, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, new BorderWidths(0.0, 0.0, 1.0, 0.0))));
				} else {
					setBorder(null);
				}
			}
		}

		/**
		 * This count is recomputed on every updateItem call by scanning all items of the list.
		 * Wrappers without an agency map to null IDs.
		 */
		private int getNumberOfUseableLoginAgenciesInList() {
			int result = 0;

			List<AgencyId> agencyIds = getListView().getItems().stream().map(wrapper -> {
						AgencyEntity item = wrapper.getItem();

						if (item != null) {
							return item.getAgencyId();
						} else {
							return null;
						}
					})
					.collect(Collectors.toList());

			// Each entry in the last logged-in list that matches an item ID by equals adds one, so
			// duplicate entries are counted more than once.
			for (AgencyId lastLoggedInAgency : persistentClientState.getLastLoggedInAgencies()) {
				if (agencyIds.contains(lastLoggedInAgency)) {
					result++;
				}
			}

			return result;
		}
	}
}
