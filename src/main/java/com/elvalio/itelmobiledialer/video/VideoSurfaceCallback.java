/*
 * Opens the camera and video encoder when the preview surface appears, and releases both when the
 * surface goes away. It works through the activity's cameraController and encoder fields and its
 * static cameraFacing, cameraMode and surfaceView. On creation it opens and configures the camera
 * if needed, builds the encoder, then attaches the encoder and the holder before starting the
 * preview. Any failed step finishes the activity.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.hello_family_1505815165808_16587.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	/**
	 * The activity owns the controller and encoder that this callback creates and tears down.
	 */
	final VideoCallFrameActivity activity;

	VideoSurfaceCallback(VideoCallFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		Log.d("VideoCallFrameActivity",
				"encodingCallback surfaceChanged");
		// Runs on every format or size change and only re-applies top z-order to the shared view;
		// the new width and height are ignored.
		VideoCallFrameActivity.surfaceView.setZOrderOnTop(true);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		Log.i("encodingCallback", "surfaceCreated");
		// An existing controller whose camera is still open is reused, so only the encoder and
		// preview are redone.
		if ((this.activity.cameraController == null)
				|| (!CameraController.isOpened())) {
			this.activity.cameraController = new CameraController(this.activity
					.getApplicationContext());
			if (CameraController.hasCamera(1)) {
				VideoCallFrameActivity.cameraFacing = 1;
			} else {
				// Without camera 1 there is nothing to switch to, so the switch button is hidden.
				VideoCallFrameActivity.cameraFacing = 0;
				this.activity.findViewById(R.id.cameraSwitchButton)
						.setVisibility(View.GONE);
			}
			if (!this.activity.cameraController.open(
					VideoCallFrameActivity.cameraFacing,
					VideoCallFrameActivity.cameraMode)) {
				Log.e("Camera", "Failed to open camera");
				this.activity.finish();
				return;
			}
			// The capture size comes from the activity's width and height fields, not from the
			// surface size.
			if (!this.activity.cameraController.configure(this.activity.width,
					this.activity.height)) {
				Log.e("Camera", "Failed to access camera");
				this.activity.finish();
				return;
			}
		}
		// A new encoder is built each time the surface is created, even when the camera was
		// reused.
		this.activity.encoder = this.activity.createEncoder();
		if (this.activity.encoder == null) {
			Log.e("VideoCallFrameActivity",
					"Encoder is null! Exiting...");
			Toast.makeText(this.activity.getApplicationContext(),
					"Video not available! Encoder is null.", Toast.LENGTH_LONG)
					.show();
			this.activity.finish();
			return;
		}
		Log.d("VideoCallFrameActivity",
				"encodingCallback surfaceCreated");
		try {
			// The encoder and preview display must be set before startPreview. An exception in any
			// of these three calls finishes the activity.
			this.activity.cameraController
					.setEncoder(this.activity.encoder);
			this.activity.cameraController
					.setPreviewDisplay(holder);
			this.activity.cameraController.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.finish();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
		try {
			// The null checks cover a surface that is destroyed after creation returned early.
			if (this.activity.cameraController != null) {
				this.activity.cameraController.release();
			}
			if (this.activity.encoder != null) {
				this.activity.encoder.stop();
				this.activity.encoder.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
			VideoCallFrameActivity.showError(this.activity, "");
		}
	}
}
