package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus;

import com.lorrovik.dl.utils.PeriodicalUtil;

/**
 * Static helpers that build display text for materials; the class is not meant to be instantiated.
 */
public class MaterialFormatter {
    private MaterialFormatter() {
    }

    /**
     * Formats author and material title/main author combinations in the
     * format: Names: Title.
     * if periodicalName is specified the title is enriched with the periodical name
     *
     * @param author         author or main author name to display
     * @param title          title of the material
     * @param periodicalName the name of the periodical title
     * @return a string formatted as: Names: Title
     */
    public static String formatAuthorTitle(String author, String title, String periodicalName) {
        // Null parts are left out with their separator. For example, author "Smith" with a null
        // title gives "Smith: ", and a null author gives just the title.
        StringBuilder sb = new StringBuilder();

        if (author != null)
        {
            sb.append(author);
            sb.append(": ");
        }

        if (title != null)
            sb.append(PeriodicalUtil.enrichTitleWithPeriodicalName(title, periodicalName));

        return sb.toString();
    }

    /**
     * Formats material number and author and material title/main author combinations in the
     * format: Material number, a tab, then Names: Title.
     * if periodicalName is specified the title is enriched with the periodical name
     *
     * @param materialNumber material number
     * @param author         author or main author name to display
     * @param title          title of the material
     * @param periodicalName the name of the periodical title
     * @return a string formatted as: Material number&lt;tab&gt;Names: Title
     */

    public static String formatAuthorTitleMaterialNumber(String materialNumber, String author, String title, String periodicalName) {
        // Same as formatAuthorTitle, but with the material number and a tab first. A null number
        // drops both, so the result then starts with the author or title.
        StringBuilder sb = new StringBuilder();
        if(materialNumber != null){
            sb.append(materialNumber);
            sb.append('\t');
        }

        if (author != null)
        {
            sb.append(author);
            sb.append(": ");
        }

        if (title != null) {
            sb.append(PeriodicalUtil.enrichTitleWithPeriodicalName(title, periodicalName));
        }

        return sb.toString();
    }
}
