/*
 * Shows an icon in a narrow, fixed-width column for search results flagged as ill material, and
 * leaves the cell blank for all other rows. The column takes its value from a property path. Each
 * cell's factory-made cell then attaches or removes one shared tooltip and its own icon box on
 * every update. The icon carries no text, so a printout of the column gets an empty string.
 */
package com.lorrovik.dl.client.administrationclient.balance.gui;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.NamedArg;
import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class BalanceOverviewIllColumn<S> extends TableColumn<S, BalanceSearchResult>
{
    /**
     * Used as both minimum and maximum width, which together with setResizable(false) pins the
     * column at 30 pixels.
     */
    private static final int WIDTH = 30;

    public BalanceOverviewIllColumn(@NamedArg("propertyPath") String propertyPath)
    {
        setResizable(false);
        setSortable(false);
        setMinWidth(WIDTH);
        setMaxWidth(WIDTH);
        setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));
        setCellFactory(column -> new BalanceOverviewInfoCell<>());
    }


    public static class BalanceOverviewInfoCell<S> extends TableCell<S, BalanceSearchResult> implements PrintableCell
    {
        /**
         * Static, so a single tooltip instance is attached to every ill cell in every column.
         */
        private static final Tooltip tooltip = new CustomTooltip(Translations.translate("lists.balanceoverview.ill.tooltip"));
        /**
         * Built once per cell and only attached or detached on updates, so a reused cell does not
         * reload the image.
         */
        private final HBox graphic = new HBox();

        public BalanceOverviewInfoCell()
        {
            graphic.setAlignment(Pos.CENTER);
            graphic.getChildren().addAll(new ImageView(new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/fjernlaan21x21.png")));
        }

        @Override
        protected void updateItem(BalanceSearchResult item, boolean empty)
        {
            // The super call must run first so the cell's own item and empty state are updated
            // before the graphic is chosen.
            super.updateItem(item, empty);
            if (empty)
            {
                clearContent();
            }
            else
            {
                setContent(item);
            }
        }

        private void setContent(BalanceSearchResult item)
        {
            // A non-empty cell is expected to hold a non-null item here; a result that is not ill
            // material clears the cell instead of leaving the previous row's icon.
            if(item.isIllMaterial())
            {
                setTooltip(tooltip);
                setGraphic(graphic);
            }
            else
                clearContent();
        }

        /**
         * Cells are recycled across rows, so both the tooltip and the graphic must be removed, or
         * a non-ill row would keep another row's icon.
         */
        private void clearContent()
        {
            setTooltip(null);
            setGraphic(null);
        }

        @Override
        public String getPrintableCellValue()
        {
            return "";
        }
    }
}
