package com.lorrovik.dl.api.notification;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A protocol a loaner can be notified by: the name stored for the loaner (for example "SMS") and the
 * text shown for it. Two protocols with the same name are equal, so a protocol built again from
 * the configuration matches the one already listed. The server sends the same pair as
 * loaner.domain.NotificationProtocol.
 */
public class NotificationProtocol implements Serializable {

    /**
     * The only field used for equality.
     */
    private final String name;
    private final String displayName;

    @JsonCreator
    public NotificationProtocol(@JsonProperty("name") String name, @JsonProperty("displayName") String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        // displayName is ignored, so protocols with equal names but different texts are equal.
        return this == o || o instanceof NotificationProtocol && Objects.equals(name, ((NotificationProtocol) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // Shows the display text, not the name. It may be null when no display name was given.
        return displayName;
    }
}
