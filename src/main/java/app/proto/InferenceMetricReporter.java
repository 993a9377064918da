/*
 * Builds one record per logLatency call and submits it through a transport made from the Context
 * and a fixed options string. After a failed submission, calls are turned away for a while, using
 * the elapsed-realtime clock.
 */
package app.proto;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class InferenceMetricReporter
{
  public final sk.j0_2 transport;
  public final AtomicLong lastReportTimeMs;

  
  
  
  @m.l1_2
  public InferenceMetricReporter ( Context context , String s )
  {
    super();
    // -1 means no failure has been recorded, which lets the first call through.
    lastReportTimeMs = new AtomicLong ( -1L );
    sk.k0_2.a_2 optionsBuilder = sk.k0_2.a();
    optionsBuilder.a = "mlkit:vision";
    sk.k0_2 options = optionsBuilder.a();
    transport = new vk.p_2 ( context , options );
  }

  
  public static InferenceMetricReporter create ( Context context )
  {
    
    return new InferenceMetricReporter ( context , "mlkit:vision" );
  }
  
  // After a failed attempt, logging is skipped for 30 minutes
  public final synchronized void logLatency ( int i , int j , long l1 , long l2 )
  {
     long realtime = SystemClock.elapsedRealtime();
    // Example: a failure stamped at 1,000,000 ms blocks calls up to 2,800,000 ms, since 30 minutes
    // is 1,800,000 ms. A call at 2,800,001 ms is sent.
    if (lastReportTimeMs.get() != -1 &&
        realtime - lastReportTimeMs.get() <= TimeUnit.MINUTES.toMillis(30L))
    {
      return;
    }
    sk.x_2 method =
        new sk.x_2(
            i, j, 0, l1, l2, null, null, 0, -1);
     sk.h0_2 telemetryData =
        new sk.h0_2(
            0,
            Arrays.asList(
                new sk.x_2[] {
                    method
                    }));
    // The failure callback stores the clock value read at the start of this call, not the time at
    // which the failure arrives.
    transport.D(telemetryData).addOnFailureListener(exception -> lastReportTimeMs.set(realtime));
  }
}
