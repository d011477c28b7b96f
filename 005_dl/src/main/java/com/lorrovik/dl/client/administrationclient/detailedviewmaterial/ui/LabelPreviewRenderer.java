/*
 * Draws plain-text label content into an image for the preview dialog. renderToImage sizes a white
 * RGB canvas from the page format and the available space, then prints the text onto it with
 * TextPrintable as page 0; render converts that AWT image into a JavaFX Image.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.ui;

import com.lorrovik.dl.client.administrationclient.adapter.javaxprinting.TextPrintable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

public final class LabelPreviewRenderer {

    private static final int PREVIEW_LEFT_MARGIN = 5;

    private static final int PREVIEW_TOP_MARGIN = 0;

    private LabelPreviewRenderer(){
    }

    public static Image render(String previewContent, PageFormat pageFormat, double maxWidth, double maxHeight) {
        return SwingFXUtils.toFXImage(renderToImage(previewContent, pageFormat, maxWidth, maxHeight), null);
    }

    static BufferedImage renderToImage(String previewContent, PageFormat pageFormat, double maxWidth, double maxHeight) {
        final Dimension dimension = getDimension(pageFormat, maxWidth, maxHeight);

        // Each side is at least 1 pixel because BufferedImage rejects zero or negative sizes, for
        // example when the available space is 0.
        final BufferedImage image = new BufferedImage(Math.max(dimension.width, 1), Math.max(dimension.height, 1), BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = image.createGraphics();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setColor(Color.WHITE);
            // A new TYPE_INT_RGB image starts black, so it is filled white before the text is
            // drawn.
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            new TextPrintable(previewContent, PREVIEW_LEFT_MARGIN, PREVIEW_TOP_MARGIN).print(graphics, pageFormat, 0);
        } finally {
            // Disposing in finally releases the graphics context even if printing the text throws.
            graphics.dispose();
        }

        return image;
    }

    /**
     * The label is laid out landscape: the longer page edge becomes the width and the shorter the
     * height, each capped by the maximum. Example: a 144 by 288 page with maxima 400 by 300 gives
     * width 288 and height 144. Without a page format the maxima are used as the page size.
     */
    private static Dimension getDimension(PageFormat pageFormat, double maxWidth, double maxHeight){
        final double pageFormatWidth = pageFormat == null ? maxWidth : pageFormat.getWidth();
        final double pageFormatHeight = pageFormat == null ? maxHeight : pageFormat.getHeight();
        final double pageFormatLongestEdge = Math.max(pageFormatWidth, pageFormatHeight);
        final double pageFormatShortestEdge = Math.min(pageFormatWidth, pageFormatHeight);
        final double width = Math.min(pageFormatLongestEdge, maxWidth);
        final double height = Math.min(pageFormatShortestEdge, maxHeight);
        Dimension result = new Dimension();
        // Dimension.setSize with doubles rounds each value up to the next whole pixel.
        result.setSize(width, height);
        return result;
    }

}
