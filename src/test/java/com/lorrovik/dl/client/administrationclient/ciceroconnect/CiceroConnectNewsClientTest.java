package com.lorrovik.dl.client.administrationclient.ciceroconnect;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrovik.dl.client.administrationclient.news.ArticlesTableRow;
import com.lorrovik.dl.client.administrationclient.news.NewsPresenter;
import com.lorrovik.dl.standin.StandInClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The front page's news tab through its presenter and the news client against the stand-in help center. */
class CiceroConnectNewsClientTest {

    @Test
    void newsTabShowsTheSeededArticlesOfTheConfiguredCategoriesInTheUsersLanguage() throws Exception {
        StandInClient.start();
        Locale before = Locale.getDefault();
        // The presenter's language choice is checked through the JVM default locale, so it is set
        // before the presenter runs.
        Locale.setDefault(new Locale("da"));
        try {
            NewsView view = new NewsView();
            NewsPresenter presenter = StandInClient.bean(NewsPresenter.class);
            // initialize must come before showData. Both run on the FX thread, and the lists may
            // arrive later, so they are read from the futures below.
            onFx(() -> { presenter.initialize(view); presenter.showData(); return null; });
            // Latest rows come first in the combined list. get throws TimeoutException if a table
            // is never filled within 60 seconds.
            List<ArticlesTableRow> shown = new ArrayList<>(view.latest.get(60, TimeUnit.SECONDS));
            shown.addAll(view.old.get(60, TimeUnit.SECONDS));

            // the non-FBS categories (101, 102) in Danish, newest first; not the FBS category's article nor the English ones
            assertEquals(List.of("Planlagt vedligehold søndag nat", "Ny version af administrationsklienten"),
                shown.stream().map(ArticlesTableRow::getMessage).toList());
            // Category names are checked in the same order as the messages, so each row pairs its
            // message with its category.
            assertEquals(List.of("Driftsstatus", "Nyt i klienten"), shown.stream().map(ArticlesTableRow::getCategory).toList());
            assertEquals(StandInClient.server().baseUrl() + "/rest/news/articles/301", shown.get(0).getHtmlurl());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Each setter completes its future once; CompletableFuture.complete ignores later calls, so
     * only the first list per table is checked.
     */
    private static final class NewsView implements NewsPresenter.View {
        final CompletableFuture<List<ArticlesTableRow>> latest = new CompletableFuture<>();
        final CompletableFuture<List<ArticlesTableRow>> old = new CompletableFuture<>();

        @Override public void setLatestNewsTableContent(List<ArticlesTableRow> articles) { latest.complete(articles); }
        @Override public void setOldNewsTableContent(List<ArticlesTableRow> articles) { old.complete(articles); }
    }
}
