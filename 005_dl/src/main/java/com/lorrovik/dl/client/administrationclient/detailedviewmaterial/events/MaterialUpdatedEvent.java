/*
 * Event carrying one MaterialUpdate, always of type MATERIAL_UPDATED, for handlers that react to
 * an edited material.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events;

import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;

import javafx.event.Event;
import javafx.event.EventType;

public class MaterialUpdatedEvent extends Event {
  public static final EventType<MaterialUpdatedEvent> MATERIAL_UPDATED = new EventType<>(ANY, "MATERIAL_UPDATED");

  private final MaterialUpdate updatedMaterial;

  /**
   * The event type is fixed here; callers supply only the update, which is stored without copying.
   */
  public MaterialUpdatedEvent(MaterialUpdate updatedMaterial) {
    super(MATERIAL_UPDATED);
    this.updatedMaterial = updatedMaterial;
  }

  public MaterialUpdate getUpdatedMaterial() {
    return updatedMaterial;
  }
}
