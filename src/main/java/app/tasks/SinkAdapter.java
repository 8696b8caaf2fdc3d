/*
 * Feeds long sequence numbers into a buffer. With identifier 0 each value is target data whose
 * sequence number is taken; any other identifier expects the value to be a Long itself.
 */
package app.tasks;

import util.Consumer;

// Feeds sequence numbers, taken from target data or given directly, into a buffer.
public final class SinkAdapter implements Consumer {
    public final int classIdentifier;
    public final SequenceNumberBuffer sink;

    public SinkAdapter(SequenceNumberBuffer sink, int classIdentifier) {
        this.classIdentifier = classIdentifier;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        switch (this.classIdentifier) {
            case 0:
                TargetData targetData = (TargetData) value;
                this.sink.addElement(targetData.sequenceNumber);
                return;
            default:
                this.sink.addElement((Long) value);
                return;
        }
    }
}
