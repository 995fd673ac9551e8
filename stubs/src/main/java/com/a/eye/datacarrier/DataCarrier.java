/*
 * Stand-in for the DataCarrier buffering library, which no registry serves: only the members the
 * two programs call. Data goes into bounded channels and is drained by consumer threads.
 */
package com.a.eye.datacarrier;

import com.a.eye.datacarrier.buffer.BufferStrategy;
import com.a.eye.datacarrier.consumer.IConsumer;
import com.a.eye.datacarrier.partition.ProducerThreadPartitioner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DataCarrier<T> {

    private final ArrayBlockingQueue<T>[] channels;

    private ProducerThreadPartitioner partitioner = new ProducerThreadPartitioner();

    @SuppressWarnings("unchecked")
    public DataCarrier(int channelSize, int bufferSize) {
        channels = new ArrayBlockingQueue[channelSize];
        for (int i = 0; i < channelSize; i++) {
            channels[i] = new ArrayBlockingQueue<>(bufferSize);
        }
    }

    /**
     * IF_POSSIBLE, the only strategy here, is what produce does.
     */
    public void setBufferStrategy(BufferStrategy strategy) {
    }

    public void setPartitioner(ProducerThreadPartitioner partitioner) {
        this.partitioner = partitioner;
    }

    /**
     * Puts the data in its channel; a full channel refuses it rather than blocks.
     */
    public boolean produce(T data) {
        return channels[partitioner.partition(channels.length)].offer(data);
    }

    /**
     * Starts num daemon threads, each with its own consumer, taking whatever the channels hold.
     */
    public void consume(Class<? extends IConsumer<T>> consumerClass, int num) {
        for (int i = 0; i < num; i++) {
            IConsumer<T> consumer;
            try {
                consumer = consumerClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            consumer.init();
            Thread thread = new Thread(() -> drain(consumer), "DataCarrier.consumer-" + i);
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void drain(IConsumer<T> consumer) {
        while (true) {
            List<T> data = new ArrayList<>();
            for (ArrayBlockingQueue<T> channel : channels) {
                channel.drainTo(data);
            }
            try {
                if (data.isEmpty()) {
                    TimeUnit.MILLISECONDS.sleep(20);
                } else {
                    consumer.consume(data);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Throwable t) {
                consumer.onError(data, t);
            }
        }
    }
}
