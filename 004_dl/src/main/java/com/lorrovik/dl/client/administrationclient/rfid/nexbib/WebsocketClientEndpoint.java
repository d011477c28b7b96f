/*
 * Wraps a jakarta.websocket client connection to the reader. It serializes NexbibRequest objects
 * to JSON text and passes each incoming text message to a single replaceable MessageHandler. The
 * constructor connects right away, and the container's callbacks keep userSession in step with the
 * connection's open and closed state. Callers install a handler with addMessageHandler before
 * sending, because messages that arrive while no handler is set are dropped.
 */
package com.lorrovik.dl.client.administrationclient.rfid.nexbib;

import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.NexbibRequest;
import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

import jakarta.websocket.ClientEndpoint;
import jakarta.websocket.CloseReason;
import jakarta.websocket.ContainerProvider;
import jakarta.websocket.DeploymentException;
import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.WebSocketContainer;

import org.apache.commons.lang3.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
@ClientEndpoint
public class WebsocketClientEndpoint {

    /**
     * Set by onOpen and cleared by onClose; isOpen, disconnect and sendMessage all depend on it.
     */
    Session userSession = null;
    /**
     * Holds only one handler; each addMessageHandler call replaces the previous one.
     */
    private MessageHandler messageHandler;

    private JsonObjectMapper jsonObjectMapper;
    static final Logger LOG = LoggerFactory.getLogger(WebsocketClientEndpoint.class);

    /**
     * connectToServer registers this object as the annotated endpoint and opens the connection
     * before the mapper is built.
     */
    public WebsocketClientEndpoint(URI endpointURI) throws DeploymentException, IOException {
        WebSocketContainer container = ContainerProvider.getWebSocketContainer();
        container.connectToServer(this, endpointURI);
        createJsonObjectMapper();
    }

    /**
     * Closes the session only while it is open; failures while closing are ignored, so calling
     * this again is harmless.
     */
    public void disconnect() {
        try{
            if(isOpen()) {
                userSession.close();
            }
        } catch(IOException e) {
            // Failures while closing the session are ignored
        }
    }

    /**
     * False when the session is null after onClose, or when the session reports itself as closed.
     */
    public boolean isOpen() {
        return (userSession != null && userSession.isOpen());
    }

    @OnOpen
    public void onOpen(Session userSession) {
        LOG.info("Nexbib: Connected session:{}", userSession.getId() );
        this.userSession = userSession;
    }

    @OnClose
    public void onClose(Session userSession, CloseReason reason) {
        LOG.info("Nexbib: Closing session:{}", userSession.getId());
        this.userSession = null;
    }

    @OnError
    public void onError(Session session, Throwable t) {
        LOG.warn("Nexbib: Error - session:" + session.getId(), t);
    }

    @OnMessage
    public void onMessage(String message) {
        if (this.messageHandler != null) {
            this.messageHandler.handleMessage(message);
        }
    }

    /**
     * Handle binary data from web socket.
     * The Nexbib protocol uses JSON, so binary data is not expected from the endpoint.
     */
    @OnMessage
    public void onMessage(ByteBuffer bytes) {
        throw new NotImplementedException("Handling of byte buffer not implemented");
    }

    public void addMessageHandler(MessageHandler msgHandler) {
        this.messageHandler = msgHandler;
    }

    /**
     * Encodes with NON_NULL inclusion, so unset request fields are left out; an activate request
     * carries only its message type. The send is asynchronous and returns before the text is
     * delivered.
     */
    public void sendMessage(NexbibRequest message) {
        try {
            String text = jsonObjectMapper.encodeValue(message);
            LOG.info("Sending messag: {}", text);
            this.userSession.getAsyncRemote().sendText(text);
        } catch(IOException e) {
            throw new IllegalArgumentException("Unable to create JSON string from object: " + message, e);
        }
    }

    private void createJsonObjectMapper() {
        // Create and configure the json object mapper
        jsonObjectMapper = new JsonObjectMapperImpl();
        jsonObjectMapper.getObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Leaves null fields out of outgoing JSON.
        jsonObjectMapper.getObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    /**
     * Message handler.
     * Receives the text messages of the endpoint, so the scanner threads need not be websocket endpoints themselves.
     */
    public interface MessageHandler {
        void handleMessage(String data);
    }

} //WebsocketClientEndpoint
