/*
 * Accepts monitoring reports posted as a request body and queues them in a DataCarrier buffer
 * instead of handling them in the request thread. init builds the shared carrier once after
 * construction, and each request then only produces into it and answers "OK" or "FAIL".
 * MonitorConsumer instances, registered through consume, process the queued reports.
 */
package com.mivoria.cloud.admin.controller.api;

import com.a.eye.datacarrier.DataCarrier;
import com.a.eye.datacarrier.buffer.BufferStrategy;
import com.a.eye.datacarrier.partition.ProducerThreadPartitioner;
import com.mivoria.cloud.admin.consumer.MonitorConsumer;
import com.mivoria.cloud.admin.model.AppMonitorInfo;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class MonitorController {

    /**
     * Created once by init and then shared by all request threads.
     */
    private DataCarrier<AppMonitorInfo> carrier = null;

    @PostConstruct
    public void init() {
        carrier = new DataCarrier<>(1, 50 * 1000);
        // The buffer strategy and partitioner are set before consume, so the consumers start on a
        // carrier that is already fully configured.
        carrier.setBufferStrategy(BufferStrategy.IF_POSSIBLE);
        carrier.setPartitioner(new ProducerThreadPartitioner());
        carrier.consume(MonitorConsumer.class, 10);
    }

    @RequestMapping("/monitor")
    public String application(HttpServletRequest request, @RequestBody AppMonitorInfo info) {
        String result = "OK";
        try {
            // A report with no body or no station code is dropped without error and still gets
            // "OK".
            if (null != info && null != info.getStationCode()) {
                carrier.produce(info);
            }
        } catch (Exception e) {
            // Any exception from produce yields "FAIL", and the report is not retried.
            result = "FAIL";
        }
        return result;
    }
}
