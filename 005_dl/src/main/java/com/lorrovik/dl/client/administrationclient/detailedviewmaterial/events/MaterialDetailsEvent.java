/*
 * Event reporting that the material details view was cancelled or created new materials; the
 * created materials travel with the event.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events;

import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.Collections;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;

public class MaterialDetailsEvent extends Event {
  /**
   * Both types are subtypes of Event.ANY, so handlers registered for ANY also receive them.
   */
  public static final EventType<MaterialDetailsEvent> CANCEL_MATERIAL_DETAILS = new EventType<>(ANY, "CANCEL_MATERIAL_DETAILS");
  public static final EventType<MaterialDetailsEvent> NEW_MATERIAL_CREATED = new EventType<>(ANY, "NEW_MATERIAL_CREATED");

  private final List<Material> createdMaterials;

  /**
   * Used for events that carry no results, such as a cancel. The list is Collections.emptyList,
   * which cannot be modified.
   */
  public MaterialDetailsEvent(EventType<? extends Event> eventType) {
    this(eventType, Collections.emptyList());
  }

  public MaterialDetailsEvent(EventType<? extends Event> eventType, List<Material> createdMaterials) {
    super(eventType);
    // The list is stored as given, not copied, so later changes made by the sender show through
    // getCreatedMaterials.
    this.createdMaterials = createdMaterials;
  }

  public List<Material> getCreatedMaterials() {
    return createdMaterials;
  }
}
