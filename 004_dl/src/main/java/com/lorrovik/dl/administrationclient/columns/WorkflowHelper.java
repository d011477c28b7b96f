package com.lorrovik.dl.administrationclient.columns;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;
import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import jakarta.enterprise.inject.Vetoed;

/**
 * This class contains all stuff relevant for showing images for workflow results.
 * 
 */
@Vetoed
public final class WorkflowHelper {

	private static final String IMAGE_LOCATION = "com/lorrovik/dl/client/administrationclient/stylesheets/images/WORKFLOW_%s.png";

	/**
	 * Type representing the type of text which should be renreded.
	 */
	public enum Kind {
		message,
		caption,
		tooltip;
	}
	
	public interface ResultFilter {
		
		boolean showImage(WorkflowResult<?> workflowResult);
		
		boolean hasText(WorkflowResult<?> workflowResult);
		
	}

	/**
	 * Creates a image out of the given result and filter flag.
	 * 
	 * <p>Returns <b>null</b> if no ImageView object could be created. If so there is no need to print anything
	 * on a printout because there is nothing to print.</p>
	 *
	 */
	public static ImageView getImageView(Collection<? extends WorkflowResult<?>> results, boolean resultFilter) {
		// Requires a non-empty collection; the type of the first result picks the fallback image
		// even when that result is later filtered out.
		ResultType resultType = results.iterator().next().getResultType();

		// Copied into a list because the filter helper takes a list; with the flag false every
		// result counts as having an image.
		List<? extends WorkflowResult<?>> resultsWithImage = getVisibleWorkflowResults(new ArrayList<>(results), resultFilter); 

		if (resultsWithImage.isEmpty()) {
			// no image, printout doesn't require any information about the workflow result.
			return null;
		}

		// Image by result name comes first, then the type image as fallback; unresolved resources
		// are dropped, so the list may be empty and null is returned.
		Collection<URL> resources = Stream.concat(resultsWithImage.stream().map(WorkflowHelper::getResourceByName),
				Stream.of(getResourceByType(resultType))) // fallback, if the image for the result is currently not available, use at least the image for the result type
				.filter(resource -> resource != null)
				.collect(Collectors.toList());
		
		// use the fist image which exists (may be a fall back image)
		for (URL resource : resources) {
			// A resource that fails to open yields null, and the next candidate is tried.
			ImageView im = createImage(resource);
			if (im != null) {
				return im;
			}
		}
		return null;
	}

	/**
	 * Creates a image out of the given result and filter flag and returns a Node.
	 * 
	 * 
	 */
	public static Node getImage(Collection<? extends WorkflowResult<?>> results, boolean resultFilter) {
		ImageView imageView = getImageView(results, resultFilter);
		// Returns null when there is no image, so a cell shows no graphic.
		return imageView != null ? createNode(imageView) : null;
	}

	/**
	 * Creates a tooltip joining the given messages line by line.
	 *
	 * @param messages
	 * @return the tooltip, or null if there are no messages
	 */
	public static <E extends Enum<E>> Tooltip getTooltip(List<String> messages) {

		if (!messages.isEmpty()) {
			// Messages are joined with newlines into one tooltip; an empty list gives null rather
			// than an empty tooltip.
			return new CustomTooltip(messages.stream().collect(Collectors.joining("\n")));
		}

		return null;
	}
	
	/**
	 * Creates the lines of text for each item of {@code Collection<? extends WorkflowResult<?>>}.
	 * 
	 * @param item
	 * @param results
	 * @param arguments provides the arguments for a message in form of {@code BiFunction<S,U,R>}. First
	 * 			parameter needs to be {@code <S>} as provided on the table column. Second parameter need's
	 * 			to be of {@code WorkflowResult<?>} and the returned value needs to be {@code Collection<?>}.
	 */
	public static <S> List<String> getTooltipMessages(S item, Collection<? extends WorkflowResult<?>> results, BiFunction<S, WorkflowResult<?>, Collection<?>> arguments) {
		return formatResultAsTooltipText(item, results, arguments);
	}
	
	/**
	 * Create a basic table column messages argument resolvers for using simple value.
	 * 
	 * @param allowedRenewPeriod
	 * @param maxReturnDateFunction
	 * @return argumentResolver to use when creating an instance of a table column
	 */
	public static <S> BiFunction<S, WorkflowResult<?>, Collection<?>> beforeRenewPeriodAndBookingOverlapArgumentResolver(Integer allowedRenewPeriod,
			Function<S, LocalDate> maxReturnDateFunction) {
		
		// Only BEFORE_RENEW_PERIOD and BOOKING_OVERLAP get arguments; any other result yields
		// null, which makes getText translate without arguments.
		return (item, workflowResult) ->  {
			// Compared by identity, which works because the results are enum constants.
			if (workflowResult == CheckoutResult.BEFORE_RENEW_PERIOD) {
				return Arrays.asList(allowedRenewPeriod);
			}
			
			if (workflowResult == CheckoutResult.BOOKING_OVERLAP) {
				return Arrays.asList(DateUtils.dateToString(maxReturnDateFunction.apply(item)));
			}
			
			return null;
		};
	}

	/**
	 * 
	 * It creates a node for unsuccessful results.
	 */
	public static <E extends Enum<E>> Node createNodeForUnsuccessful() {
		URL url = getResourceByType(ResultType.UNSUCCESSFUL_FORCEABLE);
		// Assumes the type image exists; a missing resource would fail inside createImage.
		return createNode(createImage(url));
	}

	/**
	 * Translates the text of the given kind for the result, or returns null if the result has no text.
	 */
	public static <S> String getText(Kind kind, S item, WorkflowResult<?> result, BiFunction<S, WorkflowResult<?>, Collection<?>> arguments) {
		if (result.hasText()) {
			// Key has the form desk.workflow.result.<kind>.<constant>, e.g.
			// desk.workflow.result.tooltip.BOOKING_OVERLAP.
			String key = String.format("desk.workflow.result.%s.%s", kind.name(), result.asEnum().name());
			Collection<?> col = arguments.apply(item, result);
			if (col != null) {
				return Translations.translate(key, col.toArray());
			}
			return Translations.translate(key);
		}
		return null;
	}

	// Helpers

	private static <S> List<String> formatResultAsTooltipText(S item, Collection<? extends WorkflowResult<?>> results, BiFunction<S, WorkflowResult<?>, Collection<?>> arguments) {
		return results.stream()
			.map(res -> getText(Kind.tooltip, item, res, arguments))
			.filter(msg -> msg != null && !msg.isEmpty())
			.collect(Collectors.toList());
	}

	private static List<? extends WorkflowResult<?>> getVisibleWorkflowResults(List<? extends WorkflowResult<?>> results, boolean filterStates) {
		if (!filterStates) {
			return results;
		}
		return results.stream()
				.filter(o -> o.isVisibleInUI())
				.collect(Collectors.toList());
	}

	private static URL getResourceByName(WorkflowResult<?> result) {
		// Loads the image named after the result's enum constant
		ClassLoader cld = Thread.currentThread().getContextClassLoader();
		// The constant name is inserted into the path, e.g. WORKFLOW_BOOKING_OVERLAP.png.
		return cld.getResource(String.format(IMAGE_LOCATION, result.asEnum().name()));
	}

	private static <E extends Enum<E>> URL getResourceByType(ResultType resultType) {
		// Loads the image named after the result type
		ClassLoader cld = Thread.currentThread().getContextClassLoader();
		// E.g. WORKFLOW_SUCCESSFUL, WORKFLOW_WARNING, etc.
		return cld.getResource(String.format(IMAGE_LOCATION, resultType));
	}

	private static ImageView createImage(URL resource) {
		try (InputStream is = resource.openStream()) {
			return new ImageView(new Image(is));
		} catch (IOException ignored) {
			// no image found - nothing to do this is ok
			return null;
		}
	}

	private static Node createNode(ImageView imageView) {
		HBox box = new HBox(imageView);
		box.setAlignment(Pos.CENTER);
		// Preferred width is twice the image width, e.g. 32 pixels for a 16 pixel icon.
		box.setPrefWidth(2.0 * imageView.getImage().getWidth());
		// ensure that the box doesn't enlarge with text size
		box.setMinWidth(Double.NEGATIVE_INFINITY);
		// Negative infinity is the JavaFX sentinel telling the region to use its preferred size as
		// min and max.
		box.setMaxWidth(Double.NEGATIVE_INFINITY);
		return box;
	}

	private WorkflowHelper() { }
	
}
