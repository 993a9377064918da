package app.proto;

public final class ObjectHashUtils
{
  
  // Spreads the hash bits with the Murmur3 mixing constants
  public static int hashObject ( @m10.a_2 Object o )
  {
    int hash = 0;
    if ( o == null )
      hash = 0;
    else
      hash = o.hashCode();
    // A null argument gives 0, since every step maps 0 to 0.
    return ( int ) ( int ) ( Integer.rotateLeft( ( int ) ( hash * ( -862048943 ) ), 15 ) * 461845907 );
  }
}
