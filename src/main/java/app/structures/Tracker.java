/*
 * Keeps a growable list of hidden flags by raw position, fills gaps with false, and answers
 * single-position and prefix-count questions.
 */
package app.structures;

import java.util.ArrayList;

/** One hidden bit per raw child position, kept in step as children are inserted and removed. */
public final class Tracker {
    private final ArrayList<Boolean> hidden;

    public Tracker(int capacity) {
        hidden = new ArrayList<>(capacity);
    }

    public void insert(int position, boolean value) {
        // Fills with false up to position so the value lands exactly there; with size 1, insert(3,
        // v) adds two false flags, then v at index 3.
        while (hidden.size() < position) {
            hidden.add(false);
        }
        hidden.add(position, value);
    }

    public void remove(int position) {
        // A position past the end counts as already gone.
        if (position < hidden.size()) {
            hidden.remove(position);
        }
    }

    public boolean isHidden(int position) {
        return position < hidden.size() && hidden.get(position);
    }

    public int hiddenBefore(int position) {
        int count = 0;
        // Counts hidden flags below position; with bits 101, hiddenBefore(3) is 2 and
        // hiddenBefore(2) is 1.
        for (int i = 0; i < position && i < hidden.size(); i++) {
            if (hidden.get(i)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String toString() {
        StringBuilder bits = new StringBuilder();
        for (Boolean bit : hidden) {
            bits.append(bit ? '1' : '0');
        }
        return bits.toString();
    }
}
