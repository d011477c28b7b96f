package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.util.LOG;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.print.Paper;
import javafx.print.Printer;

import jakarta.inject.Singleton;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.time.DurationFormatUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;

/**
 * Collects paper information for all installed printers on a
 * best-effort basis.
 */
@Singleton
public class FXCompatiblePaperInfoTask
        extends BusyTask<FxCompatiblePaperInfoData, Duration> {

    private final Logger log = LOG.get();

    /**
     * Runs a 'heavy' call for each installed printer in a parallel way,
     * based in partitions of 5, waiting for all threads to complete or
     * to run for more than the specified timeout.
     *
     * If a thread does not return information about the printer page info within
     * the allotted time, they will be cancelled.
     *
     * @param timeout the amount of time to allow the retrieval of page information
     * @return The page information of the printers, together with the total amount of printers
     */
    @Override
    protected FxCompatiblePaperInfoData onExecuteWith(Duration timeout) {
        List<Printer> allPrinters = new ArrayList<>(javafx.print.Printer.getAllPrinters());

        // Splitting into groups of 5 bounds how many printer queries run at once; groups run one
        // after another, so with 12 printers and a 30s timeout the worst case is 3 groups, about
        // 90s in total.
        List<List<Printer>> partitionedPrinters = ListUtils.partition(allPrinters, 5);
        List<FXCompatiblePrinterPaperInfo> validPrintersPaperInfo = partitionedPrinters
                .stream()
                .map(printers -> getPrinterPaperInfoForPrinters(printers, timeout))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        // The total count is every installed printer, not just those that answered, so a caller
        // can compare it with the list size to tell whether any printer was left out.
        return new FxCompatiblePaperInfoData(validPrintersPaperInfo, allPrinters.size());
    }

    /**
     * Queries in parallel threads the page information for the specified set of printers
     *
     * @param printers the list of printers to get page info from.
     * @param timeout the amount of time to allow for the fetching to complete. After this,
     *                threads will be cancelled and information for those printers will be lost.
     * @return A list of printers information retrieved before the specified timeout expires
     */
    private List<FXCompatiblePrinterPaperInfo> getPrinterPaperInfoForPrinters(List<Printer> printers, Duration timeout) {
        List<String> printerNames = printers.stream()
                .map(Printer::getName)
                .collect(Collectors.toList());

        log.info("Fetching page information for JavaFX Compatible printers, based on {} candidates: {}",
                 printers.size(),
                 printerNames);

        List<CompletableFuture<FXCompatiblePrinterPaperInfo>> futures = printers
                .stream()
                .map(this::getPaperInfo)
                .collect(Collectors.toList());

        // allOf completes only when every future has completed, so a single slow printer makes the
        // get below wait until the full timeout runs out.
        CompletableFuture<Void> allFuturesResult = CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]));

        try {
            // A TimeoutException or a failure in any future lands in the generic catch; the
            // results are still collected below from whatever futures did finish.
            allFuturesResult.get(timeout.toMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ie) {
            // Nothing to do - we've been interrupted
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            log.error("An error has occurred while waiting for a printer to respond", e);
        }

        // Results must be collected before cancelling, because a future cancelled here would count
        // as completed exceptionally and be filtered out anyway.
        List<FXCompatiblePrinterPaperInfo> validLoadedPrinters = getPrintersLoadedSuccessfully(futures);
        // cancel(true) on a CompletableFuture only marks it cancelled; it does not interrupt the
        // worker thread, so a blocked printer query can keep running in the background.
        cancelThreadsOfPrintersNotLoadedBeforeTimeout(futures);

        if (validLoadedPrinters.size() != printers.size()) {
            // printerNames is a fresh list built from this group, so removing from it leaves the
            // printers themselves untouched; it now holds only the names that produced no result.
            printerNames.removeAll(validLoadedPrinters.stream()
                                           .map(FXCompatiblePrinterPaperInfo::getPrinterName)
                                           .collect(Collectors.toList()));

            log.info("Unable to identify page information for all ({}) printers, printers not being identified are: {}",
                     printers.size(),
                     printerNames);
        }

        return validLoadedPrinters;
    }

    /**
     * Cancels all the printer futures that have not completed yet
     *
     * @param futures the futures to check
     */
    private static void cancelThreadsOfPrintersNotLoadedBeforeTimeout(List<CompletableFuture<FXCompatiblePrinterPaperInfo>> futures) {
        futures.stream()
                .filter(future -> !future.isDone())
                .forEach(future -> future.cancel(true));
    }

    /**
     * Gets printer information results for futures that are completed and have not thrown
     * exceptions while being executed.
     *
     * @param futures the futures from which to list already loaded information for.
     * @return the list of the information of the printers loaded before a timeout specified
     * elsewhere expired.
     */
    private static List<FXCompatiblePrinterPaperInfo> getPrintersLoadedSuccessfully(List<CompletableFuture<FXCompatiblePrinterPaperInfo>> futures) {
        return futures.stream()
                .filter(future -> future.isDone() && !future.isCompletedExceptionally())
                .map(CompletableFuture::join)
                .collect(Collectors.toList());
    }

    /**
     * Retrieves and builds information about an specific printer. This is the most heavy call of this
     * process, which is why the results are packaged into a CompletableFuture and timeout enforced
     * in the caller method.
     *
     * @param printer the printer for which to request paper information.
     * @return A future that will have the printer page information
     */
    private CompletableFuture<FXCompatiblePrinterPaperInfo> getPaperInfo(Printer printer) {
        // supplyAsync with no executor runs on the common ForkJoinPool, so the number of queries
        // that actually run at once is also bounded by that pool's size.
        return CompletableFuture.supplyAsync(() -> {
            log.info("Starting to get paper info for printer {}", printer.getName());

            StopWatch watch = new StopWatch();
            watch.start();

            // Reading the default layout goes through optionalOf so that a printer that throws
            // here still reports its supported papers, with a null default.
            Optional<Paper> defaultPaper = optionalOf(() -> printer.getDefaultPageLayout().getPaper());

            String defaultPaperName = defaultPaper.map(Paper::getName).orElse(null);

            // Unlike the default paper, an exception here fails the whole future, and that printer
            // is then dropped from the results.
            List<String> paperNames = printer.getPrinterAttributes()
                    .getSupportedPapers()
                    .stream()
                    .map(Paper::getName)
                    .sorted()
                    .collect(Collectors.toList());

            // The watch is read after both printer calls, so the logged time covers default and
            // supported paper retrieval together.
            String duration = DurationFormatUtils.formatDurationWords(watch.getTime(), true, true);
            String papers = paperNames.stream().map(name -> String.format("'%s'", name)).collect(Collectors.joining(", "));
            log.info("{} identified '{}' as default (and {} as supported) papers (in {})", printer.getName(), defaultPaperName, papers, duration);


            return new FXCompatiblePrinterPaperInfo(printer.getName(), defaultPaperName, paperNames);
        });
    }

    /**
     * Builds an Optional object from the return of the specified functional expression. Useful when
     * dealing with legacy APIs that may throw exceptions if object information is not available.
     * Will print an error to the log if an exception is thrown while getting the Optional
     * object information
     *
     * @param supplier the supplier of the object to place in the Optional container
     * @param <T> The type of the object to be expected in the container
     * @return An optional object stored
     */
    private <T> Optional<T> optionalOf(Supplier<T> supplier) {
        try {
            // ofNullable also maps a null result to empty, so a missing paper and a thrown error
            // are handled the same way.
            return Optional.ofNullable(supplier.get());
        } catch (Throwable t) {
            log.error("An error has occurred while reading printer paper information", t);
            return Optional.empty();
        }
    }

}
