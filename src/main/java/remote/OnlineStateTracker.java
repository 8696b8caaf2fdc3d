package remote;

import core.OnlineState;

// Keeps the online state the remote store last settled on.
public class OnlineStateTracker {
    public OnlineState state = OnlineState.UNKNOWN;

    public void updateState(OnlineState state) {
        this.state = state;
    }
}
