/*
 * Passes tagBuilder.build() to builder.b, then calls builder.a, returning nothing.
 */
package app.proto;

public final class FieldAnnotationHelper
{
  
  
   public static void addField ( FieldDescriptorBuilder tagBuilder , hs.d_2.b_2 builder )
  {
    builder.b ( tagBuilder.build() ) ;
    builder.a();
  }
}
