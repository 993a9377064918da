/*
 * Declares at class load three tagged fields for inference statistics: logEventKey 1, eventCount 2
 * and inferenceDurationStats 3.
 */
package app.proto;

import java.io.IOException;

public final class InferenceStatsEncoder implements hs.e_2
{
  public static final InferenceStatsEncoder INSTANCE;
  
   static
  {
    INSTANCE = new InferenceStatsEncoder ( 0 );
    hs.d_2.b_2 logEventKeyField = new hs.d_2.b_2("logEventKey");
    FieldDescriptorBuilder logEventKeyTag = new FieldDescriptorBuilder ( ) ;
    logEventKeyTag.tag = 1;
    hs.d_2.b_2 eventCountField = FieldDescriptorHelper.addNamedField ( logEventKeyTag , logEventKeyField , "eventCount");
    FieldDescriptorBuilder eventCountTag = new FieldDescriptorBuilder ( ) ;
    eventCountTag.tag = 2;
    // Each addNamedField step takes the tag just built for one name and returns the builder for
    // the next. Reordering these lines would pair names with the wrong tags, and addField ends the
    // chain.
    hs.d_2.b_2 durationStatsField = FieldDescriptorHelper.addNamedField ( eventCountTag , eventCountField , "inferenceDurationStats");
    FieldDescriptorBuilder durationStatsTag = new FieldDescriptorBuilder ( ) ;
    durationStatsTag.tag = 3;
    FieldAnnotationHelper.addField ( durationStatsTag , durationStatsField );
    
  }
  
  public InferenceStatsEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    InferenceStats stats = ( InferenceStats ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public InferenceStatsEncoder ( int i )
  {
  }
}
