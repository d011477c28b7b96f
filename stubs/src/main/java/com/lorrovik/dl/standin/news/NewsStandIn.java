// Stand-in for the outside help-center news service (not part of the code): the article search the front page's news tab reads.
package com.lorrovik.dl.standin.news;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.standin.SeedData;

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The seed's "news": categories, sections (each in a category) and articles (each in a section,
 * in one locale). The search answers the articles of the asked categories and locale, sorted and
 * paged as asked, with their sections and categories when "include" names them.
 */
@Path("news")
public class NewsStandIn {
    private static final int MAX_PER_PAGE = 100;

    private final JsonNode news;
    private final ObjectMapper mapper = new ObjectMapper();

    public NewsStandIn(SeedData seed) {
        this.news = seed.news();
    }

    @GET
    @Path("articles/search.json")
    @Produces(MediaType.APPLICATION_JSON)
    public String search(@QueryParam("category") String category, @QueryParam("locale") String locale,
                         @QueryParam("include") @DefaultValue("") String include,
                         @QueryParam("sort_by") @DefaultValue("created_at") String sortBy,
                         @QueryParam("sort_order") @DefaultValue("desc") String sortOrder,
                         @QueryParam("page") @DefaultValue("1") int page,
                         @QueryParam("per_page") @DefaultValue("30") int perPage,
                         @Context UriInfo uri) throws Exception {
        Map<Long, JsonNode> sections = byId("sections");
        Map<Long, JsonNode> categories = byId("categories");
        Set<Long> asked = category == null || category.isBlank() ? null : Arrays.stream(category.split(","))
            .map(String::trim).filter(id -> !id.isEmpty()).map(Long::valueOf).collect(Collectors.toSet());
        Comparator<JsonNode> order = Comparator.comparing(article -> article.path(sortBy).asText());
        List<JsonNode> found = nodes("articles")
            .filter(article -> locale == null || locale.equalsIgnoreCase(article.path("locale").asText()))
            .filter(article -> asked == null || asked.contains(categoryOf(article, sections)))
            .sorted("desc".equalsIgnoreCase(sortOrder) ? order.reversed() : order)
            .toList();

        int size = Math.max(1, Math.min(perPage, MAX_PER_PAGE));
        int pageCount = (found.size() + size - 1) / size;
        int current = Math.max(1, page);
        List<JsonNode> shown = found.subList(Math.min(found.size(), (current - 1) * size), Math.min(found.size(), current * size));

        ObjectNode answer = mapper.createObjectNode();
        answer.put("count", found.size());
        answer.put("page", current);
        answer.put("per_page", size);
        answer.put("page_count", pageCount);
        answer.put("next_page", current < pageCount
            ? uri.getRequestUriBuilder().replaceQueryParam("page", current + 1).build().toString() : null);
        // the previous page by number: the client reads this field as a number
        if (current > 1) {
            answer.put("previous_page", current - 1);
        } else {
            answer.putNull("previous_page");
        }
        answer.put("sort_by", sortBy);
        answer.put("sort_order", sortOrder);
        ArrayNode results = answer.putArray("results");
        for (JsonNode article : shown) {
            results.add(((ObjectNode) article.deepCopy()).put("html_url",
                uri.getBaseUriBuilder().path(NewsStandIn.class).path("articles/{id}").build(article.path("id").asLong()).toString()));
        }
        List<String> included = Arrays.asList(include.split(","));
        if (included.contains("sections")) {
            answer.putArray("sections").addAll(distinct(shown.stream().map(a -> sections.get(a.path("section_id").asLong())).toList()));
        }
        if (included.contains("categories")) {
            answer.putArray("categories").addAll(distinct(shown.stream().map(a -> categories.get(categoryOf(a, sections))).toList()));
        }
        return mapper.writeValueAsString(answer);
    }

    /** The article's page, which the news tab opens in the browser. */
    @GET
    @Path("articles/{id}")
    @Produces(MediaType.TEXT_HTML + ";charset=utf-8")
    public String article(@PathParam("id") long id) {
        JsonNode article = nodes("articles").filter(a -> a.path("id").asLong() == id).findFirst()
            .orElseThrow(() -> new NotFoundException("Article " + id));
        String title = article.path("title").asText().replace("&", "&amp;").replace("<", "&lt;");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
            + article.path("body").asText() + "</body></html>";
    }

    private Long categoryOf(JsonNode article, Map<Long, JsonNode> sections) {
        JsonNode section = sections.get(article.path("section_id").asLong());
        return section == null ? null : section.path("category_id").asLong();
    }

    private static List<JsonNode> distinct(List<JsonNode> nodes) {
        return new ArrayList<>(nodes.stream().filter(Objects::nonNull).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private Map<Long, JsonNode> byId(String collection) {
        return nodes(collection).collect(Collectors.toMap(n -> n.path("id").asLong(), n -> n, (a, b) -> a, LinkedHashMap::new));
    }

    private Stream<JsonNode> nodes(String collection) {
        return StreamSupport.stream(news.path(collection).spliterator(), false);
    }
}
