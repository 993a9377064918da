/*
 * Builds three constant strings once, at class initialisation, from numbered reads of TextPool.
 * HEADER and FOOTER each come from a single read. ALPHABET is put together in one StringBuilder:
 * each ChunkAppender call adds a chunk, a final read is appended, and only then is the text frozen
 * into the field.
 */
package app.codec;

import v30.ChunkAppender;

public final class ConstantText {
   public static final String HEADER = TextPool.read(19399, 10, 88);
   public static final String ALPHABET;
   public static final String FOOTER;

   static {
      // The order of the appends is the order of the chunks in ALPHABET, so reordering these calls
      // changes the string.
      StringBuilder builder = new StringBuilder();
      ChunkAppender.append(builder, TextPool.read(19409, 28, 123), 19437, 65, 73);
      ChunkAppender.append(builder, TextPool.read(19502, 65, 3), 19567, 65, 62);
      ChunkAppender.append(builder, TextPool.read(19632, 65, 112), 19697, 65, 36);
      ChunkAppender.append(builder, TextPool.read(19762, 65, 49), 19827, 65, 77);
      ChunkAppender.append(builder, TextPool.read(19892, 65, 126), 19957, 65, 16);
      ChunkAppender.append(builder, TextPool.read(20022, 65, 16), 20087, 65, 17);
      ChunkAppender.append(builder, TextPool.read(20152, 65, 74), 20217, 65, 1);
      ChunkAppender.append(builder, TextPool.read(20282, 65, 11), 20347, 65, 42);
      ChunkAppender.append(builder, TextPool.read(20412, 65, 38), 20477, 65, 23);
      ChunkAppender.append(builder, TextPool.read(20542, 65, 16), 20607, 65, 38);
      ChunkAppender.append(builder, TextPool.read(20672, 65, 83), 20737, 65, 51);
      ChunkAppender.append(builder, TextPool.read(20802, 65, 97), 20867, 65, 88);
      ChunkAppender.append(builder, TextPool.read(20932, 65, 30), 20997, 65, 72);
      ChunkAppender.append(builder, TextPool.read(21062, 65, 73), 21127, 13, 104);
      // ALPHABET is assigned in the static block rather than at its declaration because it needs
      // the builder filled first.
      ALPHABET = builder.append(TextPool.read(21140, 26, 51)).toString();
      FOOTER = TextPool.read(21166, 1970, 73);
   }
}
