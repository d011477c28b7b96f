/*
 * Builds the text of a verification column for balance overview rows by reading the row's balance
 * and, when needed, a configured number of days.
 */
package com.lorrovik.dl.client.administrationclient.balance.gui;

import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.client.administrationclient.balance.BalanceOverviewTableItem;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.utils.DateUtils;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Shows "verified" text for a verified compensation, otherwise the date by which it must be
 * verified; fee balances and rows without a balance get an empty cell.
 */
public class CompensationVerificationCellValueFactory implements Callback<TableColumn.CellDataFeatures<BalanceOverviewTableItem, String>, ObservableValue<String>> 
{
    /**
     * Looked up through CDI once for each factory instance and then reused for every row.
     */
    private final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);
    /**
     * Translated once when the class loads and shared by all factory instances.
     */
    private static final String verifiedText = Translations.translate("lists.balanceoverview.verified");

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<BalanceOverviewTableItem, String> param)
    {
        BalanceEntity balance = param.getValue().getBalanceSearchResult().getBalance();
        // The null check must come before the type check. A row without a balance returns an empty
        // property rather than failing.
        if(balance == null || balance.getBalanceType() == BalanceType.FEE)
        {
            return new SimpleStringProperty();
        }

        // Any balance that is not a fee is treated as a compensation entity, so every non-fee type
        // must be this class for the cast to succeed.
        BalanceCompensationEntity compensation = (BalanceCompensationEntity) balance;
        if(compensation.isVerified())
        {
            return new SimpleStringProperty(verifiedText);
        }

        // The configuration is read again on every call, so a changed setting applies to rows
        // rendered afterwards.
        Integer verificationDays = configurationFacade.getValue(ConfigurationConstants.compensationVerificationDays);
        // Only the date part of the creation time is kept. For example, a balance created on the
        // 1st at 23:50 with 14 configured days shows the 15th.
        return new SimpleStringProperty(DateUtils.dateToString(balance.getAuditTrail().getCreatedTime().toLocalDate().plusDays(verificationDays)));
    }
}
