/*
 * Declares at class load four tagged fields in order: errorCode 1, imageInfo 2, isColdCall 3 and
 * options 4. The shared INSTANCE is created first.
 */
package app.proto;

import java.io.IOException;

public final class InferenceErrorEncoder implements hs.e_2
{
  public static final InferenceErrorEncoder INSTANCE;
  
   static
  {
    INSTANCE = new InferenceErrorEncoder ( 0 );
    hs.d_2.b_2 errorCodeField = new hs.d_2.b_2("errorCode");
    FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder ( ) ;
    errorCodeTag.tag = 1;
    // Each addNamedField call hands the tag just built to the current name's builder and returns
    // the builder for the next name. A new field must therefore be spliced into this chain with
    // its own tag, and the last one always goes through FieldAnnotationHelper.addField.
    hs.d_2.b_2 imageInfoField = FieldDescriptorHelper.addNamedField ( errorCodeTag , errorCodeField , "imageInfo");
    FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder ( ) ;
    imageInfoTag.tag = 2;
    hs.d_2.b_2 coldCallField = FieldDescriptorHelper.addNamedField ( imageInfoTag , imageInfoField , "isColdCall");
    FieldDescriptorBuilder coldCallTag = new FieldDescriptorBuilder ( ) ;
    coldCallTag.tag = 3;
    hs.d_2.b_2 optionsField = FieldDescriptorHelper.addNamedField ( coldCallTag , coldCallField , "options");
    FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder ( ) ;
    optionsTag.tag = 4;
    FieldAnnotationHelper.addField ( optionsTag , optionsField );
    
  }
  
  public InferenceErrorEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    ValueKey event = ( ValueKey ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public InferenceErrorEncoder ( int i )
  {
  }
}
