// Stand-in for the library system's server (not part of the code): the endpoints of acquisition: selection lists, purchase, orders, receiving, cataloging, subscriptions.
package com.lorrovik.dl.standin.rest;

import java.util.Set;

public class AcquisitionStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        MaterialAcquisitionResourceStandIn lists = new MaterialAcquisitionResourceStandIn(context);
        PurchaseResourceStandIn purchases = new PurchaseResourceStandIn(context);
        OrderResourceStandIn orders = new OrderResourceStandIn(context, lists);
        CiceroCatalogueCatalogingResourceStandIn catalogue = new CiceroCatalogueCatalogingResourceStandIn(context);
        return Set.of(
            lists,
            new MaterialSelectionResourceStandIn(context, lists),
            purchases,
            new PurchaseBLResourceStandIn(purchases),
            new PurchaseBLResourceStandIn.InputData(purchases),
            orders,
            new OrderBLResourceStandIn(orders),
            new OrderLogResourceStandIn(orders),
            new InvoiceBLLResourceStandIn(context),
            new ShipNoticeResourceStandIn(context),
            new ShipNoticeMessageResourceStandIn(context),
            new BibliographicRecordDraftResourceStandIn(context),
            new BibliographicRecordResourceStandIn(context),
            new PriceQueryResourceStandIn(context),
            new EDepotResourceStandIn(context),
            new DanMARC2MetadataResourceStandIn(context),
            new DbcCatalogingResourceStandIn(context),
            catalogue,
            new CiceroCatalogueCopyBibliographicRecordResourceStandIn(context, catalogue),
            new CiceroCatalogueImageResourceStandIn(context),
            new DiscogsResourceStandIn(context));
    }
}
