package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A receiving peer connection without the native stack: it takes the remote side's offer and
 * answers it, handing the observer the offered stream with its one video track, whose blank
 * frames have the size the offer states (its "a=framesize:" line, or 0x0); it keeps the candidates
 * it is given. It makes no offer of its own, as no media can be sent from here.
 */
public class PeerConnection {
    private static final String NO_NATIVE_WEBRTC = "no native WebRTC on this machine";

    public final RTCConfiguration configuration;
    public final Observer observer;
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public boolean closed;
    public SessionDescription remoteDescription;
    public SessionDescription localDescription;
    private MediaStream remoteStream;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateFailure(NO_NATIVE_WEBRTC);
    }

    /** The answer to the remote offer: its lines, with each media line received instead of sent. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed || remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer to answer");
            return;
        }
        String answer = remoteDescription.description.replace("a=sendonly", "a=recvonly")
                .replace("a=setup:actpass", "a=setup:active");
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        localDescription = description;
        sdpObserver.onSetSuccess();
    }

    /** Takes the remote offer; its video arrives as a stream with one track, handed to the observer. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed || description == null || description.description == null || !description.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("not a session description");
            return;
        }
        remoteDescription = description;
        if (remoteStream == null && description.description.contains("m=video")) {
            java.util.regex.Matcher size = java.util.regex.Pattern.compile("a=framesize:\\d+ (\\d+)-(\\d+)").matcher(description.description);
            remoteStream = new MediaStream();
            remoteStream.videoTracks.add(size.find()
                    ? new VideoTrack(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)))
                    : new VideoTrack(0, 0));
            observer.onAddStream(remoteStream);
        }
        sdpObserver.onSetSuccess();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return remoteCandidates.removeAll(java.util.Arrays.asList(candidates));
    }

    /** Nothing is sent or received, so the report holds no statistics. */
    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(Collections.emptyMap()));
    }

    /** The remote tracks end with the connection. */
    public void close() {
        closed = true;
        if (remoteStream != null) {
            for (VideoTrack track : remoteStream.videoTracks) {
                track.end();
            }
        }
    }

    /** Frees the connection; here that is closing it. */
    public void dispose() {
        close();
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum TcpCandidatePolicy {
        ENABLED, DISABLED
    }

    public enum SdpSemantics {
        PLAN_B, UNIFIED_PLAN
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public boolean enableCpuOveruseDetection;
        public boolean suspendBelowMinBitrate;
        public boolean audioJitterBufferFastAccelerate;
        public int audioJitterBufferMaxPackets;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }
}
