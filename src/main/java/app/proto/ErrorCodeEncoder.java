/*
 * Builds one errorCode field with tag 1 at class load, after creating the shared INSTANCE. With a
 * single field there is nothing to chain from, so it goes straight to
 * FieldAnnotationHelper.addField.
 */
package app.proto;

import java.io.IOException;

public final class ErrorCodeEncoder implements hs.e_2
{
  public static final ErrorCodeEncoder INSTANCE;
  
   static
  {
    INSTANCE = new ErrorCodeEncoder ( 0 );
    hs.d_2.b_2 errorCodeField = new hs.d_2.b_2("errorCode");
    FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder ( ) ;
    errorCodeTag.tag = 1;
    FieldAnnotationHelper.addField ( errorCodeTag , errorCodeField );
    
  }
  
  public ErrorCodeEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    ErrorCodeEvent event = ( ErrorCodeEvent ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    throw null;
  }

  public ErrorCodeEncoder ( int i )
  {
  }
}
