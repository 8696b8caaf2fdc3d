/*
 * Orders times by seconds, then by nanos, and bases equality on that order, so points that are
 * equal hash alike.
 */
package app.time;

import java.io.Serializable;

// A point in time as seconds and nanoseconds since the epoch.
public final class TimePoint implements Comparable<TimePoint>, Serializable {
    public final long seconds;
    public final int nanos;

    public TimePoint(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public int compareTo(TimePoint other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimePoint && compareTo((TimePoint) o) == 0;
    }

    @Override
    public int hashCode() {
        // For example, (1, 5) hashes to 1*31+5 = 36.
        return Long.hashCode(seconds) * 31 + nanos;
    }
}
