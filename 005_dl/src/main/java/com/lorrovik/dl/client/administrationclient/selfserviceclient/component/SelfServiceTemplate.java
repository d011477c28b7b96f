/*
 * Shared page frame for self-service screens, loaded from FXML into this StackPane, with this
 * object as root and controller. It exposes its parts so each screen fills them in: the main
 * content area, the loaner status area, two top labels, the home and print buttons, the login icon
 * and a center blue pane. The label texts and the pane's visibility are also offered as the
 * template's own properties, bound both ways to the controls. The event-handler accessors return
 * the controls' own handler properties.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;

import java.io.IOException;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class SelfServiceTemplate extends StackPane {

    /**
     * Top inset given to the login icon inside this StackPane by initializeLoanerLoginIcon.
     */
    public static final int TOP_MARGIN_LOGIN_IMAGE = 44;

    @FXML
    private Label topLeftLabel;
    @FXML
    private Label topRightLabel;
    @FXML
    private ImageView userLoginIcon;
    @FXML
    private HBox loanerStatusContainer;
    @FXML
    private VBox mainContainer;
    @FXML
    private Button homeButton;
    @FXML
    private Button printButton;
    @FXML
    private Pane centerBluePane;

    private Image loggedIn = new Image("/stylesheets/images/ikon_log_in.png");
    private Image loggedOut = new Image("/stylesheets/images/ikon_log_out.png");

    private ObjectProperty<EventHandler<ActionEvent>> onHomeAction;

    private final ObservableList<Node> mainContent = FXCollections.observableArrayList();
    private final ObservableList<Node> loanerStatusContent = FXCollections.observableArrayList();

    private StringProperty topLeftLabelText = new SimpleStringProperty();
    private StringProperty topRightLabelText = new SimpleStringProperty();

    private BooleanProperty centerBluePaneVisible = new SimpleBooleanProperty(false);

    public SelfServiceTemplate() {
        // Registers two callbacks with the lifecycle manager: one adds this template to
        // AnalyticsEventTracker as a navigation event, the other removes it.
        ApplicationLifeCycleManager.setOnViewVisible(this,
                () -> AnalyticsEventTracker.addNavigationEvent(this),
                () -> AnalyticsEventTracker.removeNavigationEvent(this));
        FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/SelfServiceTemplate.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }

        initializeLoanerLoginIcon();
        // bindBidirectional first copies the label's current text into the template property, so
        // text from the FXML file is kept. After that, a change on either side shows on the other.
        topLeftLabelText.bindBidirectional(topLeftLabel.textProperty());
        topRightLabelText.bindBidirectional(topRightLabel.textProperty());
        // The same copying applies here: the field's initial false is replaced by whatever
        // visibility the pane has after load.
        centerBluePaneVisible.bindBidirectional(centerBluePane.visibleProperty());
    }

    private void initializeLoanerLoginIcon() {
        // The margin is set on every height change, so it takes effect once the template is first
        // laid out and is the same 44-pixel top inset each time.
        heightProperty().addListener(observable -> {
            Insets insets = new Insets(TOP_MARGIN_LOGIN_IMAGE, 0, 0, 0);
            setMargin(userLoginIcon, insets);
        });
    }

    public void useLargeLoanerStatusContainer() {
        // The check keeps one copy of the class, so the single remove in
        // useSmallLoanerStatusContainer is enough to undo it.
        if (!loanerStatusContainer.getStyleClass().contains("loaner-details-large")) {
            loanerStatusContainer.getStyleClass().add("loaner-details-large");
        }
    }

    public void useSmallLoanerStatusContainer() {
        loanerStatusContainer.getStyleClass().remove("loaner-details-large");
    }

    /**
     * Returns the live children of the main container, so adding or removing nodes changes the
     * page at once.
     */
    public ObservableList<Node> getMainContent() {
        return mainContainer.getChildren();
    }

    public void setMainContentAlignment(Pos position) {
        mainContainer.setAlignment(position);
    }

    /**
     * Also a live list, the children of the loaner status container.
     */
    public ObservableList<Node> getLoanerStatusContent() {
        return loanerStatusContainer.getChildren();
    }

    public String getTopLeftLabelText() {
        return topLeftLabelText.get();
    }

    public StringProperty topLeftLabelTextProperty() {
        return topLeftLabelText;
    }

    public void setTopLeftLabelText(String topLeftLabelText) {
        this.topLeftLabelText.set(topLeftLabelText);
    }

    public String getTopRightLabelText() {
        return topRightLabelText.get();
    }

    public StringProperty topRightLabelTextProperty() {
        return topRightLabelText;
    }

    public void setTopRightLabelText(String topRightLabelText) {
        this.topRightLabelText.set(topRightLabelText);
    }

    public Button getHomeButton() {
        return homeButton;
    }

    public Button getPrintButton() {
        return printButton;
    }

    public ImageView getUserLoginIcon() {
        return userLoginIcon;
    }

    public boolean getCenterBluePaneVisible() {
        return centerBluePaneVisible.get();
    }

    public BooleanProperty centerBluePaneVisibleProperty() {
        return centerBluePaneVisible;
    }

    public void setCenterBluePaneVisible(boolean centerBluePaneVisible) {
        this.centerBluePaneVisible.set(centerBluePaneVisible);
    }

    public void setLoggedInImage() {
        userLoginIcon.setImage(loggedIn);
    }

    public void setLoggedOutImage() {
        userLoginIcon.setImage(loggedOut);
    }

    /**
     * The print button's own handler property, so setting it here replaces any handler set on the
     * button directly.
     */
    public final ObjectProperty<EventHandler<ActionEvent>> onPrintActionProperty() {
        return printButton.onActionProperty();
    }

    public final void setOnPrintAction(EventHandler<ActionEvent> value) {
        onPrintActionProperty().set(value);
    }

    public final EventHandler<ActionEvent> getOnPrintAction() {
        return onPrintActionProperty().get();
    }

    public final ObjectProperty<EventHandler<? super MouseEvent>> onHomeButtonMouseClicked() {
        return homeButton.onMouseClickedProperty();
    }

    /**
     * Takes a handler for any Event, which fits the mouse-click property. The same handler can be
     * passed to the touch setter below.
     */
    public final void setHomeButtonOnMouseClicked(EventHandler<? super Event> value) {
        onHomeButtonMouseClicked().set(value);
    }

    public final ObjectProperty<EventHandler<? super TouchEvent>> onHomeButtonTouchPressed() {
        return homeButton.onTouchPressedProperty();
    }

    public final void setHomeButtonOnTouchPressed(EventHandler<? super Event> value) {
        onHomeButtonTouchPressed().set(value);
    }

    /**
     * Returns the top-left label's own mouse handler property, so the label can act as a clickable
     * control without a button.
     */
    public final ObjectProperty<EventHandler<? super MouseEvent>> onTopLeftLabelMouseClicked() {
        return topLeftLabel.onMouseClickedProperty();
    }

    public final void setTopLeftLabelOnMouseClicked(EventHandler<? super Event> value) {
        onTopLeftLabelMouseClicked().set(value);
    }

    public final ObjectProperty<EventHandler<? super TouchEvent>> onTopLeftLabelTouchPressed() {
        return topLeftLabel.onTouchPressedProperty();
    }

    /**
     * Same kind of Event handler as the mouse setter, so one handler can serve both touch and
     * click on the label.
     */
    public final void setTopLeftLabelTouchPressed(EventHandler<? super Event> value) {
        onTopLeftLabelTouchPressed().set(value);
    }
}
