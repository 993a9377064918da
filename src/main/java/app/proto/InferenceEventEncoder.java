/*
 * Declares at class load three tagged fields: inferenceCommonLogEvent 1, options 2 and imageInfo
 * 3. The chain of addNamedField calls pairs each name with the tag built just after it, and
 * FieldAnnotationHelper.addField closes the last name without opening another. The shared INSTANCE
 * is created before the chain runs.
 */
package app.proto;

import java.io.IOException;

public final class InferenceEventEncoder implements hs.e_2
{
  public static final InferenceEventEncoder INSTANCE;
  
   static
  {
    INSTANCE = new InferenceEventEncoder ( 0 );
    hs.d_2.b_2 commonEventField = new hs.d_2.b_2("inferenceCommonLogEvent");
    FieldDescriptorBuilder commonEventTag = new FieldDescriptorBuilder ( ) ;
    commonEventTag.tag = 1;
    hs.d_2.b_2 optionsField = FieldDescriptorHelper.addNamedField ( commonEventTag , commonEventField , "options");
    FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder ( ) ;
    optionsTag.tag = 2;
    hs.d_2.b_2 imageInfoField = FieldDescriptorHelper.addNamedField ( optionsTag , optionsField , "imageInfo");
    FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder ( ) ;
    imageInfoTag.tag = 3;
    FieldAnnotationHelper.addField ( imageInfoTag , imageInfoField );
    
  }
  
  public InferenceEventEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    InferenceEvent event = ( InferenceEvent ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public InferenceEventEncoder ( int i )
  {
  }
}
