/*
 * Receives peer-connection events from the WebRTC engine and applies them to the WebRtcClient it
 * was built with, writing its tracks and reading its renderer and pause flags. Local ICE
 * candidates and ICE failure or close are passed on through the static WebRtcClient.iWebRtc
 * callback, which the client sets in its constructor and clears in onDestroy, so events after that
 * are dropped. A new remote stream replaces the client's current video track on the remote
 * renderer and stores the audio track, both enabled or disabled by the client's pause flags.
 */
package com.baidu.armvm.webrtcsdk.webrtc;

import com.sdk.api.core.callback.IWebRtc;

import com.baidu.armvm.mciwebrtc.DataChannel;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.MediaStream;
import com.baidu.armvm.mciwebrtc.PeerConnection;
import com.baidu.armvm.mciwebrtc.RtpReceiver;
import com.baidu.armvm.webrtcsdk.log.Rlog;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerObserver implements PeerConnection.Observer {

		public final WebRtcClient webRtcClient;

		public PeerObserver(WebRtcClient webRtcClient) {
			this.webRtcClient = webRtcClient;
		}
	
		@Override
		public void onIceCandidate(final IceCandidate iceCandidate) {
			Rlog.i(WebRtcClient.TAG, "onIceCandidate");
			if (WebRtcClient.iWebRtc == null || iceCandidate == null) {
				return;
			}

			// Read once so both calls below use the same non-null callback even if the static
			// field is cleared in the meantime.
			IWebRtc callback = WebRtcClient.iWebRtc;

			// 候选信息转为JSON字符串，失败时回调null
			String candidateJson = null;
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("sdpMid", iceCandidate.sdpMid);
				jsonObject.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
				jsonObject.put("candidate", iceCandidate.sdp);
				candidateJson = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Sent under the key answerCandidate as an object with the keys sdpMid, sdpMLineIndex
			// and candidate, or as null if building the JSON failed; the raw candidate object
			// follows in a second call.
			callback.onWebRtcCallBack("answerCandidate", candidateJson);

			callback.onIceCandidate(iceCandidate);
		}

		@Override
		public void onSignalingChange(PeerConnection.SignalingState signalingState) {
			Rlog.i(WebRtcClient.TAG, "onSignalingChange " + signalingState);
		}

		@Override
		public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
			Rlog.i(WebRtcClient.TAG, "onIceConnectionChange " + iceConnectionState
				+ ", isStoped: " + webRtcClient.isStoped);

			// stop() sets this flag before it closes the connection, so the state changes caused
			// by that close are not reported as iceConnectFailed.
			if(webRtcClient.isStoped) {
				return;
			}

			// FAILED and CLOSED both map to the single iceConnectFailed report; DISCONNECTED and
			// the other states are only logged.
			if(PeerConnection.IceConnectionState.FAILED == iceConnectionState
			|| PeerConnection.IceConnectionState.CLOSED == iceConnectionState) {
				if(WebRtcClient.iWebRtc != null) {
					WebRtcClient.iWebRtc.onWebRtcCallBack("iceConnectState", "iceConnectFailed");
				}
			}
		}

		@Override
		public void onIceConnectionReceivingChange(boolean b) {
			Rlog.i(WebRtcClient.TAG, "onIceConnectionReceivingChange " + b);
		}

		@Override
		public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
			Rlog.i(WebRtcClient.TAG, "onIceGatheringChange " + iceGatheringState);
		}

		@Override
		public void onAddStream(MediaStream mediaStream) {
			Rlog.i(WebRtcClient.TAG, "onAddStream");
			
			//移除之前加入渲染层的视频
			if(webRtcClient.mVideoTrack != null) {
				webRtcClient.mVideoTrack.removeSink(webRtcClient.surfaceViewRendererRemote);
			}
			
			//渲染层绑定视频
			if(mediaStream.videoTracks.size() > 0) {
				webRtcClient.mVideoTrack = mediaStream.videoTracks.get(0);
				webRtcClient.mVideoTrack.addSink(webRtcClient.surfaceViewRendererRemote);

				// A stream that arrives while paused starts disabled, matching the flag last set
				// by setPauseAv; the audio track below follows the same rule.
				webRtcClient.mVideoTrack.setEnabled(!webRtcClient.mPauseVideo);
			}
			
			//保存音频轨道
			if(mediaStream.audioTracks.size() > 0) {
				webRtcClient.mAudioTrack = mediaStream.audioTracks.get(0);
				webRtcClient.mAudioTrack.setEnabled(!webRtcClient.mPauseAudio);
			}
		}

		@Override
		public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
			Rlog.i(WebRtcClient.TAG, "onAddTrack ");
		}

		@Override
		public void onRemoveStream(MediaStream mediaStream) {
			Rlog.i(WebRtcClient.TAG, "onRemoveStream");
			
			// Only the stream's first video track is detached, matching onAddStream, which
			// attaches only the first; the client's mVideoTrack field stays set.
			if(mediaStream.videoTracks.size() > 0) {
				mediaStream.videoTracks.get(0).removeSink(webRtcClient.surfaceViewRendererRemote);
			}
		}

		@Override
		public void onDataChannel(DataChannel dataChannel) {
		}

		@Override
		public void onRenegotiationNeeded() {
		}

		@Override
		public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
			// Passes the removed candidates to the client's current peer connection.
			webRtcClient.peerConnection.removeIceCandidates(iceCandidates);
		}
	}
