/*
 * Hosts the video call screen: onCreate inflates the layout, keeps the surface view in a static
 * field so VideoSurfaceCallback and tests reach its holder, and registers that callback.
 * createEncoder builds a started H.264 encoder fed through input buffers, and showError reports
 * failures in a long toast.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.hello_family_1505815165808_16587.R;

public class VideoCallFrameActivity extends Activity {
	static SurfaceView surfaceView;
	static int cameraFacing;
	static int cameraMode = 90;
	CameraController cameraController;
	MediaCodec encoder;
	/**
	 * A 640x480 semi-planar YUV 420 frame takes 640*480*1.5 = 460800 bytes per input buffer.
	 */
	int width = 640;
	int height = 480;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call_frame);
		surfaceView = findViewById(R.id.surfaceView);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
	}

	MediaCodec createEncoder() {
		try {
			MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
					MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
			format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
			format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
			// The interval is in seconds, so at 15 fps every 15th frame is a key frame.
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
			MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			return codec;
		} catch (Exception e) {
			// Any failure, such as no encoder for this type, yields null, so callers must check
			// before use.
			return null;
		}
	}

	static void showError(Activity activity, String message) {
		Toast.makeText(activity, "Video error: " + message, Toast.LENGTH_LONG).show();
	}
}
