/*
 * Sets up and drives a receive-side WebRTC session that renders a remote peer's video on a
 * SurfaceViewRenderer. The static init must run once before onCreate, which builds the factory, a
 * texture helper and a peer connection observed by PeerObserver; setSurface then needs the EGL
 * context that onCreate fetched. Signalling runs through the static iWebRtc callback shared with
 * PeerObserver and StatsCallback: createAnswer takes a remote offer and emits answerSdp, local
 * candidates go out as answerCandidate, and addIceCandidate feeds in the remote ones. stop
 * releases the connection objects, and onDestroy also frees the tracks and the renderer and clears
 * the callback.
 */
package com.baidu.armvm.webrtcsdk.webrtc;

import android.content.Context;

import com.sdk.api.core.callback.IWebRtc;

import com.baidu.armvm.mciwebrtc.AudioTrack;
import com.baidu.armvm.mciwebrtc.BuiltinAudioDecoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.BuiltinAudioEncoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.DefaultVideoDecoderFactory;
import com.baidu.armvm.mciwebrtc.DefaultVideoEncoderFactory;
import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.MediaConstraints;
import com.baidu.armvm.mciwebrtc.PeerConnection;
import com.baidu.armvm.mciwebrtc.PeerConnectionFactory;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.SdpObserver;
import com.baidu.armvm.mciwebrtc.SessionDescription;
import com.baidu.armvm.mciwebrtc.SurfaceTextureHelper;
import com.baidu.armvm.mciwebrtc.VideoTrack;
import com.baidu.armvm.webrtcsdk.drawer.SurfaceViewRenderer;
import com.baidu.armvm.webrtcsdk.drawer.WebRtcGlRectDrawer;
import com.baidu.armvm.webrtcsdk.log.Rlog;

import com.sdk.render.egl.EglBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class WebRtcClient {

	public static final String TAG = "WebRtcClient";

	public PeerConnectionFactory peerConnectionFactory;

	public PeerConnection peerConnection;

	/**
	 * Shared EGL context from EglBaseHolder, used by the codec factories, the texture helper and
	 * the renderer so that all of them work on one GL context.
	 */
	public EglBase.Context eglBaseContext;

	/**
	 * Written by PeerObserver.onAddStream; it stays null until a remote stream with an audio track
	 * arrives.
	 */
	public AudioTrack mAudioTrack;

	/**
	 * Replaced by PeerObserver each time a new stream with video arrives, after the old track is
	 * detached from the renderer.
	 */
	public VideoTrack mVideoTrack;

	/**
	 * Must run before any factory is created; it is static and process-wide, so one call serves
	 * every client.
	 */
	public static void init(Context context) {
		PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
	}

	public void onCreate(Context context) {
		// Cleared so that ICE state changes of the new connection are reported again after an
		// earlier stop().
		isStoped = false;

		this.context = context;
		eglBaseContext = EglBaseHolder.getEglBase().getEglBaseContext();

		DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(eglBaseContext, true, true);
		DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglBaseContext);

		PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
		options.disableEncryption = true;
		options.disableNetworkMonitor = true;
		options.networkIgnoreMask = 1 << 0; // ADAPTER_TYPE_ETHERNET

		PeerConnectionFactory.Builder mPeerConnectionFactoryBuilder = PeerConnectionFactory.builder()
		.setVideoEncoderFactory(defaultVideoEncoderFactory)
		.setOptions(options)
		.setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory())
		.setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory())
		.setVideoDecoderFactory(defaultVideoDecoderFactory);

		mPeerConnectionFactoryBuilder.setOptions(null);

		// 1.PeerConnectionFactory
		peerConnectionFactory = mPeerConnectionFactoryBuilder.createPeerConnectionFactory();

		// 2.SurfaceTextureHelper
		surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);

		// 3.PeerConnection
		List<PeerConnection.IceServer> iceServerList = new ArrayList<PeerConnection.IceServer>();
		// An empty ICE server list gives no STUN or TURN servers, so only host candidates are
		// gathered; TCP candidates are turned off below, which leaves UDP.
		PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServerList);
		rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;

		rtcConfiguration.enableCpuOveruseDetection = true;
		rtcConfiguration.suspendBelowMinBitrate = true;
		rtcConfiguration.audioJitterBufferFastAccelerate = true;
		// Caps the audio jitter buffer at 20 packets and lets it speed up playback to drain,
		// trading smoothness for lower delay.
		rtcConfiguration.audioJitterBufferMaxPackets = 20;
		rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
		// The observer holds this client, so it can update the tracks and read isStoped, the pause
		// flags and the renderer.
		peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, new PeerObserver(this));
	}

	/**
	 * Creates an offer that asks to receive neither audio nor video and hands its text to
	 * offerCallback; the offer is not set as the local description here.
	 */
	public void createOffer(final OfferCallback offerCallback) {
		MediaConstraints mediaConstraints = new MediaConstraints();
		mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
		mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));

		peerConnection.createOffer(new SdpObserver() {
			@Override
			public void onCreateSuccess(SessionDescription sessionDescription) {
				Rlog.i(TAG, "createOffer onCreateSuccess " + sessionDescription.description);

				if (offerCallback != null) {
					offerCallback.onSuccess(sessionDescription.description);
				}
			}

			@Override
			public void onSetSuccess() {
				Rlog.i(TAG, "createOffer onSetSuccess");
			}

			@Override
			public void onCreateFailure(String error) {
				Rlog.i(TAG, "createOffer onCreateFailure " + error);

				if (offerCallback != null) {
					offerCallback.onFailure(error);
				}
			}

			@Override
			public void onSetFailure(String error) {
				Rlog.i(TAG, "createOffer onSetFailure " + error);

				if (offerCallback != null) {
					offerCallback.onFailure(error);
				}
			}
		}, mediaConstraints);
	}

	/**
	 * Each step starts from the previous step's success callback: set sdp as the remote OFFER,
	 * create an answer that receives audio and video, edit its text, set it as the local
	 * description, then report it as answerSdp. A failure at any step is only logged, so the
	 * caller gets neither answerSdp nor an error.
	 */
	public void createAnswer(final String sdp) {
		peerConnection.setRemoteDescription(new SdpObserver() {
			@Override
			public void onCreateSuccess(SessionDescription sessionDescription) {
				Rlog.i(TAG, "createAnswer setRemoteDescription onCreateSuccess");
			}

			@Override
			public void onSetSuccess() {
				Rlog.i(TAG, "createAnswer setRemoteDescription onSetSuccess");

				MediaConstraints mediaConstraints = new MediaConstraints();
				mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
				mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

				peerConnection.createAnswer(new SdpObserver() {
					@Override
					public void onCreateSuccess(SessionDescription sessionDescription) {
						// Inserts extra attribute lines after every H264 and H265 rtpmap line. For
						// example, "a=rtpmap:100 H264/90000\r\n" is followed by "a=rtcp-fb:100
						// rrtr" and "a=video-content-type:0X01", each ending in CRLF. The inserted
						// lines carry the fixed payload numbers 100 and 96, and a match needs the
						// exact "\r\n" ending.
						sessionDescription = new SessionDescription(sessionDescription.type, sessionDescription.description.replace("H264/90000\r\n", "H264/90000\r\na=rtcp-fb:100 rrtr\r\na=video-content-type:0X01\r\n").replace("H265/90000\r\n", "H265/90000\r\na=rtcp-fb:96 rrtr\r\na=video-content-type:0X01\r\n"));
						
						// A final copy, so the inner observer reports the edited text, which is
						// the same text that was set locally.
						final SessionDescription answer = sessionDescription;
						
						peerConnection.setLocalDescription(new SdpObserver() {
							@Override
							public void onCreateSuccess(SessionDescription sessionDescription) {
								Rlog.i(TAG, "createAnswer " + "setLocalDescription" + " onCreateSuccess");

							}

							@Override
							public void onSetSuccess() {
								Rlog.i(TAG, "createAnswer " + "setLocalDescription" + " onSetSuccess");
								
								if(iWebRtc != null) {
									// Sent only after setLocalDescription has succeeded, so the
									// remote side only receives an answer that this side has
									// already applied.
									iWebRtc.onWebRtcCallBack("answerSdp", answer.description);
								}
							}

							@Override
							public void onCreateFailure(String error) {
								Rlog.i(TAG, "createAnswer setLocalDescription onCreateFailure " + error);
							}

							@Override
							public void onSetFailure(String error) {
								Rlog.i(TAG, "createAnswer onSetFailure " + "setLocalDescription" + " onSetFailure " + error);
							}
						}, sessionDescription);
					}

					@Override
					public void onSetSuccess() {
						Rlog.i(TAG, "createAnswer onSetSuccess");
					}

					@Override
					public void onCreateFailure(String error) {
						Rlog.i(TAG, "createAnswer onCreateFailure " + error);
					}

					@Override
					public void onSetFailure(String error) {
						Rlog.i(TAG, "createAnswer onSetFailure " + error);
					}
				}, mediaConstraints);
			}

			@Override
			public void onCreateFailure(String error) {
				Rlog.i(TAG, "createAnswer setRemoteDescription onCreateFailure error: " + error);
			}

			@Override
			public void onSetFailure(String error) {
				Rlog.i(TAG, "createAnswer setRemoteDescription onSetFailure error: " + error);
			}
		}, new SessionDescription(SessionDescription.Type.OFFER, sdp));
	}

	/**
	 * Remote candidates are dropped without notice before onCreate or after stop, because
	 * peerConnection is null then.
	 */
	public void addIceCandidate(IceCandidate iceCandidate) {
		if (peerConnection == null) {
			return;
		}

		if (iceCandidate == null) {
			return;
		}

		Rlog.i(TAG, "addIceCandidate");

		peerConnection.addIceCandidate(iceCandidate);
	}

	/**
	 * Asks the connection for a stats report; StatsCallback later delivers the matching inbound
	 * video entry through iWebRtc.
	 */
	public void getStates() {
		if (peerConnection != null) {
			peerConnection.getStats(new StatsCallback());
		} else {
			Rlog.d(TAG, "call getStates() peerConnection is null");
		}
	}

	public void setSurface(SurfaceViewRenderer surfaceViewRenderer) {
		// Needs eglBaseContext, so call it after onCreate. SCALE_ASPECT_FILL fills the view and
		// crops whatever falls outside the video's aspect ratio.
		surfaceViewRenderer.init(eglBaseContext, null, EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
		surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
		surfaceViewRenderer.setKeepScreenOn(true);

		// PeerObserver attaches incoming video to this renderer, so set it before the remote
		// stream arrives; a stream added earlier is not attached afterwards.
		surfaceViewRendererRemote = surfaceViewRenderer;
	}
	
	/* 记录RTC连接状态 [STOPPED、STARTED] */
	public boolean isStoped;

	/**
	 * Releases the texture helper, then the connection (closed, then disposed), then the factory,
	 * nulling each so that a repeated call skips them; the tracks and the renderer are left for
	 * onDestroy.
	 */
	public void stop() {
		isStoped = true;

		SurfaceTextureHelper surfaceTextureHelper = WebRtcClient.this.surfaceTextureHelper;
		if (surfaceTextureHelper != null) {
			surfaceTextureHelper.dispose();
			WebRtcClient.this.surfaceTextureHelper = null;
		}

		PeerConnection peerConnection = WebRtcClient.this.peerConnection;
		if (peerConnection != null) {
			peerConnection.close();
			peerConnection.dispose();
			WebRtcClient.this.peerConnection = null;
		}

		if (peerConnectionFactory != null) {
			peerConnectionFactory.dispose();
			peerConnectionFactory = null;
		}
	}

	public Context context;
	/**
	 * Pause flags kept across streams: PeerObserver applies them to tracks that arrive later.
	 */
	public boolean mPauseAudio;
	public boolean mPauseVideo;

	public static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
	public static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
	public static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
	public static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
	public static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
	public static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
	public SurfaceViewRenderer surfaceViewRendererRemote;
	public SurfaceTextureHelper surfaceTextureHelper;

	/**
	 * Static, so one callback serves this class, PeerObserver and StatsCallback; constructing
	 * another client replaces it for all of them.
	 */
	public static IWebRtc iWebRtc;

	public WebRtcClient(IWebRtc webRtcCB) {
		iWebRtc = webRtcCB;
	}

	public interface OfferCallback {
		void onSuccess(String sdp);
		void onFailure(String error);
	}

	/**
	 * Calls stop first, then disposes the remote tracks and releases the renderer; the tracks are
	 * cleaned up only when a renderer was set.
	 */
	public void onDestroy() {
		stop();

		if(surfaceViewRendererRemote != null) {
			if(mVideoTrack != null) {
				//清理监听绑定的视频
				mVideoTrack.dispose();
				mVideoTrack.removeSink(surfaceViewRendererRemote);
				mVideoTrack = null;
			}

			if(mAudioTrack != null) {
				//清理监听绑定的音频
				mAudioTrack.dispose();
				mAudioTrack = null;
			}

			surfaceViewRendererRemote.release();
			surfaceViewRendererRemote = null;
		}

		// Cleared last, so events that still arrive after teardown find no callback and are
		// dropped.
		iWebRtc = null;
	}

	/**
	 * Stores the flags for streams that arrive later and applies them now to the current tracks; a
	 * disabled track stops playing or rendering without renegotiation.
	 */
	public void setPauseAv(boolean pauseAudio, boolean pausevideo) {
		mPauseAudio = pauseAudio;
		mPauseVideo = pausevideo;

		if(mAudioTrack != null) {
			mAudioTrack.setEnabled(!mPauseAudio);
		}

		if(mVideoTrack != null) {
			mVideoTrack.setEnabled(!mPauseVideo);
		}
	}
}
