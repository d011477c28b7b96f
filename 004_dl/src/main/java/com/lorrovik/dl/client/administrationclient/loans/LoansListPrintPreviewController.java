/*
 * Hosts the loans print preview dialog, which shows the rendered template in a WebView with a
 * header and print and cancel buttons. showDialog stores the model and blocks in showAndWait. The
 * stage's on-shown handler then asks the presenter to load data, and the presenter reads the model
 * back through getLoansPrintModel and pushes the HTML and header text into this view. The stage is
 * built once during FXML initialization and is owned by the injected scene's window.
 */
package com.lorrovik.dl.client.administrationclient.loans;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.template.model.LoansPrintModel;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

@LoadFxml("/fxml/loans/LoansListPrintPreview.fxml")
public class LoansListPrintPreviewController implements Initializable, FbsComponent<VBox>, LoansListPrintPreviewPresenter.View {

    @FXML
    private VBox root;
    @FXML
    private WebView printPreviewWebView;
    @FXML
    private Button cancelButton;
    @FXML
    private Button printButton;
    @FXML
    private Label previewHeader;

    @Inject
    private Scene ownerScene;

    private LoansPrintModel loansPrintModel;

    @Inject
    private LoansListPrintPreviewPresenter presenter;

    @Inject
    private MessageService messageService;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage must exist before the handlers are set, because cancel closes it.
        initializeStage();

        presenter.initialize(this);

        cancelButton.setOnAction(event -> stage.close());
        printButton.setOnAction(event -> presenter.print());
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setResizable(true);
        stage.initOwner(ownerScene.getWindow());
        stage.setTitle(translate("lists.loanslistsearchview.preview.title"));

        // Loading waits until the stage is shown, so the model stored by showDialog is already
        // present and centring can use the dialog's real size.
        stage.setOnShown(event -> {
            DialogUtils.centerToOwner(stage);
            presenter.loadData();
        });
    }

    @Override
    public VBox getRoot() {
        return root;
    }

    public void showDialog(LoansPrintModel loansPrintModel) {
        this.loansPrintModel = loansPrintModel;

        // Blocks until the dialog closes; printing does not close it, so the user can print and
        // then cancel.
        stage.showAndWait();
    }

    @Override
    public void setPrintPreviewContent(String webViewContent) {
        // The string is loaded as page content, not as a URL.
        printPreviewWebView.getEngine().loadContent(webViewContent);
    }

    @Override
    public void setPreviewHeaderValue(String value) {
        this.previewHeader.setText(value);
    }

    @Override
    public LoansPrintModel getLoansPrintModel() {
        return loansPrintModel;
    }

    /**
     * Uses the same translated caption and message as the search view's prompt, so both print
     * paths show the same question.
     */
    @Override
    public boolean askIfUserWantsToPrint() {
        return messageService.ask(
                translate("lists.loanslistsearchview.printLargAmountOfData.question.caption"),
                translate("lists.loanslistsearchview.printLargAmountOfData.question.message"));
    }
}
