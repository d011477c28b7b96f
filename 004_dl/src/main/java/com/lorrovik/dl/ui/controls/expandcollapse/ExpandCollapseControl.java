/*
 * A VBox holding a header row, with the title on the left and a toggle button on the right, above
 * a body VBox that receives the control's default "content" children. The body's visible property
 * is the single source of the expanded state. setExpanded also sets managed, so a collapsed body
 * takes no layout space. A listener on body visibility swaps the button's icon style and tooltip,
 * and the button's action calls toggleVisibility. The control starts collapsed.
 */
package com.lorrovik.dl.ui.controls.expandcollapse;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.DefaultProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

@SuppressWarnings("UnusedDeclaration")
@DefaultProperty("content")
public class ExpandCollapseControl extends VBox
{
    private Label title = new Label();
    private VBox body;
    private Button expandCollapseButton;
    private ObservableList<Node> content;

    private boolean expanded;

    public ExpandCollapseControl(){
        super();

        title.getStyleClass().add("general-information-header-postfix");
        title.setStyle("-fx-padding: 0");

        body = new VBox();
        body.setStyle("-fx-padding: 5 0");

        // Runs before the visibility listener is attached, so the listener does not fire for the
        // initial collapsed state. That is why the button is given the "add" styling and tooltip
        // explicitly just below.
        setExpanded(false);

        expandCollapseButton = new Button();
        expandCollapseButton.getStyleClass().setAll("add-icon","button-no-border");
        expandCollapseButton.setTooltip(new CustomTooltip(Translations.translate("general.button.add")));

        BorderPane topTop = new BorderPane();
        topTop.setLeft(title);
        topTop.setRight(expandCollapseButton);

        getChildren().add(topTop);
        getChildren().add(body);

        // Keying the icon on body visibility rather than on the button click keeps it in sync when
        // setExpanded is called from code.
        body.visibleProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) ->
        {
            if (newValue){
                expandCollapseButton.getStyleClass().setAll("collapse-icon","button-no-border");
                expandCollapseButton.setTooltip(new CustomTooltip(Translations.translate("general.button.collapse")));
            }
            else{
                expandCollapseButton.getStyleClass().setAll("add-icon","button-no-border");
                expandCollapseButton.setTooltip(new CustomTooltip(Translations.translate("general.button.add")));
            }
        });
        expandCollapseButton.setOnAction(event -> {
            toggleVisibility();
        });
    }

    public void toggleVisibility()
    {
        final boolean isBodyVisible = isExpanded();
        setExpanded(!isBodyVisible);
    }

    public boolean isExpanded()
    {
        return this.body.visibleProperty().get();
    }

    public void setExpanded(boolean visible)
    {
        this.body.visibleProperty().setValue(visible);
        // Tying managed to visible makes a collapsed body reserve no space in the parent VBox.
        this.body.managedProperty().setValue(visible);
    }

    public Button getExpandCollapseButton() {
        return expandCollapseButton;
    }

    public void setExpandCollapseButton(Button expandCollapseButton) {
        this.expandCollapseButton = expandCollapseButton;
    }

    public String getTitle() {
        return title.getText();
    }

    public void setTitle(String title)
    {
        this.title.setText(title);
    }

    public ObservableList<Node> getContent() {
        return body.getChildren();
    }
}
