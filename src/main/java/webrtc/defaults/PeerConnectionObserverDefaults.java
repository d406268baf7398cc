/*
 * Empty default bodies for six PeerConnection.Observer callbacks that native code invokes on
 * track, ICE, connection-state and selected candidate pair changes. Each ignores its arguments, so
 * an observer without its own handling silently drops these events.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.CandidatePairChangeEvent;
import com.baidu.armvm.mciwebrtc.MediaStream;
import com.baidu.armvm.mciwebrtc.PeerConnection;
import com.baidu.armvm.mciwebrtc.RtpReceiver;
import com.baidu.armvm.mciwebrtc.RtpTransceiver;

public final class PeerConnectionObserverDefaults {
  @CalledByNative("Observer")
  public static void $default$onSelectedCandidatePairChanged(
          PeerConnection.Observer observer, CandidatePairChangeEvent event) {}
  @CalledByNative("Observer")
  public static void $default$onAddTrack(
          PeerConnection.Observer observer, RtpReceiver receiver, MediaStream[] mediaStreams) {}
  @CalledByNative("Observer")
  public static void $default$onTrack(PeerConnection.Observer observer, RtpTransceiver transceiver) {}
  @CalledByNative("Observer")
  public static void $default$onRemoveTrack(PeerConnection.Observer observer, RtpReceiver receiver) {}
  /**
   * new_state is discarded here, so reacting to standardized ICE or peer connection state changes
   * needs an override.
   */
  @CalledByNative("Observer")
  public static void $default$onStandardizedIceConnectionChange(
          PeerConnection.Observer observer, PeerConnection.IceConnectionState new_state) {}
  @CalledByNative("Observer")
  public static void $default$onConnectionChange(PeerConnection.Observer observer,
                                        PeerConnection.PeerConnectionState new_state) {}
}
