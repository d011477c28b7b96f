/*
 * Static helpers that fill panel paragraph builders, or build a list of JavaFX nodes, from
 * bibliographic-information data types. Each populate method walks its input and, for every
 * element, adds that element's label/reference pairs as links and then calls build() on the
 * builder. For a title-links builder, the title is set once and the same builder is reused for
 * every element. For a multi-paragraph panel, a fresh builder is taken from the panel per element.
 * The node-list method returns a headline label followed by hyperlinks and comma labels, ready to
 * be added to a container in order.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.internalreferencelinks;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.administrationclient.hyperlink.LabeledHyperlink;
import com.lorrovik.dl.administrationclient.marcxchange.panel.TitleSeparatedLinksPanel;
import com.lorrovik.dl.administrationclient.marcxchange.panel.TitledMultiParagraphPanel;
import com.lorrovik.dl.bibliographicrecord.BibliographicRecordContentNoteParser;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides a java api for constructing {@link TitleSeparatedLinksPanel.TitleLinksParagraphBuilder} and
 * {@link TitledMultiParagraphPanel.ParagraphBuilder} from different
 * data types in bibliographic-information.
 */
public class InternalLinkReferenceHelper {

    private InternalLinkReferenceHelper() {
        // utility class
    }

    /**
     * The title is set once before the loop, and build() runs once per element, so an empty
     * iterable sets only the title and never calls build(). The element descriptions are not used
     * here, only their references.
     */
    public static void populateTitleLinksParagraphBuilder(final TitleSeparatedLinksPanel.TitleLinksParagraphBuilder paragraphBuilder, final Iterable<DescriptionAndReferences> descriptionAndReferencesList, final String title) {

        paragraphBuilder.setTitle(title);

        descriptionAndReferencesList.forEach(descriptionAndReferences -> {
            descriptionAndReferences.getReferences().forEach(reference -> paragraphBuilder.addLink(reference.getLabel(), reference.getReference()));
            paragraphBuilder.build();
        });
    }

    /**
     * Each content note gets its own paragraph, whose text comes from the content-note parser
     * (description with details) and whose links come from the note's references.
     */
    public static void populateContentNoteBuilder(final TitledMultiParagraphPanel field, final Iterable<ContentNote> contentNotes) {

        contentNotes.forEach(contentNote -> {
            final TitledMultiParagraphPanel.ParagraphBuilder paragraphBuilder = field.addParagraph();
            paragraphBuilder.setText(BibliographicRecordContentNoteParser.getFormattedContentNoteDescriptionWithDetails(contentNote));
            contentNote.getReferences().forEach(reference -> paragraphBuilder.addLink(reference.getLabel(), reference.getReference()));
            paragraphBuilder.build();
        });
    }

    /**
     * Works like populateContentNoteBuilder, but the paragraph text is the element's plain
     * description.
     */
    public static void populateParagraphMultiParagraphPanel(final TitledMultiParagraphPanel multiParagraphPanel, final Iterable<DescriptionAndReferences> descriptionAndReferencesList) {

        descriptionAndReferencesList.forEach(descriptionAndReferences -> {
            final TitledMultiParagraphPanel.ParagraphBuilder paragraphBuilder = multiParagraphPanel.addParagraph();
            paragraphBuilder.setText(descriptionAndReferences.getDescription());
            descriptionAndReferences.getReferences().forEach(reference -> paragraphBuilder.addLink(reference.getLabel(), reference.getReference()));
            paragraphBuilder.build();
        });
    }

    public static void populateTitleLinksParagraphBuilderFromDescriptionAndReferences(final TitleSeparatedLinksPanel.TitleLinksParagraphBuilder paragraphBuilder, final DescriptionAndReferences descriptionAndReferences, final String title) {
        populateTitleLinksParagraphBuilder(paragraphBuilder, Collections.singletonList(descriptionAndReferences), title);
    }

    /**
     * The optional text is added after build() has run for the single element. It is skipped when
     * null, empty or whitespace only.
     */
    public static void populateTitleLinksParagraphBuilderFromDescriptionAndReferences(final TitleSeparatedLinksPanel.TitleLinksParagraphBuilder paragraphBuilder, final DescriptionAndReferences descriptionAndReferences, final String title, final String optionalText) {
        populateTitleLinksParagraphBuilder(paragraphBuilder, Collections.singletonList(descriptionAndReferences), title);
        if (StringUtils.isNotBlank(optionalText)) {
            paragraphBuilder.addText(optionalText);
        }
    }

    /**
     * The colon is appended only when there are links. For example, title "Series" with two
     * references gives [Label "Series: ", link A, Label ", ", link B]. With no references it gives
     * just [Label "Series"]. The list always starts with the headline label.
     */
    public static List<Node> getLabelAppendedByHyperlinksFromLabeledReference(final Collection<LabeledReference> linkValues, final EventHandler<HyperlinkEvent> callback, String title) {

        final List<Node> titledHyperlinks = new ArrayList<>();

        final Label inlineTitle = new Label(title + (linkValues.isEmpty() ? "" : ": "));
        inlineTitle.getStyleClass().add("label-headline");
        titledHyperlinks.add(inlineTitle);
        titledHyperlinks.addAll(convertStringsToHyperlinks(linkValues, callback));

        return titledHyperlinks;
    }

    private static List<Node> convertStringsToHyperlinks(final Iterable<LabeledReference> linkValues, final EventHandler<HyperlinkEvent> callback) {

        final List<Node> labeledHyperlinks = new ArrayList<>();

        // Every hyperlink is bound to the same callback, and the reference is stored on the link
        // so the handler can tell which one was activated.
        linkValues.forEach(labeledRef -> {
            // The list is empty only before the first link, so a ", " separator goes in front of
            // every link except the first.
            if (!labeledHyperlinks.isEmpty()) {
                labeledHyperlinks.add(new Label(", "));
            }
            final LabeledHyperlink labeledHyperlink = new LabeledHyperlink();
            labeledHyperlink.setText(labeledRef.getLabel());
            labeledHyperlink.setReference(labeledRef.getReference());
            labeledHyperlink.setOnLinkActivated(callback);
            labeledHyperlinks.add(labeledHyperlink);
        });

        return labeledHyperlinks;
    }
}
