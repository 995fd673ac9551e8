/*
 * Receives batches of AppMonitorInfo from a datacarrier queue and prints each item to standard
 * output, while the init, error and exit callbacks do nothing.
 */
package com.mivoria.cloud.admin.consumer;

import com.a.eye.datacarrier.consumer.IConsumer;
import com.mivoria.cloud.admin.model.AppMonitorInfo;

import java.util.List;

public class MonitorConsumer implements IConsumer<AppMonitorInfo> {

	public void init() {
	}

	public void consume(List<AppMonitorInfo> data) {
        for (AppMonitorInfo one : data) {
            System.out.println("-------->" + one);
        }
    }

    public void onError(List<AppMonitorInfo> data, Throwable t) {

    }

    public void onExit() {

    }
}
