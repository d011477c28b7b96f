/*
 * Tracks which node the mouse is over in a scene and copies that node's text to the system
 * clipboard on Ctrl+C. The mouse enter and exit filters set and clear the shared styleTarget and
 * textToCopy fields, and the key filters read them. While Ctrl is held, the hovered Text gets a
 * hover style class. Copying by key also shows a translated notification, but addTextToClipboard
 * copies without one.
 */
package com.lorrovik.dl.javafx.utils;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;

import javafx.collections.ObservableList;
import javafx.css.Styleable;
import javafx.event.EventTarget;
import javafx.scene.Scene;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * Copy paste manager implementation.
 */
@Singleton
public class CopyPasteManagerImpl implements CopyPasteManager {

    private static final String STYLE_CLASS_TEXT_HOVER = "text-hover";
    
    @Inject
    private MessageService messageService;

    /**
     * Last Text node entered, reset to null when it is left; the key filters style this node.
     */
    private Text styleTarget;
    
    /**
     * Text for Ctrl+C; while null, Ctrl+C is not consumed and reaches other handlers.
     */
    private String textToCopy;

    @Override
    public void addCopyPasteFunctionality(final Scene scene) {
        // Event filters run before the target's own handlers, and the *_TARGET event types report
        // every node entered inside the scene.
        scene.addEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, this::handleMouseEventEntered);
        scene.addEventFilter(MouseEvent.MOUSE_EXITED_TARGET, this::handleMouseEventExited);
        scene.addEventFilter(KeyEvent.KEY_PRESSED, this::handleCtrlDown);
        scene.addEventFilter(KeyEvent.KEY_RELEASED, this::handleCtrlUp);
    }  
    
    @Override
    public void addTextToClipboard(final String text) {
    	copyTextToClipboard(text);
    }

    private void handleMouseEventEntered(final MouseEvent event) {
        final EventTarget target = event.getTarget();
        if (target instanceof Text) {
        	styleTarget = (Text) target;
        	if (event.isControlDown()) {
        		addHoverStyleClassIfNotPresent(styleTarget);
        	}
        }
        // Copyable is checked before Labeled, so a Copyable Labeled yields getTextToCopy().
        // Entering any other node keeps the previous value.
        if (target instanceof Copyable) {
            textToCopy = ((Copyable)target).getTextToCopy();
        } else if (target instanceof Labeled) {
        	textToCopy = ((Labeled)target).getText();
        }
    }

    private void handleMouseEventExited(final MouseEvent event) {
        final EventTarget target = event.getTarget();
        if (target instanceof Text) {
        	removeHoverStyleClassIfPresent((Text)(target));
			styleTarget = null;
        }
        // Copyable, Labeled or TextInputControl targets clear textToCopy when left.
        if ((target instanceof Copyable) || (target instanceof Labeled) || (target instanceof TextInputControl)) {
            textToCopy = null;
        }
    }

    private void handleCtrlDown(final KeyEvent event) {
        // Pressing Ctrl itself already reports Ctrl down, so the highlight appears before C is
        // pressed.
        if (event.isControlDown()) {
        	addHoverStyleClassIfNotPresent(styleTarget);
        	if ((textToCopy != null) && (event.getCode() == KeyCode.C)) {
        		// Consuming stops the focused control from also handling Ctrl+C.
        		event.consume();
        		copyTextAndNotify();
        	}
        }
    }
    
    private void handleCtrlUp(@SuppressWarnings("unused") final KeyEvent event) {
    	// Any key release removes the highlight, not only releasing Ctrl.
    	removeHoverStyleClassIfPresent(styleTarget);
    }    
    
    private void copyTextAndNotify() {
		copyTextToClipboard(textToCopy);
		messageService.showInformalNotification(
				Translations.translate("general.copy.paste.ok"));
    }
    
    private void copyTextToClipboard(final String text) {
		final ClipboardContent content = new ClipboardContent();
		content.putString(text);
		Clipboard.getSystemClipboard().setContent(content);    	
    }

    private static void addHoverStyleClassIfNotPresent(final Styleable styleable) {
    	// Null when the mouse is over no Text, which the key filters pass unchecked.
    	if (styleable == null) {
    		return;
    	}
    	final ObservableList<String> styleClass = styleable.getStyleClass();
    	if (styleClass != null) {
    		if (!styleClass.contains(STYLE_CLASS_TEXT_HOVER)) {
    			styleClass.add(STYLE_CLASS_TEXT_HOVER);
    		}
    	}
    }

    private static void removeHoverStyleClassIfPresent(final Styleable styleable) {
    	if (styleable == null) {
    		return;
    	}
    	final ObservableList<String> styleClass = styleable.getStyleClass();
    	if (styleClass == null) {
    		return;
    	}
    	styleClass.remove(STYLE_CLASS_TEXT_HOVER);
       }     
}
