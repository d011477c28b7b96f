/*
 * Turns an item's placement into display text. It looks up the branch for the item's last scanned
 * ISIL and takes the item's active and default placements. It wraps all three in a
 * FormattedPlacementModel and renders that model with the template engine under the current user's
 * agency id. Template failures are rethrown as LibraryException.
 */
package com.lorrovik.dl.administrationclient.formatter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.HasPlacement;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.FormattedPlacementModel;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class PlacementFormatter {

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Inject @Login
    PlacementProvider placementProvider;

    @Inject
    private TemplateEngine templateEngine;

    @Inject
    private User user;

    /**
     * The text comes from the template chosen by the user's agency id and the
     * shownMaterialPlacement key, so this method only supplies the model.
     */
    public String getFormattedPlacement(HasPlacement item) {
        final BranchEntity lastScannedBranch = branchProvider.findBranchEntity(item.getLastScannedBranchISIL());
        final PlacementEntity activePlacement = item.getActivePlacementEntity();
        final PlacementEntity defaultPlacement = item.getDefaultPlacementEntity();

        final FormattedPlacementModel formattedPlacementModel = new FormattedPlacementModel(activePlacement, defaultPlacement, lastScannedBranch);

        try {
            return templateEngine.process(user.getAgencyId(), ConfigurationConstants.shownMaterialPlacement, formattedPlacementModel);
        } catch (TemplateEngineException e) {
            // LibraryException must be unchecked, since the method declares no throws clause; the
            // TemplateEngineException is kept as its cause.
            throw new LibraryException(ErrorType.ERROR, "Processing template", e);
        }
    }
}
