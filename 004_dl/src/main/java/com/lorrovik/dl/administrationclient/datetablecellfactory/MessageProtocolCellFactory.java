/*
 * Builds table cells that show a MessageProtocol through its display name. The display name is
 * looked up by the value's name() in the notification protocols cached by
 * NotificationProtocolProvider. The provider is obtained through CDI once for the cell class. Each
 * cell builds its own name-to-display-name map when it is created, so protocols cached later
 * appear only in cells created afterwards.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NotificationProtocolProvider;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.util.CDI;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MessageProtocolCellFactory<S> implements Callback<TableColumn<S, MessageProtocol>, TableCell<S, MessageProtocol>> {


    @Override
    public TableCell<S, MessageProtocol> call(TableColumn<S, MessageProtocol> stTableColumn) {

        return new DisplayMessageProtocolTableCell<>();
    }

    private static class DisplayMessageProtocolTableCell<S> extends TableCell<S, MessageProtocol> {

        /**
         * Static, so the lookup happens when the cell class is first used and every cell shares
         * the result.
         */
        private static NotificationProtocolProvider notificationProtocolProvider = CDI.getBean(NotificationProtocolProvider.class, new Login.Literal());
        /**
         * Collectors.toMap throws on two protocols with the same name or on a null display name,
         * and that makes the cell's construction fail.
         */
        private Map<String, String> notificationProtocols = notificationProtocolProvider.getCachedData().stream().collect(Collectors.toMap(NotificationProtocol::getName, NotificationProtocol::getDisplayName));

        public DisplayMessageProtocolTableCell() {
            super();
        }

        @Override
        public void updateItem(MessageProtocol item, boolean empty) {
            super.updateItem(item, empty);

            // A null item, or a name missing from the map, gives empty text.
            String updatedValue = Optional.ofNullable(item)
                    .map(MessageProtocol::name)
                    .map(notificationProtocols::get)
                    .orElse("");

            super.setText(updatedValue);
        }


    }
}
