/*
 * Stand-in for the DataCarrier buffering library, which no registry serves.
 */
package com.a.eye.datacarrier.buffer;

public enum BufferStrategy {
    /** A full buffer refuses new data instead of blocking the producer. */
    IF_POSSIBLE
}
