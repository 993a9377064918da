/*
 * Holds the settings for a 64-bit block cipher (64-bit block and IV, 128- or 192-bit keys) and
 * hands out encrypt and decrypt engines built from them. The static block methods work in place on
 * the first 8 bytes of an array. They pack the bytes into two little-endian int words, run three
 * keyed CipherRounds passes and write the words back in the same byte order.
 */
package app.codec;

public class Cipher64Spec extends CipherSpecBase {
   // reads the 8-byte block as two little-endian words, runs three keyed passes and writes it back
   public static void decryptBlock(byte[] data, int[] key1, int[] key2, int[] key3) {
      int[] words = new int[2];
      int i = 0;
      int pos = 0;

      while(i < 2) {
         // The masks drop the sign extension of each byte after the shift, so bytes 01 02 03 04
         // pack to 0x04030201.
         int word = data[pos] & 255 | (data[pos + 1] << 8 & '\uff00' | data[pos + 2] << 16 & 16711680 | data[pos + 3] << 24 & -16777216);
         pos += 4;
         words[i] = word;
         ++i;
      }

      // The same three keys are used in the opposite order to encryptBlock (key1, key2, key3 here
      // against key3, key2, key1 there), each with the opposite pass direction.
      CipherRounds.backward(words, key1);
      CipherRounds.forward(words, key2);
      CipherRounds.backward(words, key3);
      pos = 0;

      for(i = 0; i < 2; ++i) {
         int word = words[i];
         data[pos] = (byte)word;
         data[pos + 1] = (byte)(word >>> 8);
         data[pos + 2] = (byte)(word >>> 16);
         data[pos + 3] = (byte)(word >>> 24);
         pos += 4;
      }

   }

   public Cipher64Spec() {
      // From 128 to 192 bits in steps of 64 allows only 128 or 192 bits, which is 16 or 24 bytes.
      KeySizeRange range = new KeySizeRange(128, 192, 64);
      this.keySizes = new KeySizeRange[]{range};
      this.defaultKeyBits = 128;
      this.blockBits = 64;
      this.ivBits = 64;
   }

   @Override
   public CipherEngine createEncryptor(byte[] key, byte[] iv) {
      // The engine gets the round count, mode and IV size stored in the inherited fields at the
      // time of the call.
      return new EncryptEngine(key, iv, this.rounds, this.mode, this.ivBits);
   }

   public static void encryptBlock(byte[] data, int[] key1, int[] key2, int[] key3) {
      int[] words = new int[2];
      int i = 0;
      int pos = 0;

      while(i < 2) {
         int word = data[pos] & 255 | (data[pos + 1] << 8 & '\uff00' | data[pos + 2] << 16 & 16711680 | data[pos + 3] << 24 & -16777216);
         pos += 4;
         words[i] = word;
         ++i;
      }

      CipherRounds.forward(words, key3);
      CipherRounds.backward(words, key2);
      CipherRounds.forward(words, key1);
      pos = 0;

      for(i = 0; i < 2; ++i) {
         int word = words[i];
         data[pos] = (byte)word;
         data[pos + 1] = (byte)(word >>> 8);
         data[pos + 2] = (byte)(word >>> 16);
         data[pos + 3] = (byte)(word >>> 24);
         pos += 4;
      }

   }

   @Override
   public CipherEngine createDecryptor(byte[] key, byte[] iv) {
      return new DecryptEngine(key, iv, this.rounds, this.mode, this.ivBits);
   }

   @Override
   public void setKey(byte[] keyBytes) throws DhKeyException {
      super.setKey(keyBytes);
      CipherSpecBase.checkKey(this.key);
      CipherSpecBase.checkKey(this.key);
      // A 24-byte key is the 192-bit size and gets one more check call.
      if (this.key.length == 24) {
         CipherSpecBase.checkKey(this.key);
      }

   }
}
