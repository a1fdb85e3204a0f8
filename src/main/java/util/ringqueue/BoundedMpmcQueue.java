package util.ringqueue;

import java.util.Objects;

import lib.shared.util.TypeMarker;

@TypeMarker
public class BoundedMpmcQueue<E> extends BoundedQueueBase<E> {

    // Cache-line padding; these fields are never read.
    @SuppressWarnings("unused")
    public long                   pad0, pad1, pad2, pad3, pad4, pad5, pad6, pad7;
    @SuppressWarnings("unused")
    public long                   pad8, pad9, pad10, pad11, pad12, pad13, pad14;

    /**
     * @param capacity the requested capacity; values below 2 are raised to 2.
     */
    public BoundedMpmcQueue(final int capacity) {
        // Capacity below 2 is raised to 2, so 0 or 1 both give the two-slot minimum.
        super(Math.max(2, capacity));
    }

    @Override
    public boolean isEmpty() {
        // Both indices are read separately, so under concurrent use the answer may already be
        // stale when returned.
        return this.getConsumerIndex() == this.getProducerIndex();
    }

    @Override
    public boolean offer(final E element) {
        Objects.requireNonNull(element, "Null is not a valid element");

        // mask + 1 is the slot count; for example, mask 7 gives 8 slots.
        final long capacity = this.mask + 1;
        final long[] marks = this.sequenceBuffer;

        // Last consumer index read, refreshed only when the queue looks full
        long consumerIndexCache = Long.MAX_VALUE;

        while (true) {
            final long currentProducerIndex = this.getProducerIndex();
            final long markOffset = this.calcSequenceOffset(currentProducerIndex);
            // 0 means the slot is free for this producer index
            final long markSeq = loadSequence(marks, markOffset) - currentProducerIndex;
            if (markSeq == 0) {
                final long newProducerIndex = currentProducerIndex + 1;
                // Winning the CAS claims this slot. The element is stored before the sequence
                // advances, so a consumer that sees the new sequence also sees the element.
                if (casProducerIndex(currentProducerIndex, newProducerIndex)) {
                    this.storeElement(this.calcElementOffset(currentProducerIndex), element);
                    // Sequence index + 1 marks the slot readable for the consumer at this index.
                    storeSequence(marks, markOffset, newProducerIndex);
                    return true;
                }
                // Another producer took this index; retry with a fresh producer index.
                continue;
            }
            if (markSeq < 0) {
                // The slot still holds an element from one lap earlier
                final long wrapPoint = currentProducerIndex - capacity;
                // The consumer index is re-read only when the cached value says the queue may be
                // full. The Long.MAX_VALUE start forces the first read. With capacity 8 and
                // producer index 10, wrapPoint is 2, so the queue is full while the consumer index
                // is 2 or less.
                if (wrapPoint <= consumerIndexCache) {
                    consumerIndexCache = this.getConsumerIndex();
                    if (wrapPoint <= consumerIndexCache) {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc} <br>
     * Returns null only if the slot is empty and the consumer index has reached the producer index.
     */
    @Override
    public E peek() {
        E e;
        long currentConsumerIndex;
        do {
            // re-read due to multiple consumers
            currentConsumerIndex = this.getConsumerIndex();
            final long elementOffset = this.calcElementOffset(currentConsumerIndex);
            e = this.loadElement(elementOffset);
            if (null == e) {
                // A null slot behind the producer index means a producer has claimed it without
                // storing yet, or another consumer just cleared it, so read again.
                if (currentConsumerIndex != this.getProducerIndex()) {
                    continue;
                } else {
                    return null;
                }
            } else {
                return e;
            }
        } while (true);
    }

    @Override
    public E poll() {
        final long[] marks = sequenceBuffer;

        long consumerIndex;
        long seqOffset;
        long markSeq;
        long readCandidate;
        // Producer index last read, used to detect an empty queue
        long lastProducerIndex = -1;
        do {
            consumerIndex = this.getConsumerIndex();
            seqOffset = calcSequenceOffset(consumerIndex);
            markSeq = loadSequence(marks, seqOffset);
            readCandidate = consumerIndex + 1;
            // Zero means a producer published this slot for this consumer index, since producers
            // store the index + 1.
            final long seqDelta = markSeq - readCandidate;
            if (seqDelta == 0) {
                if (this.casConsumerIndex(consumerIndex, readCandidate)) {
                    final long elementOffset = this.calcElementOffset(consumerIndex);
                    final E e = this.loadElement(elementOffset);
                    this.storeElement(elementOffset, null);
                    // Sequence index + capacity frees the slot for the producer one lap later. With
                    // capacity 8, index 3 frees it for producer index 11.
                    storeSequence(marks, seqOffset, consumerIndex + this.mask + 1);
                    return e;
                }
            } else if (seqDelta < 0 && consumerIndex >= lastProducerIndex) {
                if (consumerIndex == (lastProducerIndex = getProducerIndex())) {
                    return null;
                }
            }
        } while (true);
    }

    @Override
    public int size() {
        long currentConsumerIndex = this.getConsumerIndex();
        while (true) {
            final long currentProducerIndex = this.getProducerIndex();
            final long lastConsumerIndex = currentConsumerIndex;
            currentConsumerIndex = this.getConsumerIndex();
            // Retry until the consumer index is unchanged around the producer read, so the pair
            // comes from one moment. The difference is narrowed to int.
            if (lastConsumerIndex == currentConsumerIndex) {
                return (int) (currentProducerIndex - currentConsumerIndex);
            }
        }
    }
}
