package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.FreemarkerTemplatePreviewFactory;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.StandardTextPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.FreemarkerTemplateConfigurationTypeHandler;
import com.lorrovik.dl.template.preview.ConvertDotFormatToMapException;
import com.lorrovik.dl.translation.client.Translations;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Collections;
import java.util.Optional;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

/**
 * Presenter for the template preview window: renders the entered Freemarker template against the
 * editable model of the displayed configuration key and prints the result on A4 or receipt
 * printers.
 */
public class FreemarkerTemplatePreviewPresenter implements Presenter<FreemarkerTemplatePreviewPresenter.View> {

    @Inject
    private MessageService messageService;

    @Inject
    private FreemarkerTemplatePreviewFactory previewFactory;

    @Inject
    private BusyTask<String, Void> generatePreviewTask;

    private View view;

    /**
     * Holds the model property the view is currently bound to, so the next show() can unbind it
     * before binding another key's model.
     */
    Optional<StringProperty> previousModelBinding;

    @Inject
    private PrintingUtils printingUtils;

    /**
     * Last rendered text, including error texts from generatePreviewFailed; printing uses it as
     * is, and it stays null until the first render.
     */
    String currentProcessedTemplate;

    StandardPrintJobConfiguration standardPrintJobConfigurationA4;

    ReceiptPrintJobConfiguration receiptPrintJobConfiguration;

    StandardTextPrintJobConfiguration standardTextPrintJobConfigurationA4;

    StandardTextPrintJobConfiguration standardTextPrintJobConfigurationReceipt;

    @Override
    public void initialize(final View view) {

        // Print configurations are created once per initialize and reused for every print; the
        // HTML ones start with an empty list and null.
        this.standardPrintJobConfigurationA4 = new StandardPrintJobConfiguration(Collections.emptyList(), null);

        this.receiptPrintJobConfiguration = new ReceiptPrintJobConfiguration(Collections.emptyList(), null);

        this.standardTextPrintJobConfigurationA4 = new StandardTextPrintJobConfiguration(StandardTextPrintJobConfiguration.PrinterType.A4);

        this.standardTextPrintJobConfigurationReceipt = new StandardTextPrintJobConfiguration(StandardTextPrintJobConfiguration.PrinterType.Receipt);

        this.view = view;

        this.previousModelBinding = Optional.empty();

        // The busy task runs generatePreviewText and routes its result to renderPreviewTemplate or
        // its exception to generatePreviewFailed, so all preview output goes through these
        // callbacks.
        this.generatePreviewTask.onExecute(this::generatePreviewText);
        this.generatePreviewTask.onSucceeded(this::renderPreviewTemplate);
        this.generatePreviewTask.onFailed(this::generatePreviewFailed);

    }

    public void show() {

        // Resolved before unbinding; on ClassNotFoundException this is null after an error has
        // already been shown, and binding to null would then be attempted below.
        final StringProperty modelForKey = getModelForKey();

        // The old binding must be removed first, otherwise the view's model field would stay
        // bidirectionally linked to every key shown before and edits would leak into them.
        this.previousModelBinding.ifPresent(stringProperty -> stringProperty.unbindBidirectional(view.dataModelProperty()));

        // Clears stale text from the previous key while the new preview is generated
        // asynchronously.
        this.view.renderTextView("");

        this.view.dataModelProperty().bindBidirectional(modelForKey);

        // Remembered so the next show() can release exactly this binding.
        this.previousModelBinding = Optional.of(modelForKey);

        this.updatePreviewText();

        this.view.showStage();
    }

    private StringProperty getModelForKey() {

        StringProperty modelForKey = null;

        try {
            modelForKey = this.previewFactory.getModelForKey(this.view.displayedKeyProperty().get());
        } catch (final ClassNotFoundException e) {
            this.generatePreviewFailed(e);
        }

        return modelForKey;
    }

    /**
     * Restores the key's model in the factory and then re-renders; a failed reset still triggers
     * the render so the view reflects the current state.
     */
    public void resetModelToOriginal() {

        final ConfigurationKey configurationKey = this.view.displayedKeyProperty().get();

        try {
            this.previewFactory.resetToOriginalModel(configurationKey);
        } catch (final ClassNotFoundException e) {
            this.generatePreviewFailed(e);
        }

        this.updatePreviewText();

    }

    /**
     * Re-generate the preview text by running the previewFactory on the model of the currently shown
     * configuration key and the freemarker template entered in the view.
     */
    public void updatePreviewText() {
        // Runs asynchronously; the result arrives later through the callbacks registered in
        // initialize.
        this.generatePreviewTask.run();
    }

    /**
     * Request the Preview Factory to generate the Preview Text for the currently shown Freemarker Template and Model.
     * This method is called by the Busy Task.
     * 
     * @return The preview text for the current model/template combination
     * @throws IOException
     * @throws TemplateException
     * @throws ClassNotFoundException
     */
    String generatePreviewText() throws IOException, TemplateException, ClassNotFoundException {
        return this.previewFactory.getRenderedPreview(this.view.displayedKeyProperty().get(), this.view.getFreemarkerTemplate());
    }


    /**
     * Show a preview text.
     * The text is remembered for printing and displayed in the web view if it is an HTML template,
     * otherwise as plain text.
     * 
     * @param processedTemplate
     *            The Freemarker template with its markup interpreted against the model.
     */
    void renderPreviewTemplate(final String processedTemplate) {
    	this.currentProcessedTemplate = processedTemplate;
        final ConfigurationKey key = this.view.displayedKeyProperty().getValue();
        // The type is detected from the rendered text itself, not from the key, so the same key
        // may switch between web and text view depending on the output.
        if (FreemarkerTemplateConfigurationTypeHandler.getType(processedTemplate) == FreemarkerTemplateConfigurationTypeHandler.Type.HTML) {
            this.view.renderWebView(processedTemplate);
        } else {
            this.view.renderTextView(processedTemplate);
        }
    }

    /**
     * Show an appropriate error message for the type of error occurred.
     * {@code ConvertDotFormatToMapException}s contain information about the location in the entered freemarker code
     * where the mapping of the "dot format" to an object model failed.
     * These errors contain an error type, which tells about the nature of the failure, as well as a String
     * {@code offendingLine}, which represents the line where the error occurred.
     * Based on this information, this message describes the error based on suitable translation strings
     * 
     * @param throwable
     *            The error occurred during the generateOutput task
     */
    void generatePreviewFailed(final Throwable throwable) {
        // Every failure branch also renders a short error text, which replaces
        // currentProcessedTemplate and is what a later print would output.
        if (throwable instanceof ConvertDotFormatToMapException) {
            renderPreviewTemplate(Translations.translate("administration.printPreview.error",
                    Translations.translate("administration.printPreview.model")));
            final ConvertDotFormatToMapException e = ((ConvertDotFormatToMapException) throwable);
            // The translated error type key is built from the exception's error type, so each type
            // needs a matching "administration.printPreview.errorType." entry.
            messageService.showErrorMessage(Translations.translate("administration.printPreview.errorTitle"),
                    Translations.translate("administration.printPreview.convertingError",
                            Translations.translate(
                                    "administration.printPreview.errorType." + e.getErrorType()),
                            e.getOffendingLine()));
        } else if (throwable instanceof ClassNotFoundException) {
            renderPreviewTemplate(Translations.translate("administration.printPreview.ErrorCreatingModel"));
            showExceptionMessage(throwable,
                    Translations.translate("administration.printPreview.ErrorCreatingModelTitle"),
                    Translations.translate("administration.printPreview.ErrorCreatingModel"));
        } else {
            renderPreviewTemplate(Translations.translate("administration.printPreview.error",
                    Translations.translate("administration.printPreview.template")));
            showExceptionMessage(throwable,
                    Translations.translate("administration.printPreview.errorTitle"),
                    Translations.translate("administration.printPreview.errorMessage"));
        }
    }
    
    /**
     * Shows a message for an error occured and do not show the stacktrace.
     * 
     * @param throwable
     *            the occurred exception.
     * @param headerText
     *            the headerText of the exception.
     * @param contentText
     *            the contentText of the exception.
     */
    private void showExceptionMessage(final Throwable throwable, final String headerText,
            final String contentText) {
        messageService.showExceptionMessageWithoutStacktrace(contentText, headerText, throwable);
    }
    
    public void standardPrint() { 
        // Chooses the HTML or plain-text print job by the type of the last rendered text; called
        // before any preview succeeded, this checks a null text.
        if (FreemarkerTemplateConfigurationTypeHandler.getType(this.currentProcessedTemplate) == FreemarkerTemplateConfigurationTypeHandler.Type.HTML) {
            this.printingUtils.print(this.standardPrintJobConfigurationA4, Collections.singletonList(this.currentProcessedTemplate));
        } else {         
            this.printingUtils.print(this.standardTextPrintJobConfigurationA4, Collections.singletonList(this.currentProcessedTemplate));
        }
    }
    
    /**
     * Same choice as standardPrint, but with the receipt printer configurations.
     */
    public void receiptPrint() { 
        if (FreemarkerTemplateConfigurationTypeHandler.getType(this.currentProcessedTemplate) == FreemarkerTemplateConfigurationTypeHandler.Type.HTML) {
            this.printingUtils.print(this.receiptPrintJobConfiguration, Collections.singletonList(this.currentProcessedTemplate));
        } else {         
            this.printingUtils.print(this.standardTextPrintJobConfigurationReceipt, Collections.singletonList(this.currentProcessedTemplate));
        }
    }
    
    /**
     * The (View)-Interface for this Presenter.
     */
    public interface View {
       
        void close();

        /**
         * 
         * @return The freemarker template entered in the displayed template view.
         */
        String getFreemarkerTemplate();

        ReadOnlyObjectProperty<ConfigurationKey> displayedKeyProperty();

        StringProperty dataModelProperty();

        void showStage();

        /**
         * Render the HTML of the processed template in the WebView
         */
        void renderWebView(String processedTemplate);

        void renderTextView(String processedTemplate);


    }

}
