/*
 * Panel of titled paragraphs whose body is a hyperlink list laid out in one direction.
 * addParagraph hands out a builder that collects an optional title, links and a single text node.
 * Its build wraps them in a Paragraph, and the panel's callback then gives that Paragraph the
 * panel's current max width and appends it. The orientation is read when the builder is created,
 * so setIsHorizontal affects only later addParagraph calls.
 */
package com.lorrovik.dl.administrationclient.marcxchange.panel;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkList;
import com.lorrovik.dl.administrationclient.textfields.MultiLineText;

import java.util.function.Consumer;

import javafx.geometry.Orientation;
import javafx.scene.control.Label;

public final class TitleSeparatedLinksPanel extends RepeatedParagraphPanel {

    private boolean isHorizontal = false;

    public TitleLinksParagraphBuilder addParagraph() {
        return new TitleLinksParagraphBuilder(paragraph -> {
            // The max width is set after build has added the children, so the Paragraph listener
            // passes it on to them. getMaxWidth is read when build runs, not when addParagraph is
            // called.
            paragraph.setMaxWidth(getMaxWidth());
            getChildren().add(paragraph);
        }, isHorizontal);
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public boolean getIsHorizontal() {
        return isHorizontal;
    }

    public static class TitleLinksParagraphBuilder {

        private final Consumer<Paragraph> build;

        private final HyperlinkList hyperlinks = new HyperlinkList(true, true);
        private final MultiLineText multiLineText = new MultiLineText();
        private Label title;

        public TitleLinksParagraphBuilder(Consumer<Paragraph> build, boolean isHorizontal) {
            this.build = build;
            hyperlinks.setOrientation(isHorizontal ? Orientation.HORIZONTAL : Orientation.VERTICAL);
        }

        public TitleLinksParagraphBuilder setTitle(String title) {

            // A null title clears any earlier one, and Paragraph.addChild then leaves it out.
            if (title == null) {
                this.title = null;
            } else {
                this.title = new Label();
                this.title.getStyleClass().add(TITLE_STYLE_CLASS);
                this.title.setText(title);
            }

            return this;
        }

        public TitleLinksParagraphBuilder addLink(String label, String reference) {
            hyperlinks.addLink(label, reference);
            return this;
        }

        public TitleLinksParagraphBuilder addLink(String label, String reference, String nonLinkText) {
            hyperlinks.addLink(label, reference, nonLinkText);
            return this;
        }

        /**
         * The single text node is shared: a second call replaces its text and keeps the node where
         * it already is in the list.
         */
        public MultiLineText addText(String label) {
            // The label is stored with a leading space, so "note" becomes " note".
            multiLineText.setText(" " + label);
            if (!hyperlinks.getChildren().contains(multiLineText)) {
                hyperlinks.getChildren().add(multiLineText);
            }
            return multiLineText;
        }

        /**
         * The title goes above the link list. Nothing reaches the panel until build calls the
         * callback.
         */
        public void build() {
            Paragraph paragraph = new Paragraph();
            paragraph.addChild(title);
            paragraph.addChild(hyperlinks);

            build.accept(paragraph);
        }
    }
}
