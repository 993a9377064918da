/*
 * Declares at class load the tagged fields of an image-quality event: inferenceCommonLogEvent 1,
 * options 2, imageInfo 3 and imageQualityScores 4. Each FieldDescriptorHelper.addNamedField call
 * passes the tag just built to the current name's hs.d_2.b_2 and returns a builder for the next
 * name, so names and tags advance in step. FieldAnnotationHelper.addField does the same for the
 * last name without starting another. The shared INSTANCE is created before the chain runs.
 */
package app.proto;

import java.io.IOException;

public final class ImageQualityEventEncoder implements hs.e_2
{
  public static final ImageQualityEventEncoder INSTANCE;
  
   static
  {
    INSTANCE = new ImageQualityEventEncoder ( 0 );
    hs.d_2.b_2 commonEventField = new hs.d_2.b_2("inferenceCommonLogEvent");
    FieldDescriptorBuilder commonEventTag = new FieldDescriptorBuilder ( ) ;
    commonEventTag.tag = 1;
    hs.d_2.b_2 optionsField = FieldDescriptorHelper.addNamedField ( commonEventTag , commonEventField , "options");
    FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder ( ) ;
    optionsTag.tag = 2;
    hs.d_2.b_2 imageInfoField = FieldDescriptorHelper.addNamedField ( optionsTag , optionsField , "imageInfo");
    FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder ( ) ;
    imageInfoTag.tag = 3;
    hs.d_2.b_2 qualityScoresField = FieldDescriptorHelper.addNamedField ( imageInfoTag , imageInfoField , "imageQualityScores");
    FieldDescriptorBuilder qualityScoresTag = new FieldDescriptorBuilder ( ) ;
    qualityScoresTag.tag = 4;
    FieldAnnotationHelper.addField ( qualityScoresTag , qualityScoresField );
    
  }
  
  public ImageQualityEventEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    ImageQualityEvent event = ( ImageQualityEvent ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public ImageQualityEventEncoder ( int i )
  {
  }
}
