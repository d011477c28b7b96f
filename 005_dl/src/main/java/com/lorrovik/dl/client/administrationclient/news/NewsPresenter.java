/*
 * Loads news articles through a busy task, maps them to table rows and splits them by creation
 * date into the view's latest and old lists. initialize must run before showData, because it
 * stores the view and registers the task's execute and success callbacks. The execute step picks
 * the news feed by whether a system property holding the REST server URI contains a marker
 * substring, then resolves each article's category through its section. The success callback
 * receives the mapped rows and pushes two filtered lists to the view.
 */
package com.lorrovik.dl.client.administrationclient.news;

import com.lorrovik.dl.client.administrationclient.ciceroconnect.CiceroConnectArticle;
import com.lorrovik.dl.client.administrationclient.ciceroconnect.CiceroConnectCategory;
import com.lorrovik.dl.client.administrationclient.ciceroconnect.CiceroConnectNewsClient;
import com.lorrovik.dl.client.administrationclient.ciceroconnect.CiceroConnectNewsResult;
import com.lorrovik.dl.client.administrationclient.ciceroconnect.CiceroConnectSection;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class NewsPresenter implements Presenter<NewsPresenter.View> {

    /**
     * Age boundary in days between the latest and old tables.
     */
    private static final int DAYS = 14;

    private static final String JNLP_REST_SERVER_URI = "jnlp.rest.server.uri";

    private static final String FBS = "fbs";

    @Inject
    private CiceroConnectNewsClient ciceroConnectNewsClient;

    @Inject
    private BusyTask<List<ArticlesTableRow>, String> loadNewsTask;

    private View view;

    /**
     * Computed once when the presenter is created, so a long-lived presenter keeps the boundary
     * from its creation day. Example: today minus 14 days; a row created exactly on that date is
     * not after it and lands in the old table, a row created one day later lands in latest.
     */
    private LocalDate newsDelimiter = CiceroDateTime.today().minusDays(DAYS);

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeLoadArticleParameterTask();
    }

    protected void initializeLoadArticleParameterTask() {
        // The execute callback fetches and maps the articles; the success callback receives the
        // resulting list and splits it for the view.
        loadNewsTask.onExecute(this::onExecuteGetParametersTask);
        loadNewsTask.onSucceeded(this::onGetParametersSuccess);
    }

    private List<ArticlesTableRow> onExecuteGetParametersTask() {
        CiceroConnectNewsResult ciceroConnectNewsResult;
        if (isFBSUser()) {
            ciceroConnectNewsResult = ciceroConnectNewsClient.retrieveNewsForFBSUsers();
        } else {
            ciceroConnectNewsResult = ciceroConnectNewsClient.retrieveNewsForNonFBSUsers();
        }
        return mapArticles(ciceroConnectNewsResult);
    }

    private List<ArticlesTableRow> mapArticles(CiceroConnectNewsResult ciceroConnectNewsResult) {
        List<ArticlesTableRow> articlesTableRow = new ArrayList<>();
        // Lookup maps keyed by id; Collectors.toMap throws IllegalStateException if two
        // categories, or below two sections, share an id.
        Map<Long, CiceroConnectCategory> categoriesMap = ciceroConnectNewsResult.getCategories().stream().collect(Collectors.toMap(CiceroConnectCategory::getId, Function.identity()));
        Map<Long, CiceroConnectSection> sectionsMap = ciceroConnectNewsResult.getSections().stream().collect(Collectors.toMap(CiceroConnectSection::getId, Function.identity()));
        List<CiceroConnectArticle> ciceroConnectArticles = ciceroConnectNewsResult.getArticles();
        ciceroConnectArticles.forEach(ciceroConnectArticle -> {
                    ArticlesTableRow articlesTableRowItem = new ArticlesTableRow();
                    articlesTableRowItem.setHtmlurl(ciceroConnectArticle.getHtmlUrl());
                    articlesTableRowItem.setMessage(ciceroConnectArticle.getTitle());
                    // createdAt is converted to a local date in the JVM's default time zone, so
                    // the same instant can fall on different days on machines in different zones.
                    articlesTableRowItem.setCreated(ciceroConnectArticle.getCreatedAt().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
                    // An article whose section id is absent from sectionsMap gives a null section
                    // and getCategoryId then throws NullPointerException; a section whose category
                    // id is unknown fails the same way on getName.
                    CiceroConnectSection section = sectionsMap.get(ciceroConnectArticle.getSectionId());
                    CiceroConnectCategory category = categoriesMap.get(section.getCategoryId());
                    articlesTableRowItem.setCategory(category.getName());
                    articlesTableRow.add(articlesTableRowItem);
                }
        );
        return articlesTableRow;
    }

    private boolean isFBSUser() {
        String server = System.getProperty(JNLP_REST_SERVER_URI);
        // Case-insensitive substring test on the server URI; when the property is unset the user
        // counts as non-FBS and the other feed is used.
        return server != null && server.toLowerCase().contains(FBS);
    }

    void onGetParametersSuccess(Collection<ArticlesTableRow> articlesTableRows) {
        // The two filters use opposite predicates on the same boundary, so each row goes into
        // exactly one of the two lists.
        view.setLatestNewsTableContent(articlesTableRows.stream().filter(articleTableRow -> articleTableRow.getCreated().isAfter(newsDelimiter)).collect(Collectors.toList()));
        view.setOldNewsTableContent(articlesTableRows.stream().filter(articleTableRow -> !articleTableRow.getCreated().isAfter(newsDelimiter)).collect(Collectors.toList()));
    }

    public void showData() {
        // Each call runs the task again; results reach the view only through
        // onGetParametersSuccess.
        loadNewsTask.run();
    }

    public interface View {

        void setLatestNewsTableContent(List<ArticlesTableRow> articles);

        void setOldNewsTableContent(List<ArticlesTableRow> articles);

    }
}
