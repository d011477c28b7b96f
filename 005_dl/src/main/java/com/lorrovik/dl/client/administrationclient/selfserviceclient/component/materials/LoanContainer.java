/*
 * Loan card: the base class draws the cover, title, author and overdue sign, and this class adds a
 * deadline caption and the time left until the interest date. The time is written in years, months
 * and days and is styled as an alert when the loan is overdue.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials;

import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CiceroDateTime;

import java.io.InputStream;
import java.time.Period;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

public class LoanContainer extends MaterialAbstractContainer {

	@FXML
	private Label loanDeadline;
	@FXML
	private Label loanTimeUntilReturn;
	private final String ALERT_TEXT = "alert-text";
	
	public LoanContainer(MaterialLoanStatusDetails material, InputStream coverImageStream) {
		super(material, coverImageStream);
		setMaterialDetails(material);
	}
	
	private void initBindings() {
		loanDeadline.visibleProperty().bind(managedProperty());
		loanTimeUntilReturn.visibleProperty().bind(managedProperty());
	}

	@Override
	protected void setMaterialDetails(MaterialLoanStatusDetails material) {
		loanDeadline.setManaged(true);
		loanTimeUntilReturn.setManaged(true);
		loanDeadline.setText(Translations.translate("self.service.client.loansDeadline"));
		// The Period runs from today to the interest date, so it is negative once that date has
		// passed.
		Period period = CiceroDateTime.today().until(material.getInterestDate());
		
		String dayTextLabel = getSingularOrPluralUnitsLabel(period.getDays(), "self.service.client.day", "self.service.client.days");
		String monthTextLabel = getSingularOrPluralUnitsLabel(period.getMonths(), "self.service.client.month", "self.service.client.months");
		String yearTextLabel = getSingularOrPluralUnitsLabel(period.getYears(), "self.service.client.year", "self.service.client.years");
		// Negative periods get a leading "- ", and the unit labels use absolute values, so the
		// sign appears only once.
		String periodSign = period.isNegative() ? "- " : "";
		
		String res = periodSign;
		
		if (period.getYears() != 0)
			res += yearTextLabel;
		
		// A comma is added only when a unit already follows the sign prefix.
		if (period.getMonths() != 0)
			res = (res.equals(periodSign)) ? res + monthTextLabel : res + ", " + monthTextLabel;
	
		// Days appear when non-zero or when years and months are both zero. For example, 1 year 0
		// months 3 days gives "1 year, 3 days", 2 days overdue gives "- 2 days", and a loan due
		// today gives "0 days".
		if (period.getDays() != 0 || (period.getYears() == 0 && period.getMonths() == 0))
			res = (res.equals(periodSign)) ? res + dayTextLabel : res + ", " + dayTextLabel;
		
		loanTimeUntilReturn.setText(res);
		
		// Each card is built once per entry, so the alert class never needs removing.
		if (period.isNegative())
			loanTimeUntilReturn.getStyleClass().add(ALERT_TEXT);
	}
	
	/**
	 * The singular key is used only for an absolute value of 1; 0 and every other count use the
	 * plural key.
	 */
	private String getSingularOrPluralUnitsLabel(int units, String labelSingular, String labelPlural) {
		return Math.abs(units) == 1 ? Math.abs(units) + " " + Translations.translate(labelSingular) : Math.abs(units) + " " + Translations.translate(labelPlural);
	}
}
