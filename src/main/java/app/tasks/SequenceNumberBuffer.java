package app.tasks;

import java.util.Comparator;
import java.util.PriorityQueue;

// Keeps the maxElements lowest sequence numbers added; the queue's head is the highest kept.
public final class SequenceNumberBuffer {
    public static final Comparator<Long> COMPARATOR = Comparator.reverseOrder();

    public int maxElements;
    public PriorityQueue<Long> queue;

    public void addElement(Long sequenceNumber) {
        if (queue.size() < maxElements) {
            queue.add(sequenceNumber);
        } else if (sequenceNumber < queue.peek()) {
            queue.poll();
            queue.add(sequenceNumber);
        }
    }
}
