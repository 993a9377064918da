/*
 * Rejects any object it is asked to encode by throwing an hs.c_2 whose message gives the object's
 * canonical class name.
 */
package app.proto;

public final class UnknownTypeEncoder implements hs.e_2
{
  public UnknownTypeEncoder()
  {
    super();
  }
  
  @Override
  public final void a ( Object o1 , Object o2 )
  {
    
    hs.f_2 context = ( hs.f_2 ) o2;
    throw new hs.c_2 ( "Couldn't find encoder for type " + o1.getClass().getCanonicalName() , 0 );
  }

  public UnknownTypeEncoder ( int i )
  {
  }
}
