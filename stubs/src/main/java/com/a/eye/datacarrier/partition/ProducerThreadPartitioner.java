/*
 * Stand-in for the DataCarrier buffering library, which no registry serves.
 */
package com.a.eye.datacarrier.partition;

/**
 * Picks the channel by the producing thread, so one thread always fills the same channel.
 */
public class ProducerThreadPartitioner {

    public int partition(int total) {
        return (int) (Thread.currentThread().getId() % total);
    }
}
