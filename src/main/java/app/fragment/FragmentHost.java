package app.fragment;

import java.util.ArrayDeque;
import java.util.HashMap;

/** Hosts fragments: the senders started for them in order, and the fragments by who. */
public final class FragmentHost {
    public final ArrayDeque<PendingSender> pendingSenders = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    public boolean stopped;

    public void stop() {
        stopped = true;
    }

    public static final class FragmentStore {
        public final HashMap<String, FragmentState> fragments = new HashMap<>();

        public FragmentState findFragment(String who) {
            return fragments.get(who);
        }
    }
}
