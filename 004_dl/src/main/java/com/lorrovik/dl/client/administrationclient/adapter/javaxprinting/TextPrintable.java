/*
 * Draws a block of text onto one printed page, one line per newline-separated segment, offset by
 * fixed margins given in points.
 */
package com.lorrovik.dl.client.administrationclient.adapter.javaxprinting;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class TextPrintable implements Printable {
    private static final Font FONT = new Font("Ubuntu", Font.PLAIN, 9);
    private static final Color FONT_COLOR = Color.black;
    private final String contentToPrint;
    private final int leftMargin;
    private final int topMargin;

    /**
     * Constructs a TextPrintable object
     * @param contentToPrint
     * @param leftMargin in 1/72 of an inch
     * @param topMargin in 1/72 of an inch
     */
    public TextPrintable(String contentToPrint, int leftMargin, int topMargin) {
        this.contentToPrint = contentToPrint;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int page) {
        // Only page index 0 exists, so the printing system stops after one page; lines past the
        // bottom edge are not carried to another page.
        if (page != 0) {
            return NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;
        g2.translate(leftMargin, topMargin);

        g.setFont(FONT);
        g.setColor(FONT_COLOR);

        FontMetrics fontMetrics = g.getFontMetrics();
        String[] lines = contentToPrint.split("\n");
        // The first baseline sits one line height below the top margin so the first line's ascent
        // fits; with a line height of 11 the baselines fall at 11, 22, 33 and so on.
        int yCoordinate = fontMetrics.getHeight();
        for (String line : lines) {
            g.drawString(line, 0, yCoordinate);
            yCoordinate += fontMetrics.getHeight();
        }
        return PAGE_EXISTS;
    }
}
