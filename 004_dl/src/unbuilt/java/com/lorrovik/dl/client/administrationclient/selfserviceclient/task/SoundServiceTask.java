/*
 * Plays feedback sounds for self-service events, each only if the user's stored preference for
 * that event allows it. Media for each SoundConfig is loaded from the classpath on first execution
 * into a map shared by all instances. Playback is delegated to an application-scoped SoundPlayer.
 * After the first failed playback, sound stays off for the rest of this task instance's life.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import java.net.URL;
import java.util.EnumMap;

import javafx.scene.media.Media;
import javafx.scene.media.MediaException;
import javafx.scene.media.MediaPlayer;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Typed;
import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named("soundServiceTask")
@Typed(SoundServiceTask.class)
public class SoundServiceTask extends BusyTask<Void, SoundConfig> {

  @Inject
  private PersistentClientState persistentClientState;
  @Inject
  private SoundPlayer soundPlayer;
  private static final Logger logger = LoggerFactory.getLogger(SoundServiceTask.class);
  /**
   * Static, so loaded media is shared by every task instance. A resource that cannot be found
   * leaves its key absent rather than mapped to null.
   */
  private static final EnumMap<SoundConfig, Media> soundTypeMap = new EnumMap<>(
      SoundConfig.class);
  /**
   * Per-instance flag that the first failed playback sets to false. Nothing sets it back to true.
   */
  private boolean playingSoundIsPossible = true;

  /**
   * Builds one Media per SoundConfig from its classpath file name. Calling it again replaces the
   * existing entries with new Media objects.
   */
  public void initialize() {
    for (SoundConfig soundConfig : SoundConfig.values()) {
      String fileName = soundConfig.getFilename();
      URL resourceUrl = SoundServiceTask.class.getClassLoader().getResource(fileName);
      if (resourceUrl != null) {
        Media audioClip = new Media(resourceUrl.toExternalForm());
        soundTypeMap.put(soundConfig, audioClip);
      } else {
        logger.error("Did not find file {}", fileName);
      }
    }
  }

  @Override
  protected Void onExecuteWith(SoundConfig soundConfig) {
    // Loads media lazily on first use. If no file at all was found, the map stays empty and
    // loading is retried on every call.
    if (soundTypeMap.isEmpty()) {
      initialize();
    }
    boolean playSound;
    // Each event is tied to its own stored preference. Any constant not listed here falls to the
    // default and is never played.
    switch (soundConfig) {
      case SOUND_MATERIAL_CHECKIN_CHECKOUT_SUCCESSFUL:
        playSound = persistentClientState.isPlaySoundMaterialCheckinCheckoutSuccessful();
        break;
      case SOUND_MATERIAL_CHECKIN_CHECKOUT_UNSUCCESSFUL:
        playSound = persistentClientState.isPlaySoundMaterialCheckinCheckoutUnsuccessful();
        break;
      case SOUND_MATERIAL_RESERVED:
        playSound = persistentClientState.isPlaySoundMaterialReserved();
        break;
      case SOUND_NAVIGATION_BARCODE_SCANNED:
        playSound = persistentClientState.isPlaySoundNavigationBarcodeScanned();
        break;
      case SOUND_LOANER_AUTHENTICATION_SUCCESSFUL:
        playSound = persistentClientState.isPlaySoundLoanerAuthenticationSuccessful();
        break;
      case SOUND_LOANER_AUTHENTICATION_FAILED:
        playSound = persistentClientState.isPlaySoundLoanerAuthenticationFailed();
        break;
      default:
        playSound = false;
        break;
    }
    // Null when this sound's file was missing at load time, in which case playSound does nothing.
    Media sound = soundTypeMap.get(soundConfig);
    if (playSound) {
      playSound(sound);
    }
    return null;
  }

  // Once the media player has failed, no further sounds are played by this task.
  private void playSound(Media sound) {
    if (playingSoundIsPossible && sound != null) {
      playingSoundIsPossible = soundPlayer.playSound(sound);
    }
  }

  @ApplicationScoped
  static class SoundPlayer {

    private static final Logger soundPlayerLogger = LoggerFactory.getLogger(SoundPlayer.class);

    /**
     * Plays a given sound. Returns true, if the media player could be opened and started
     * successfully.
     *
     * @param sound to be played
     * @return true, if the media player could be opened successfully, otherwise false
     */
    public boolean playSound(Media sound) {
      try {
        // A new MediaPlayer is created per call, so overlapping sounds each get their own player,
        // which disposes itself at end of media.
        MediaPlayer mediaPlayer = new MediaPlayer(sound);
        mediaPlayer.play();
        mediaPlayer.setOnEndOfMedia(mediaPlayer::dispose);
        return true;
      } catch (MediaException e) {
        // MediaExceptions are only logged; loss of sound does not break the functionality.
        soundPlayerLogger.warn("The media player failed because of: {}", e.getMessage());
        return false;
      }
    }
  }
}
