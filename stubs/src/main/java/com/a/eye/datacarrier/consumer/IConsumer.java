/*
 * Stand-in for the DataCarrier buffering library, which no registry serves.
 */
package com.a.eye.datacarrier.consumer;

import java.util.List;

public interface IConsumer<T> {

    void init();

    void consume(List<T> data);

    void onError(List<T> data, Throwable t);

    void onExit();
}
