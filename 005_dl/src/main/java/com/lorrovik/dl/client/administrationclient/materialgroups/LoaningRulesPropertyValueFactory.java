/*
 * Builds the text of a table cell that sums up a loaning profile's flags as translated labels. The
 * labels are loanable, reservable and remote loanable, always in that order and joined with
 * commas. Only flags that are set appear, so a profile with none shows an empty cell. Each call
 * builds a new string property from the wrapper's current profile, which does not follow later
 * changes.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class LoaningRulesPropertyValueFactory implements Callback<TableColumn.CellDataFeatures<LoaningProfileEntityWrapper, String>, ObservableValue<String>> {

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<LoaningProfileEntityWrapper, String> param) {
        return new SimpleStringProperty(getLoaningRulesString(param.getValue()));
    }

    /**
     * For example, a profile that is loanable and remote loanable but not reservable gives the
     * loanable label, then ", ", then the remote-loanable label.
     */
    private String getLoaningRulesString(LoaningProfileEntityWrapper loaningProfileEntitywrapper) {
        LoaningProfileEntity loaningProfileEntity = loaningProfileEntitywrapper.getLoaningProfile();
        String loaningRulesString = "";
        if(loaningProfileEntity.isLoanable()) {
            loaningRulesString = addLoaningRule(loaningRulesString, translate("administration.materialgroup.loaningprofile.loanable"));
        }
        if(loaningProfileEntity.isReservable()) {
            loaningRulesString = addLoaningRule(loaningRulesString, translate("administration.materialgroup.loaningprofile.reservable"));
        }
        if(loaningProfileEntity.isRemoteLoanable()){
            loaningRulesString = addLoaningRule(loaningRulesString, translate("administration.materialgroup.loaningprofile.remoteloanable"));
        }
        return loaningRulesString;
    }

    /**
     * The separator goes only before the second and later rules, so the text never starts with ",
     * ".
     */
    private String addLoaningRule(String existingRules, String newRule) {
        if(!existingRules.isEmpty()) {
            existingRules += ", ";
        }
        existingRules += newRule;
        return existingRules;
    }
}
