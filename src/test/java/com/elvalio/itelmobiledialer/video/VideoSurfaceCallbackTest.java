/*
 * Checks that creating the surface with two cameras picks camera id 1 without finishing the
 * activity, and that destroying it releases the shared camera.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;

import android.hardware.Camera;

import com.elvalio.itelmobiledialer.customview.CameraController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceCallbackTest {
	@Test
	public void opensFrontCameraAndReleasesIt() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// Two entries make the camera count 2, so ids 0 and 1 exist.
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		VideoSurfaceCallback callback = new VideoSurfaceCallback(
				Robolectric.setupActivity(VideoCallFrameActivity.class));
		callback.surfaceCreated(VideoCallFrameActivity.surfaceView.getHolder());
		assertEquals(1, VideoCallFrameActivity.cameraFacing);
		assertFalse(callback.activity.isFinishing());
		callback.surfaceDestroyed(VideoCallFrameActivity.surfaceView.getHolder());
		// isOpened reads the static field, so this shows release also cleared it.
		assertFalse(CameraController.isOpened());
	}
}
