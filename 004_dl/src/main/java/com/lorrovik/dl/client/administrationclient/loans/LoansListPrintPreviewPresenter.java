/*
 * Renders the preview and prints loans for the preview dialog. loadData starts TransformTask with
 * the template configuration, and the task's success callback puts the resulting HTML into the
 * view. loadData also builds the header from the sorted group names. print counts the model's
 * loans and queues the same configuration, asking for confirmation above the limit. initialize
 * must run before loadData so that the success callback is registered.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.task.TransformTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.template.model.LoansPrintModel;

import java.util.List;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.util.stream.Collectors.toList;

public class LoansListPrintPreviewPresenter implements Presenter<LoansListPrintPreviewPresenter.View> {
    /**
     * Shares the threshold of LoansListPresenter: more than 100 loans trigger the confirmation
     * question.
     */
    private static final Integer PRINT_LOANS_SIZE_LIMIT = 100;

    private View view;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private TransformTask<LoansPrintModel> transformTask;


    @Override
    public void initialize(View view) {
        this.view = view;

        this.initializeTasks();
    }

    private void initializeTasks() {
        // The transformed template output arrives here as a string and is shown as the preview
        // content.
        transformTask.onSucceeded(this::setPreviewContent);
    }

    private void setPreviewContent(String previewContent) {
        view.setPrintPreviewContent(previewContent);
    }

    public void print() {
        // Walks groups, then loaners, then loans of the model already shown, so printing triggers
        // no new fetch.
        List<LoansPrintModel.LoanerLoansPrintModel> loansToPrint =
                view.getLoansPrintModel().getLoanerGroups().stream().flatMap(loanerGroupLoans -> loanerGroupLoans.getLoaners().stream().flatMap(loanerLoanEntries -> loanerLoanEntries.getLoans().stream())).collect(toList());

        if (loansToPrint.size() > PRINT_LOANS_SIZE_LIMIT) {
            if (view.askIfUserWantsToPrint()) {
                transformAndPrintService.transformAndAddToPrintQueue(getPrintJobConfiguration());
            }
        } else {
            transformAndPrintService.transformAndAddToPrintQueue(getPrintJobConfiguration());
        }
    }

    private StandardPrintJobConfiguration<LoansPrintModel> getPrintJobConfiguration() {
        // Each call re-reads the model from the view and pairs it with the loans-list template
        // key.
        return new StandardPrintJobConfiguration<>(view.getLoansPrintModel(),
                ConfigurationConstants.templatePrintLoansList);
    }

    public void loadData() {
        // The preview content is set later by the success callback; the header below is set
        // straight away.
        transformTask.runWith(getPrintJobConfiguration());

        // Group names are sorted before joining, so groups "B" and "A" give the header argument
        // "A, B".
        List<String> loanerGroupNames = view.getLoansPrintModel().getLoanerGroups().stream().map(LoansPrintModel.LoansLoanerGroupPrintModel::getLoanerGroupName).sorted().collect(toList());
        view.setPreviewHeaderValue(translate("lists.loanslistsearchview.preview.header", String.join(", ", loanerGroupNames)));
    }

    interface View {
        void setPrintPreviewContent(String webViewContent);

        void setPreviewHeaderValue(String value);

        LoansPrintModel getLoansPrintModel();

        boolean askIfUserWantsToPrint();
    }
}
