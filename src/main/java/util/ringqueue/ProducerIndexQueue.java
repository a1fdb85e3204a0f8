/*
 * Adds the producer index, a volatile counter that producer threads read and publish, on top of
 * the padded queue layers.
 */
package util.ringqueue;

import lib.shared.util.TypeMarker;

@TypeMarker
public abstract class ProducerIndexQueue<E> extends PaddedQueueFields<E> {

    /**
     * Volatile, so a write by one producer is visible to every thread that reads it afterwards.
     */
    private volatile long producerIndex;

    /**
     * @param capacity the requested capacity
     */
    public ProducerIndexQueue(final int capacity) {
        super(capacity);
    }

    public final long getProducerIndex() {
        return producerIndex;
    }

    public final void setProducerIndex(final long newValue) {
        producerIndex = newValue;
    }
}
