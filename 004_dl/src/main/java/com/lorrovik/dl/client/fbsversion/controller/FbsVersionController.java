/*
 * Fills a version-information view: the client build and Java runtime come from injected values,
 * and the environment name comes from the host of the REST server URI system property. The server
 * and database versions are pushed back by the presenter through the View callbacks once its fetch
 * succeeds.
 */
package com.lorrovik.dl.client.fbsversion.controller;

import com.lorrovik.dl.client.fbsversion.presenter.FbsVersionPresenter;
import com.lorrovik.dl.fbsversion.FbsVersion;
import com.lorrovik.dl.systemproperty.SystemProperty;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class FbsVersionController implements FbsVersionPresenter.View, Initializable {

    @Inject
    @SystemProperty("java.version")
    private String javaVersion;

    @FXML
    private LabelControlLabel javaClientVersion;
    @FXML
    private LabelControlLabel fbsServerVersion;
    @FXML
    private LabelControlLabel fbsDatabaseVersion;
    @FXML
    private LabelControlLabel fbsClientVersion;
    @FXML
    private LabelControlLabel fbsEnvironment;

    @Inject
    @FbsVersion(FbsVersionController.class)
    private Properties versionProperties;

    @Inject
    private FbsVersionPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view first so its fetch can call setServerVersion and
        // setDatabaseVersion. The labels are already injected here because initialize runs after
        // FXML loading.
        presenter.initialize(this);
        setClientVersion();
        setEnvironmentName();
    }

    @Override
    public void setServerVersion(String serverVersion) {
        fbsServerVersion.setText(serverVersion);
    }

    @Override
    public void setDatabaseVersion(String dbVersion) {
        fbsDatabaseVersion.setText(dbVersion);
    }

    private void setClientVersion() {
        // Joins version, buildName and buildNumber with commas; a missing key shows up as the text
        // null in the label.
        fbsClientVersion.setText(versionProperties.getProperty("version") + ", " + versionProperties.getProperty("buildName") + ", " + versionProperties.getProperty("buildNumber"));
        javaClientVersion.setText(javaVersion);
    }

    private void setEnvironmentName() {
        fbsEnvironment.setText(getDomainName(System.getProperty("jnlp.rest.server.uri")));
    }

    /**
     * Reduces a URI to its host. It returns an empty string for null input, an unparsable URI, or
     * a URI without a host, such as a relative path.
     */
    private String getDomainName(String url) {
        if (url == null) {
            return "";
        }

        URI uri;
        try {
            uri = new URI(url);
            String domain = uri.getHost();
            if (domain == null) {
                return "";
            }
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (URISyntaxException e) {
            return "";
        }
    }
}
