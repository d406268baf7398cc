package sdk.client.callback;

/**
 * Receives the Janus signalling session's events (pCreate, pAttach, pGCandidate, pGState, rmsg,
 * kick, pOnOpen, pOnClosed ...) with their message.
 */
public interface JanusCallback {
    void handleEvent(String type, String message);
}
