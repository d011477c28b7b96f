package com.lorrovik.dl.client.supportinfo.model;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Scene;
import javafx.scene.image.WritableImage;

import javax.imageio.ImageIO;

/**
 * Takes a picture of the main window when the support information is collected, for the report.
 */
public class ScreenShotSource implements SupportInfoSource {

	@Inject
	private Instance<Scene> scene;

	private WritableImage screenshot;
	private boolean collectionDone;

	/**
	 * The picture is taken on the FX thread; the observer is told once it is there.
	 */
	@Override
	public boolean startCollection(SupportInfoObserver observer) {
		// Reset first, so isCollectionDone stays false until this run's picture is taken rather
		// than staying true from an earlier run.
		collectionDone = false;
		Runnable snapshot = () -> {
			// With no resolvable scene the picture is null. This still counts as done, and saving
			// then writes nothing.
			screenshot = scene.isResolvable() && scene.get() != null ? scene.get().snapshot(null) : null;
			// The flag is set before the observer is told, so the observer already sees it true.
			collectionDone = true;
			observer.collectionDone();
		};
		// On the FX thread the picture is taken at once, before startCollection returns.
		if (Platform.isFxApplicationThread()) {
			snapshot.run();
		} else {
			Platform.runLater(snapshot);
		}
		return true;
	}

	@Override
	public boolean isCollectionDone() {
		return collectionDone;
	}

	/**
	 * Writes nothing when no picture was taken. The stream is left open.
	 */
	public void saveScreenshotAsPng(OutputStream out) throws IOException {
		if (screenshot == null) {
			return;
		}
		BufferedImage image = SwingFXUtils.fromFXImage(screenshot, null);
		ImageIO.write(image, "png", out);
	}
}
