/*
 * Keeps a JavaFX text field and a Money property in sync in both directions and checks the amount
 * against limits. Each edit is first tested by MoneyTextValidator in replaceText, then the
 * resulting text is parsed into the money property. A money change that does not come from typing
 * is formatted back into the text. Every money change re-runs the max, min and required checks. A
 * failed check adds a CSS style class, shows a tooltip with a translated message and sets
 * hasErrors; the next check clears these before deciding again.
 */
package com.lorrovik.dl.administrationclient.textfields.money;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;

public class MoneyTextField extends TextField {

  private static final String ERROR_STYLE_CLASS = "error-mark";

  /**
   * Holds the amount, written both by the text listener and by outside callers; each change
   * triggers formatting and the constraint check.
   */
  private ObjectProperty<Money> moneyProperty = new SimpleObjectProperty<>();
  private final Property<Money> minMoney = new SimpleObjectProperty<>();
  private final Property<Money> maxMoney = new SimpleObjectProperty<>();
  /**
   * Null is treated the same as false by checkForMoneyConstraintErrors.
   */
  private final Property<Boolean> moneyIsRequired = new SimpleObjectProperty<>();

  private final BooleanProperty hasErrors = new SimpleBooleanProperty();
  private final Tooltip errorToolTip = new CustomTooltip();

  /**
   * Cleared while typed text is being parsed, so the money change that follows does not reformat
   * and overwrite the text the user is typing.
   */
  private boolean numberChangeEventEnabled = true;

  private String moneyExceedsMaxErrorLabel = Translations.translate(
      "moneytextfield.money.exceeds.max.error");
  private String moneyBelowMinErrorLabel = Translations.translate(
      "moneytextfield.money.exceeds.min.error");
  private String moneyIsRequiredErrorLabel = Translations.translate("validationerror.NotNull");

  public MoneyTextField() {
    setAlignment(Pos.CENTER_RIGHT);
    moneyProperty()
        .addListener((ChangeListener<? super Money>) (observable, oldValue, newValue) -> setTextFromNumber(
            newValue));
    // Every accepted text change is parsed into the money property, which in turn fires the
    // constraint check registered on the next line.
    textProperty().addListener((observable, oldValue, newValue) -> setNumberFromText(newValue));
    moneyProperty().addListener(observable -> checkForMoneyConstraintErrors());
  }

  private void setTextFromNumber(Money money) {
    if (!numberChangeEventEnabled) {
      return;
    }
    setText(MoneyFormatter.formatWithoutGrouping(money));
  }

  /**
   * The finally block restores the flag even if parsing or a listener throws, so later money
   * changes set from code are shown in the text again.
   */
  private void setNumberFromText(String text) {
    try {
      numberChangeEventEnabled = false;
      moneyProperty.setValue(MoneyFormatter.parse(text));
    } finally {
      numberChangeEventEnabled = true;
    }
  }

  /**
   * Clears any earlier error first, so at most one message is shown. The maximum is tested before
   * the minimum, and a null amount is an error only when required is true. Changing min, max or
   * required does not run this check by itself; call it after changing them.
   */
  public void checkForMoneyConstraintErrors() {
    Money money = getValue();

    hideError();
    if (money != null) {
      if (moneyExceedsMax(money)) {
        showError(moneyExceedsMaxErrorLabel);
        return;
      }

      if (moneyUnderMin(money)) {
        showError(moneyBelowMinErrorLabel);
      }
    } else {
      if (moneyIsRequired.getValue() != null && moneyIsRequired.getValue()) {
        showError(moneyIsRequiredErrorLabel);
        return;
      }
    }
  }

  private boolean moneyExceedsMax(Money money) {
    // A null bound means that side has no limit.
    return (maxMoney != null && maxMoney.getValue() != null && money.isGreaterThan(maxMoney.getValue()));
  }

  private boolean moneyUnderMin(Money money) {
    return (minMoney != null && minMoney.getValue() != null && money.isLessThan(minMoney.getValue()));
  }

  private void showError(String message) {
    // The contains test keeps the style class from being added twice when one error follows
    // another.
    if (!getStyleClass().contains(ERROR_STYLE_CLASS)) {
      getStyleClass().add(ERROR_STYLE_CLASS);
    }
    errorToolTip.setText(message);
    setOverallTooltip(errorToolTip);
    setHasErrors(Boolean.TRUE);
  }

  private void hideError() {
    // Only undoes the error markers when an error was recorded, so otherwise an existing tooltip
    // is left in place.
    if (isHasErrors()) {
      getStyleClass().remove(ERROR_STYLE_CLASS);
      removeTooltip();

      setHasErrors(Boolean.FALSE);
    }
  }

  public void setOverallTooltip(Tooltip toolTip) {
    setTooltip(toolTip);
    getTooltip().setText(toolTip.getText());
  }

  public Money getValue() {
    return moneyProperty.getValue();
  }

  public ObjectProperty<Money> moneyProperty() {
    return moneyProperty;
  }

  public void removeTooltip() {
    setTooltip(null);
  }

  public Money getMinMoney() {
    return minMoney.getValue();
  }

  public void setMinMoney(Money minMoney) {
    this.minMoney.setValue(minMoney);
  }

  public Property<Money> minMoneyProperty() {
    return minMoney;
  }

  public Money getMaxMoney() {
    return maxMoney.getValue();
  }

  public void setMaxMoney(Money maxMoney) {
    this.maxMoney.setValue(maxMoney);
  }

  public Property<Money> maxMoneyProperty() {
    return maxMoney;
  }

  public Boolean getMoneyIsRequired() {
    return moneyIsRequired.getValue();
  }

  public void setMoneyIsRequired(Boolean moneyIsRequired) {
    this.moneyIsRequired.setValue(moneyIsRequired);
  }

  public Property<Boolean> moneyIsRequiredProperty() {
    return moneyIsRequired;
  }

  public Boolean isHasErrors() {
    return hasErrors.getValue();
  }

  public ReadOnlyBooleanProperty hasErrorsProperty() {
    return hasErrors;
  }

  public void setHasErrors(Boolean hasErrors) {
    this.hasErrors.setValue(hasErrors);
  }

  public void setMoneyExceedsMaxErrorLabel(String moneyExceedsMaxErrorLabel) {
    this.moneyExceedsMaxErrorLabel = moneyExceedsMaxErrorLabel;
  }

  public void setMoneyBelowMinErrorLabel(String moneyBelowMinErrorLabel) {
    this.moneyBelowMinErrorLabel = moneyBelowMinErrorLabel;
  }

  public void setMoneyIsRequiredErrorLabel(String moneyIsRequiredErrorLabel) {
    this.moneyIsRequiredErrorLabel = moneyIsRequiredErrorLabel;
  }

  /**
   * Builds the text the edit would produce and applies the edit only if that whole text passes
   * MoneyTextValidator. For example, with text 12.3 and a dot as the decimal separator, typing 4
   * at the end gives 12.34, which is accepted; a further 5 would give 12.345, which has three
   * decimals and is ignored.
   */
  @Override
  public void replaceText(int start, int end, String text) {
    String completeText = getText();
    // A null current text means the field is empty, so the result is just the inserted text.
    completeText = (completeText == null) ? text : completeText.substring(0, start) + text + completeText.substring(end);

    if (MoneyTextValidator.isValid(completeText)){
      super.replaceText(start, end, text);
    }
  }
}
