/*
 * Declares at class load two tagged fields, metric with tag 1 and result with tag 2. One
 * addNamedField call closes metric and opens result, and FieldAnnotationHelper.addField closes
 * result. INSTANCE is built first.
 */
package app.proto;

import java.io.IOException;

public final class MetricResultEncoder implements hs.e_2
{
  public static final MetricResultEncoder INSTANCE;

  
   static
  {
    INSTANCE = new MetricResultEncoder ( 0 );
    hs.d_2.b_2 metricField = new hs.d_2.b_2("metric");
    FieldDescriptorBuilder metricTag = new FieldDescriptorBuilder ( ) ;
    metricTag.tag = 1;
    hs.d_2.b_2 resultField = FieldDescriptorHelper.addNamedField ( metricTag , metricField , "result");
    FieldDescriptorBuilder resultTag = new FieldDescriptorBuilder ( ) ;
    resultTag.tag = 2;
    FieldAnnotationHelper.addField ( resultTag , resultField );
    
  }
  
  public MetricResultEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    MetricEvent event = ( MetricEvent ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public MetricResultEncoder ( int i )
  {
  }
}
