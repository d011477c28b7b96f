/*
 * Panel with one headline label followed by paragraphs, each an optional text block above a list
 * of links. addParagraph returns a builder, and its build wraps the collected nodes in a
 * Paragraph. The panel then appends that Paragraph after the earlier ones, with the panel's
 * current max width. The title label is created once and stays the first child across clear.
 */
package com.lorrovik.dl.administrationclient.marcxchange.panel;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkList;
import com.lorrovik.dl.administrationclient.textfields.MultiLineText;

import java.util.function.Consumer;

import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.shape.StrokeType;

public final class TitledMultiParagraphPanel extends RepeatedParagraphPanel {

    private final Label title = new Label();

    public TitledMultiParagraphPanel() {
        initializeTitle();
    }

    private void initializeTitle() {
        title.getStyleClass().add(TITLE_STYLE_CLASS);
        getChildren().add(title);
    }

    @Override
    public void clear() {
        // Unlike the base clear, this keeps the headline label and removes only the paragraphs.
        getChildren().setAll(title);
    }

    public ParagraphBuilder addParagraph() {
        return new ParagraphBuilder(paragraph -> {
            paragraph.setMaxWidth(getMaxWidth());
            getChildren().add(paragraph);
        });
    }

    public void setTitle(String title) {
        titleProperty().set(title);
    }

    public String getTitle() {
        return titleProperty().get();
    }

    /**
     * The title lives directly in the label's text property, so binding to it updates the shown
     * headline.
     */
    public StringProperty titleProperty() {
        return title.textProperty();
    }


    public static class ParagraphBuilder {

        private Consumer<Paragraph> build;
        private MultiLineText text;
        private HyperlinkList hyperlinks;

        public ParagraphBuilder(Consumer<Paragraph> build) {
            this.build = build;
            this.hyperlinks = new HyperlinkList();
        }


        public ParagraphBuilder setText(String text) {

            // A null text leaves the paragraph without a text node, because addChild skips null.
            if (text == null) {
                this.text = null;
            } else {
                this.text = new MultiLineText(text);
                this.text.setStrokeType(StrokeType.OUTSIDE);
                this.text.setStrokeWidth(0);
            }

            return this;
        }

        public ParagraphBuilder addLink(String label, String reference) {
            hyperlinks.addLink(label, reference);
            return this;
        }

        /**
         * The text comes before the links. The hyperlink list is always added, even when no link
         * was given.
         */
        public void build() {
            Paragraph paragraph = new Paragraph();
            paragraph.addChild(text);
            paragraph.addChild(hyperlinks);

            build.accept(paragraph);
        }

    }
}
