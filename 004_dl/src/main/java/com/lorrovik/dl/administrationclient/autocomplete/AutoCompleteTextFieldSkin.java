/*
 * Builds the visual part of AutoCompleteTextField: an inner TextField, plus an auto-hiding Popup
 * that holds an optional title and a ListView of suggestions. Text changes feed an
 * ObservableChangeTimeout whose action calls onActivated and fills the shared item list, and a
 * list change while the field is focused shows the popup. While the popup is visible, the field is
 * unbound from the control's text, so keys and clicks write previews only into the field. When the
 * popup hides, the binding is restored and the control takes the field's text. hide() must store
 * its flags before calling popup.hide(), because the hidden handler reads them later.
 */
package com.lorrovik.dl.administrationclient.autocomplete;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.javafx.utils.ObservableChangeTimeout;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.ui.utils.PopupAlignment;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ListChangeListener;
import javafx.geometry.Side;
import javafx.scene.control.IndexRange;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SkinBase;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.WindowEvent;

public class AutoCompleteTextFieldSkin<T> extends SkinBase<AutoCompleteTextField<T>>{

    private static final String CSS_NAME = "AutoCompleteTextFieldWindow.css";
    /**
     * Fallback row height for the list's preferred height until a cell reports a positive height.
     */
    private static final int DEFAULT_ITEM_HEIGHT = 22;

    private final AutoCompleteTextField<T> control;
    private final TextField                textField = new TextField();

    private final Popup         popup = new Popup();
    private final Pane          pane  = new VBox();
    private final Label         title = new Label();
    private final ListView<T>   list  = new ListView<>();
    /**
     * Row height fed into the list's preferred height binding; each cell's height listener updates
     * it.
     */
    private final DoubleProperty itemHeight         = new SimpleDoubleProperty(DEFAULT_ITEM_HEIGHT);
    private final ObservableChangeTimeout<String> textTimeout = new ObservableChangeTimeout<>();
    /**
     * Gates hover selection: it is reset on show and on navigation keys, and set only when the
     * mouse moves over the list, so a pointer already resting where the popup opens cannot
     * override the keyboard selection.
     */
    private       boolean                         mouseEnabled;
    /**
     * Handed to textTimeout when observation resumes after hiding; only keys that reach the
     * default branch set it to true.
     */
    private       boolean                         activateObserver;
    /**
     * True when Enter or a cell click closed the popup; handleWindowHidden uses it to decide
     * whether onSelectedAutocompletion runs.
     */
    private       boolean                         pickedSuggestion;

    public AutoCompleteTextFieldSkin(AutoCompleteTextField<T> control) {
        super(control);
        this.control = control;

        getChildren().add(textField);

        // Auto-hide closes the popup on outside interaction; with autoFix off, the popup stays
        // where it was placed rather than being shifted onto the screen.
        popup.setAutoHide(true);
        popup.setAutoFix(false);
        popup.getContent().setAll(pane);

        pane.getChildren().addAll(title, list);

        initialize();
    }

    private void initialize() {
        // hasFocus mirrors the inner field, and the control itself is kept out of focus traversal
        // so focus lands on the field.
        control.hasFocusProperty().bind(textField.focusedProperty());
        control.setFocusTraversable(false);

        // Bidirectional, so typed text reaches the control and setText reaches the field; this
        // binding is dropped while the popup shows.
        textField.textProperty().bindBidirectional(control.textProperty());
        textField.alignmentProperty().bind(control.alignmentProperty());
        textField.promptTextProperty().bind(control.promptTextProperty());

        // Size constraints are shared in both directions, so layout settings made on the control
        // apply to the field.
        textField.minWidthProperty().bindBidirectional(control.minWidthProperty());
        textField.minHeightProperty().bindBidirectional(control.minHeightProperty());
        textField.prefWidthProperty().bindBidirectional(control.prefWidthProperty());
        textField.prefHeightProperty().bindBidirectional(control.prefHeightProperty());
        textField.maxWidthProperty().bindBidirectional(control.maxWidthProperty());
        textField.maxHeightProperty().bindBidirectional(control.maxHeightProperty());

        textTimeout.observe(textField.textProperty());
        textTimeout.timeoutProperty().bind(control.timeoutProperty());
        // The timeout runs only while the control is active and the field has focus.
        textTimeout.activeProperty().bind(control.activeProperty().and(textField.focusedProperty()));

        // When the timeout fires, the current field text goes to onActivated, and the result
        // replaces the shared items, which triggers the list listener below.
        textTimeout.setAction(e -> {
            List<T> items = control.getOnActivated().call(textField.getText());
            if (items != null && items.size() > 0) {
                list.getItems().setAll(items);
            } else {
                list.getItems().clear();
            }
        });

        // The showing and hidden filters swap the text binding over the popup's lifetime, and keys
        // pressed in the popup drive navigation.
        popup.addEventFilter(WindowEvent.WINDOW_SHOWING, this::handleWindowShowing);
        popup.addEventFilter(WindowEvent.WINDOW_HIDDEN, this::handleWindowHidden);
        popup.addEventFilter(KeyEvent.KEY_PRESSED, this::handleKeyPressed);

        title.textProperty().bind(control.titleProperty());
        // The title row is visible and takes layout space only when its text is non-empty.
        title.visibleProperty().bind(title.textProperty().isNotNull().and(title.textProperty().isNotEmpty()));
        title.managedProperty().bind(title.visibleProperty());

        // The list and the control share one ObservableList, so list.getItems() below is
        // control.getItems().
        list.setItems(control.getItems());

        list.setCellFactory((ListView<T> v) -> {
            final ListItemCell cell = new ListItemCell();
            cell.setStyle("-fx-text-fill: black;");
            return cell;
        });

        // Opens the popup only for a non-empty list while the field still has focus; an empty
        // result does nothing here.
        list.getItems().addListener((ListChangeListener.Change<? extends T> c) -> {
            if (textField.isFocused()) {
                if (c.getList().size() > 0) {
                    FxUtils.showPopup(popup, control, Side.BOTTOM, PopupAlignment.LEADING, 0, -3);
                    if (control.isSelectFirst()) {
                        select(0, false);
                    } else {
                        list.getSelectionModel().clearSelection();
                    }
                }
            }
        });

        // Losing focus hides the popup, which counts as no pick because pickedSuggestion was reset
        // on show.
        popup.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                popup.hide();
            }
        });

        list.setOnMouseMoved(e -> mouseEnabled = true);

        // NEGATIVE_INFINITY equals Region.USE_PREF_SIZE, so the list cannot shrink below the
        // preferred width bound next.
        list.setMinWidth(Double.NEGATIVE_INFINITY);

        IntegerBinding listSizeBinding = Bindings.size(list.getItems());
        list.prefWidthProperty().bind(Bindings
                .when(control.windowWidthProperty().lessThan(1))
                .then(control.windowWidthProperty().multiply(control.widthProperty()))
                .otherwise(control.windowWidthProperty()));
        int extraSpaceToAvoidScrollBar = 3;
        // Height is rows times itemHeight plus 3 px, where rows is the item count plus one for a
        // visible title, capped at visibleItems: 12 items, a title and visibleItems 10 give 10 ×
        // 22 + 3 = 223.
        list.prefHeightProperty().bind(
                Bindings.min(control.visibleItemsProperty(),
                        Bindings.when(title.visibleProperty())
                                .then(listSizeBinding.add(1))
                                .otherwise(listSizeBinding))
                        .multiply(itemHeight)
                        .add(extraSpaceToAvoidScrollBar));

        title.prefWidthProperty().bind(list.widthProperty());
    }

    /**
     * Wraps the index: below zero selects the last row, and past the end wraps by modulo, so Down
     * on the last of 5 rows (index 5) selects row 0 and Up on row 0 (index -1) selects row 4.
     * Mouse calls do nothing until mouseEnabled is set, and only keyboard moves scroll.
     */
    private void select(int index, boolean mouse) {
        int size = list.getItems().size();
        if (index < 0) {
            index = size - 1;
        } else {
            index = index % size;
        }
        if (!mouse || mouse && mouseEnabled) {
            list.getSelectionModel().select(index);
            if (!mouse) {
                list.scrollTo(index);
            }
        }
    }

    /**
     * Records why the popup is closing before hiding it, since the hidden handler reads these
     * flags.
     */
    private void hide(boolean activateObserver, boolean pickedSuggestion) {
        this.activateObserver = activateObserver;
        this.pickedSuggestion = pickedSuggestion;
        popup.hide();
    }

    /**
     * Returns -1 when nothing is selected, so Down then selects row 0 and Up selects the last row.
     */
    private int selectedIndex() {
        return list.getSelectionModel().getSelectedIndex();
    }

    private void handleWindowShowing(WindowEvent e) {
        // The stylesheet resolves relative to this class's package, and the style classes are
        // reset on every show so a changed areaStyleClass takes effect.
        pane.getStylesheets().setAll(getClass().getResource(CSS_NAME).toExternalForm());
        pane.getStyleClass().setAll("auto-complete-panel", control.getAreaStyleClass());
        // Stops textTimeout from watching the field while the popup is open; observe() resumes it
        // on hide.
        textTimeout.release(textField.textProperty());
        // keep the control's text unchanged while suggestions are previewed in the text field
        textField.textProperty().unbindBidirectional(control.textProperty());
        // selectedValue follows the list selection only during this showing.
        control.selectedValue().bind(list.getSelectionModel().selectedItemProperty());
        mouseEnabled = false;
        pickedSuggestion = false;
    }

    private void handleWindowHidden(WindowEvent e) {
        FxUtils.runLater(() -> {
            // After a pick, the listener runs while the control text still holds its pre-popup
            // value; rebinding then copies the field text into the control, and the caret moves to
            // the end.
            if (pickedSuggestion) {
                T selectedValue = control.selectedValue().getValue();
                control.getOnSelectedAutocompletion().accept(selectedValue);
                control.textProperty().bindBidirectional(textField.textProperty());
                textField.end();
            } else {
                // Without a pick, the caret position is saved and restored around the rebinding,
                // which copies the field text into the control.
                int caretPosition = textField.getCaretPosition();
                control.textProperty().bindBidirectional(textField.textProperty());
                textField.positionCaret(caretPosition);
            }

            // selectedValue is detached from the list and cleared, then text observation resumes
            // with the activateObserver flag from the closing key.
            ObjectProperty<T> selectedValue = control.selectedValue();
            selectedValue.unbind();
            selectedValue.setValue(null);
            textTimeout.observe(textField.textProperty(), activateObserver);
        });
    }

    /**
     * Writes a chosen item into the field only, since the control text is unbound while the popup
     * shows; the control picks the text up on hide.
     */
    private void handleItemSelection(T item) {
        if (item != null) {
            String text = control.getTextConverter().call(item);
            IndexRange range = control.getTextRange();
            // Without a range, the whole text becomes the suggestion; with range [4,6) on "foo
            // ba", "bar" gives "foo bar", and selectExtraText selects 4 to 7.
            if (range == null) {
                textField.setText(text);
                if (control.getSelectExtraText()) {
                    textField.selectRange(0, text.length());
                } else {
                    textField.end();
                }
            } else {
                // Built from the control's text, which still holds the text from before the popup
                // opened, not any earlier preview.
                StringBuilder b = new StringBuilder(control.getText());
                int s = range.getStart();
                int e = range.getEnd();
                b.replace(s, e, text);
                textField.setText(b.toString());
                if (control.getSelectExtraText()) {
                    textField.selectRange(s, s + text.length());
                } else {
                    textField.end();
                }
            }
        } else {
            // A null item, such as Enter with no selection, puts the control's text back into the
            // field and keeps the caret.
            int caretPosition = textField.getCaretPosition();
            textField.setText(control.getText());
            textField.positionCaret(caretPosition);
        }
    }

    private void handleKeyPressed(KeyEvent e) {
        switch (e.getCode()) {
            // Arrow keys disable hover selection so the mouse cannot undo a keyboard move;
            // consumed keys go no further.
            case DOWN: {
                mouseEnabled = false;
                select(selectedIndex() + 1, false);
                e.consume();
                break;
            }
            case UP: {
                mouseEnabled = false;
                select(selectedIndex() - 1, false);
                e.consume();
                break;
            }
            case ESCAPE: {
                hide(false, false);
                e.consume();
                break;
            }
            // Enter applies the selected item, or restores the text if none is selected, and
            // closes the popup marked as a pick in both cases.
            case ENTER: {
                handleItemSelection(list.getSelectionModel().getSelectedItem());
                hide(false, true);
                e.consume();
                break;
            }
            // Backspace and Delete are consumed and close the popup without a pick, with
            // activateObserver false.
            case BACK_SPACE:
            case DELETE: {
                e.consume();
                hide(false, false);
                break;
            }
            // Tab and Alt close the popup but are not consumed.
            case TAB:
            case ALT: {
                hide(false, false);
                break;
            }
            case SHIFT:
            case CONTROL:
            case LEFT:
            case RIGHT: {
                mouseEnabled = false;
                break;
            }
            case HOME: {
                mouseEnabled = false;
                if (e.isShiftDown()) {
                    textField.selectHome();
                } else {
                    // Without Shift, HOME collapses the selection to a caret at position 0.
                    textField.selectRange(0, 0);
                }
                e.consume();
                break;
            }
            case END: {
                mouseEnabled = false;
                if (e.isShiftDown()) {
                    textField.selectEnd();
                } else {
                    textField.end();
                }
                e.consume();
                break;
            }
            case A: {
                // Only Ctrl+A is handled here; a plain A falls through to default like any other
                // typed key.
                if (e.isControlDown()) {
                    textField.selectAll();
                    e.consume();
                    break;
                }
            }
            // Any other key closes the popup without consuming it, with activateObserver true.
            default: {
                hide(true, false);
                break;
            }
        }
    }

    public TextField getTextField() {
        return textField;
    }

    private String getItemText(T item) {
        return control.getItemConverter().call(item);
    }

    /**
     * Non-positive heights, such as from a cell not yet laid out, fall back to
     * DEFAULT_ITEM_HEIGHT.
     */
    private void updateItemHeight(double height) {
        if (height > 0) {
            itemHeight.set(height);
        } else {
            itemHeight.set(DEFAULT_ITEM_HEIGHT);
        }
    }

    /**
     * Cell that renders items through itemConverter and selects on hover and click.
     */
    class ListItemCell extends ListCell<T> {

        ListItemCell() {
            setEllipsisString("...");

            prefWidthProperty().bind(control.windowWidthProperty());
            maxWidthProperty().bind(control.windowWidthProperty());

            heightProperty().addListener((observable, oldValue, newValue) -> updateItemHeight(getHeight()));

            // Hover selects the row only once mouseEnabled is set, and attaches a tooltip with the
            // cell's full text.
            setOnMouseEntered(e -> {
                select(getIndex(), true);
                setTooltip(new CustomTooltip(getText()));
            });
            // A click applies the selection and closes the popup marked as a pick, the same path
            // Enter takes.
            setOnMouseClicked(e -> {
                select(getIndex(), true);
                handleItemSelection(list.getSelectionModel().getSelectedItem());
                hide(false, true);
            });
        }

        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            // Empty cells clear their text so reused cells show nothing.
            if (empty) {
                setText(null);
            } else {
                setText(getItemText(item));
            }
        }
    }
}
