package util.ringqueue;

/**
 * Long fields after the producer index keep it apart from fields declared in subclasses.
 */
public abstract class PaddedQueueTail<E> extends ProducerIndexQueue<E> {

    // Cache-line padding; these fields are never read.
    public long pad02, pad15;
    public long pad22, pad32, pad42, pad52, pad62, pad72, pad82;
    public long pad92, pad102, pad112, pad122, pad132, pad142;

    /**
     * @param capacity the requested capacity
     */
    public PaddedQueueTail(final int capacity) {
        super(capacity);
    }
}
