package app.mutation;

// The write to apply over a cached document, with the largest batch id it comes from.
public final class Overlay {
    public final int largestBatchId;
    public final Value mutation;

    public Overlay(int largestBatchId, Value mutation) {
        this.largestBatchId = largestBatchId;
        this.mutation = mutation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Overlay && largestBatchId == ((Overlay) o).largestBatchId && mutation.equals(((Overlay) o).mutation);
    }

    @Override
    public int hashCode() {
        return largestBatchId * 31 + mutation.hashCode();
    }
}
