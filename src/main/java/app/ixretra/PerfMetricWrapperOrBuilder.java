/*
 * Read-only view of a protobuf-lite message with an optional perf session, gauge metric and
 * network request metric. Each has method reports whether the matching field is present.
 */
package app.ixretra;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.PerfSession;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PerfMetricWrapperOrBuilder extends MessageLiteOrBuilder
{
    boolean hasPerfSession();

    boolean hasGaugeMetric();

    NetworkRequestMetric getNetworkRequestMetric();

    boolean hasNetworkRequestMetric();

    PerfSession getPerfSession();

    GaugeMetric getGaugeMetric();
}
