package app.maps.ipc;

public final class Hashing {
   // Murmur3-style mixing of a hash code
   public static int smearHash(int hashCode) {
      // The casts wrap each product to 32 bits; zero always hashes to zero
      return (int)((long)Integer.rotateLeft((int)((long)hashCode * -862048943L), 15) * 461845907L);
   }
}
