/*
 * Encodes a Detector through an hs.f_2 context as three tagged fields. The static block first
 * creates the shared INSTANCE. It then uses FieldHelper.buildField to build one descriptor per
 * name: languageOption with tag 3, isUsingLegacyApi with tag 4 and sdkVersion with tag 5. Each
 * descriptor is kept in a public static field. Method a casts its two arguments and calls
 * context.g once per descriptor, in that tag order.
 */
package app.proto;

import java.io.IOException;

public final class ClientInfoEncoder implements hs.e_2
{
  public static final ClientInfoEncoder INSTANCE;
  public static final hs.d_2 languageOption;
  public static final hs.d_2 isUsingLegacyApi;
  public static final hs.d_2 sdkVersion;

  
   static
  {
    INSTANCE = new ClientInfoEncoder ( 0 );
    
    hs.d_2.b_2 languageOptionField = new hs.d_2.b_2("languageOption");
    FieldDescriptorBuilder languageOptionTag = new FieldDescriptorBuilder ( ) ;
    languageOptionTag.tag = 3;
    languageOption = FieldHelper.buildField ( languageOptionTag , languageOptionField );
    
    hs.d_2.b_2 legacyApiField = new hs.d_2.b_2("isUsingLegacyApi");
    FieldDescriptorBuilder legacyApiTag = new FieldDescriptorBuilder ( ) ;
    legacyApiTag.tag = 4;
    isUsingLegacyApi = FieldHelper.buildField ( legacyApiTag , legacyApiField );
    
    hs.d_2.b_2 sdkVersionField = new hs.d_2.b_2("sdkVersion");
    FieldDescriptorBuilder sdkVersionTag = new FieldDescriptorBuilder ( ) ;
    sdkVersionTag.tag = 5;
    sdkVersion = FieldHelper.buildField ( sdkVersionTag , sdkVersionField );
    
  }
  
  public ClientInfoEncoder()
  {
    super();
  }
  
  /**
   * A first argument that is not a Detector, or a second that is not an hs.f_2, fails its cast
   * with a ClassCastException before context.g is reached.
   */
  @Override
  public final void a ( Object o1 , Object o2 ) throws IOException
  {
    Detector detector = ( Detector ) o1;
    hs.f_2 context = ( hs.f_2 ) o2;
    context.g ( ClientInfoEncoder.languageOption, detector.languageOption );
    context.g ( ClientInfoEncoder.isUsingLegacyApi, null );
    context.g ( ClientInfoEncoder.sdkVersion, null );
  }

  public ClientInfoEncoder ( int i )
  {
  }
}
