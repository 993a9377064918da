package app.proto;

public final class FieldDescriptorHelper
{
  
  // Finishes the current field and starts a new one with the given name
  public static hs.d_2.b_2 addNamedField ( FieldDescriptorBuilder tagBuilder , hs.d_2.b_2 builder , String name )
  {
    builder.b ( tagBuilder.build() ) ;
    builder.a();
    // The returned builder holds only the name; the next helper call passes it the next tag.
    return new hs.d_2.b_2 ( name );
  }
}
