/*
 * Plays the feedback sound that matches a message's type: the success sound for OK, the failure
 * sound for ERROR and the reserved-material sound for INFO.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.feedbackMessageSoundService;

import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class FeedbackMessageSoundService {

	@Inject
	private SoundServiceTask soundServiceTask;

	public void playSound(FeedbackMessageCellData feedbackMessage) {
		switch (feedbackMessage.getMessageType()) {
			case OK:
				soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_CHECKIN_CHECKOUT_SUCCESSFUL);
				break;
			case ERROR:
				soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_CHECKIN_CHECKOUT_UNSUCCESSFUL);
				break;
			case INFO:
				soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_RESERVED);
				break;
			// Any other message type plays nothing; a null message type would throw a
			// NullPointerException from the switch itself.
			default:
				break;
		}
	}
}
