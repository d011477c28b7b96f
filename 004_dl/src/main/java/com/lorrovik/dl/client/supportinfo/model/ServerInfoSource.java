/*
 * Collects server version data asynchronously through an injected task that calls the version
 * resource. startCollection stores the observer, marks the state started, wires success and
 * failure callbacks, records the start time and runs the task. It returns false so the caller
 * waits for the callback. Either callback records the elapsed time, sets a final state and
 * notifies the observer, but only success fills the version, database and IP fields.
 * isCollectionDone treats failure as finished too.
 */
package com.lorrovik.dl.client.supportinfo.model;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.fbsversion.api.FbsVersionResource;
import com.lorrovik.dl.fbsversion.domain.FbsVersionDTO;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

public class ServerInfoSource implements SupportInfoSource {

  private SupportInfoObserver observer;
  private long startTime;
  private long executionTime;
  private String version;
  private String buildName;
  private String buildNumber;
  private String dbVersion;
  private String clientExtIp;
  private String serverIp;

  @Inject
  private FbsVersionResource fbsVersionResource;
  @Inject
  private BaseTask<FbsVersionDTO, Void> fetchVersionTask;

  /**
   * Only done and failed count as finished; started means the call is still pending.
   */
  enum CollectionState {
    uninitialized, started, done, failed
  };

  public long getExecutionTime() {
    return executionTime;
  }

  public String getDbVersion() {
    return dbVersion;
  }

  public String getVersion() {
    return version;
  }

  public String getBuildName() {
    return buildName;
  }

  public String getBuildNumber() {
    return buildNumber;
  }
  
  public String getServerIp() {
    return serverIp;
  }

  public String getClientExtIp() {
    return clientExtIp;
  }

  @Override
  public boolean startCollection(SupportInfoObserver observer) {
    this.observer = observer;
    collectionState = CollectionState.started;
    startServerInfoCall();
    return false;  // we wait for servercall to be finished
  }

  /**
   * Starts uninitialized, so isCollectionDone is false before any collection.
   */
  private CollectionState collectionState = CollectionState.uninitialized;

  @Override
  public boolean isCollectionDone() {
    return (collectionState == CollectionState.done || collectionState == CollectionState.failed);
  }

  private void startServerInfoCall() {
    fetchVersionTask.onExecute(fbsVersionResource::getVersion);
    fetchVersionTask.onSucceeded(this::onSuccess);
    fetchVersionTask.onFailed(this::onFailure);
    // The start time is taken just before run, so executionTime spans the call; a start of 1000
    // and a stop of 1250 give 250 ms.
    startTime = CiceroDateTime.currentTimeMillis();
    fetchVersionTask.run();
  }

  private void onFailure(Throwable throwable) {
    long stopTime = CiceroDateTime.currentTimeMillis();
    executionTime = stopTime - startTime;
    // On failure the data fields keep whatever they held before, which is null on a first run.
    collectionState = CollectionState.failed;
    notifyObserver();
  }

  private void onSuccess(FbsVersionDTO versionDto) {
    long stopTime = CiceroDateTime.currentTimeMillis();
    executionTime = stopTime - startTime;
    version = versionDto.getVersion();
    buildName = versionDto.getBuildName();
    buildNumber = versionDto.getBuildNumber();
    dbVersion = versionDto.getDatabaseVersion();
    clientExtIp = versionDto.getClientIpAddress();
    serverIp = versionDto.getServerIPAddress();
    collectionState = CollectionState.done;
    notifyObserver();
  }

  private void notifyObserver() {
    // The observer was stored by startCollection, which must come before any callback.
    observer.collectionDone();
  }

}
