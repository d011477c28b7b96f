package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import java.net.URL;
import java.util.EnumMap;

import javafx.scene.media.Media;
import javafx.scene.media.MediaException;
import javafx.scene.media.MediaPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task to play sounds of the self-service dialogs.
 */
@Named("soundServiceTask")
@Typed(SoundServiceTask.class)
public class SoundServiceTask extends BusyTask<Void, SoundConfig> {

    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private SoundPlayer soundPlayer;

    private static final Logger logger = LoggerFactory.getLogger(SoundServiceTask.class);

    /**
     * Static, so loaded sounds are shared across all instances of this task.
     */
    private static final EnumMap<SoundConfig, Media> soundTypeMap = new EnumMap<>(SoundConfig.class);
    /**
     * Per instance; once false, this instance never plays a sound again.
     */
    private boolean playingSoundIsPossible = true;

    /**
     * Loads the sound resources of all {@link SoundConfig} values into Media objects.
     */
    public void initialize() {
        for (SoundConfig soundConfig : SoundConfig.values()) {
            String fileName = soundConfig.getFilename();
            // Resolved against the classpath; a missing file is only logged and leaves that type
            // absent from the map.
            URL resourceUrl = SoundServiceTask.class.getClassLoader().getResource(fileName);
            if (resourceUrl != null) {
                Media audioClip = new Media(resourceUrl.toExternalForm());
                soundTypeMap.put(soundConfig, audioClip);
            } else {
                logger.error("Did not find file {}", fileName);
            }
        }
    }

    /**
     * Plays a sound only if the flag is set in {@link PersistentClientState} that a sound of that type should be played.
     * @param soundConfig The type of sound which should also be listed in {@link PersistentClientState}.
     * @return Always null.
     */
    @Override
    protected Void onExecuteWith(SoundConfig soundConfig) {
        // Lazy load on first use. If no resource was found at all, the map stays empty and loading
        // is retried on every call.
        if (soundTypeMap.isEmpty()) {
            initialize();
        }
        boolean playSound;
        // Each sound type has its own user setting; any type not listed here is never played.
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
        // May be null when the resource was missing; playSound then does nothing.
        Media sound = soundTypeMap.get(soundConfig);
        if (playSound) {
            playSound(sound);
        }
        return null;
    }

    /**
     * Plays a requested sound, unless an earlier attempt to play a sound failed; after a failure no more sounds
     * are played.
     *
     * @param sound The media sound to be played.
     */
    private void playSound(Media sound) {
        // The flag is replaced by the result of each attempt, so one MediaException stops all
        // later sounds for this instance.
        if (playingSoundIsPossible && sound != null) {
            playingSoundIsPossible = soundPlayer.playSound(sound);
        }
    }

    /**
     * Injectable wrapper around {@link MediaPlayer}.
     */
    @ApplicationScoped
    static class SoundPlayer {
        private static final Logger soundPlayerLogger = LoggerFactory.getLogger(SoundPlayer.class);

        public boolean playSound(Media sound) {
            try {
                MediaPlayer mediaPlayer = new MediaPlayer(sound);
                mediaPlayer.play();
                // Disposes the player after playback to release its native resources; the handler
                // is set after play starts.
                mediaPlayer.setOnEndOfMedia(mediaPlayer::dispose);
                return true;
            } catch (MediaException e) {
                soundPlayerLogger.warn("The media player failed because of: {}", e.getMessage());
                return false;
            }
        }
    }

}
