/*
 * Implements a resumable DEFLATE decompressor. setInput loads compressed bytes into a BitReader,
 * and decodeStep advances a block-level state machine held in mode: 0 reads a block header, 1 to 3
 * handle a stored block, 6 reads a dynamic Huffman header, 8 decodes symbols and 7 means done.
 * decodeSymbols writes literals and back-reference copies into a 32 KB SlidingWindow ring and
 * keeps its own sub-state in state (10 to 13). readOutput drains the window into the caller's
 * array and calls decodeStep to refill it. Every step saves its progress in fields, so running out
 * of input returns early and a later call resumes at the same point.
 */
package app.codec;

public class DeflateDecoder {
   /**
    * Length symbol 257 + i has base length LENGTH_BASE[i] plus LENGTH_EXTRA_BITS[i] extra bits.
    * For example, symbol 266 gives index 9, base 13 and 1 extra bit, so the length is 13 or 14.
    */
   public static int[] LENGTH_BASE = new int[29];
   public static int[] LENGTH_EXTRA_BITS = new int[29];
   /**
    * Distance code d is DIST_BASE[d] plus DIST_EXTRA_BITS[d] extra bits. For example, code 4 gives
    * 5 plus 1 bit, so the distance is 5 or 6.
    */
   public static int[] DIST_BASE = new int[32];
   public static int[] DIST_EXTRA_BITS = new int[32];
   /**
    * These three fields hold a partly decoded match between calls, so decodeSymbols can resume in
    * states 11 to 13 after input runs short.
    */
   public int extraBits = 0;
   public int copyLength = 0;
   public int copyDistance = 0;
   /**
    * This field holds the bytes still to copy from the current stored block. It counts down as
    * mode 3 copies.
    */
   public int storedLength = 0;
   public BitReader input;
   public SlidingWindow window;
   public HuffmanTable literalTable;
   public HuffmanTable distanceTable;
   /**
    * This flag is set from the header's low bit. The next return to mode 0 then moves to mode 7
    * instead of reading another header.
    */
   public boolean finalBlock = false;
   public int mode;
   public int state;
   /**
    * inputCount adds up the lengths passed to setInput, and outputCount adds up the bytes handed
    * out by readOutput.
    */
   public int inputCount;
   public int outputCount;
   public BlockHeader blockHeader;

   public DeflateDecoder() {
      // The tables are static but are refilled with the same values by every constructor call.
      LENGTH_BASE[0] = 3;
      LENGTH_BASE[1] = 4;
      LENGTH_BASE[2] = 5;
      LENGTH_BASE[3] = 6;
      LENGTH_BASE[4] = 7;
      LENGTH_BASE[5] = 8;
      LENGTH_BASE[6] = 9;
      LENGTH_BASE[7] = 10;
      LENGTH_BASE[8] = 11;
      LENGTH_BASE[9] = 13;
      LENGTH_BASE[10] = 15;
      LENGTH_BASE[11] = 17;
      LENGTH_BASE[12] = 19;
      LENGTH_BASE[13] = 23;
      LENGTH_BASE[14] = 27;
      LENGTH_BASE[15] = 31;
      LENGTH_BASE[16] = 35;
      LENGTH_BASE[17] = 43;
      LENGTH_BASE[18] = 51;
      LENGTH_BASE[19] = 59;
      LENGTH_BASE[20] = 67;
      LENGTH_BASE[21] = 83;
      LENGTH_BASE[22] = 99;
      LENGTH_BASE[23] = 115;
      LENGTH_BASE[24] = 131;
      LENGTH_BASE[25] = 163;
      LENGTH_BASE[26] = 195;
      LENGTH_BASE[27] = 227;
      LENGTH_BASE[28] = 258;
      LENGTH_EXTRA_BITS[0] = 0;
      LENGTH_EXTRA_BITS[1] = 0;
      LENGTH_EXTRA_BITS[2] = 0;
      LENGTH_EXTRA_BITS[3] = 0;
      LENGTH_EXTRA_BITS[4] = 0;
      LENGTH_EXTRA_BITS[5] = 0;
      LENGTH_EXTRA_BITS[6] = 0;
      LENGTH_EXTRA_BITS[7] = 0;
      LENGTH_EXTRA_BITS[8] = 1;
      LENGTH_EXTRA_BITS[9] = 1;
      LENGTH_EXTRA_BITS[10] = 1;
      LENGTH_EXTRA_BITS[11] = 1;
      LENGTH_EXTRA_BITS[12] = 2;
      LENGTH_EXTRA_BITS[13] = 2;
      LENGTH_EXTRA_BITS[14] = 2;
      LENGTH_EXTRA_BITS[15] = 2;
      LENGTH_EXTRA_BITS[16] = 3;
      LENGTH_EXTRA_BITS[17] = 3;
      LENGTH_EXTRA_BITS[18] = 3;
      LENGTH_EXTRA_BITS[19] = 3;
      LENGTH_EXTRA_BITS[20] = 4;
      LENGTH_EXTRA_BITS[21] = 4;
      LENGTH_EXTRA_BITS[22] = 4;
      LENGTH_EXTRA_BITS[23] = 4;
      LENGTH_EXTRA_BITS[24] = 5;
      LENGTH_EXTRA_BITS[25] = 5;
      LENGTH_EXTRA_BITS[26] = 5;
      LENGTH_EXTRA_BITS[27] = 5;
      LENGTH_EXTRA_BITS[28] = 0;
      DIST_BASE[0] = 1;
      DIST_BASE[1] = 2;
      DIST_BASE[2] = 3;
      DIST_BASE[3] = 4;
      DIST_BASE[4] = 5;
      DIST_BASE[5] = 7;
      DIST_BASE[6] = 9;
      DIST_BASE[7] = 13;
      DIST_BASE[8] = 17;
      DIST_BASE[9] = 25;
      DIST_BASE[10] = 33;
      DIST_BASE[11] = 49;
      DIST_BASE[12] = 65;
      DIST_BASE[13] = 97;
      DIST_BASE[14] = 129;
      DIST_BASE[15] = 193;
      DIST_BASE[16] = 257;
      DIST_BASE[17] = 385;
      DIST_BASE[18] = 513;
      DIST_BASE[19] = 769;
      DIST_BASE[20] = 1025;
      DIST_BASE[21] = 1537;
      DIST_BASE[22] = 2049;
      DIST_BASE[23] = 3073;
      DIST_BASE[24] = 4097;
      DIST_BASE[25] = 6145;
      DIST_BASE[26] = 8193;
      DIST_BASE[27] = 12289;
      DIST_BASE[28] = 16385;
      DIST_BASE[29] = 24577;
      DIST_EXTRA_BITS[0] = 0;
      DIST_EXTRA_BITS[1] = 0;
      DIST_EXTRA_BITS[2] = 0;
      DIST_EXTRA_BITS[3] = 0;
      DIST_EXTRA_BITS[4] = 1;
      DIST_EXTRA_BITS[5] = 1;
      DIST_EXTRA_BITS[6] = 2;
      DIST_EXTRA_BITS[7] = 2;
      DIST_EXTRA_BITS[8] = 3;
      DIST_EXTRA_BITS[9] = 3;
      DIST_EXTRA_BITS[10] = 4;
      DIST_EXTRA_BITS[11] = 4;
      DIST_EXTRA_BITS[12] = 5;
      DIST_EXTRA_BITS[13] = 5;
      DIST_EXTRA_BITS[14] = 6;
      DIST_EXTRA_BITS[15] = 6;
      DIST_EXTRA_BITS[16] = 7;
      DIST_EXTRA_BITS[17] = 7;
      DIST_EXTRA_BITS[18] = 8;
      DIST_EXTRA_BITS[19] = 8;
      DIST_EXTRA_BITS[20] = 9;
      DIST_EXTRA_BITS[21] = 9;
      DIST_EXTRA_BITS[22] = 10;
      DIST_EXTRA_BITS[23] = 10;
      DIST_EXTRA_BITS[24] = 11;
      DIST_EXTRA_BITS[25] = 11;
      DIST_EXTRA_BITS[26] = 12;
      DIST_EXTRA_BITS[27] = 12;
      DIST_EXTRA_BITS[28] = 13;
      DIST_EXTRA_BITS[29] = 13;
      this.inputCount = 0;
      this.outputCount = 0;
      this.input = new BitReader();
      // 32768 bytes covers the largest reachable distance: DIST_BASE[29] = 24577 plus 13 extra
      // bits of at most 8191 gives 32768.
      this.window = new SlidingWindow(32768);
      this.mode = 0;
   }

   public void fail() {
      throw new CodecException(150, StringPool.decode(117, 27, 123));
   }

   /**
    * Returns true when a step made progress, and false when input ran out or decoding has
    * finished. Any exception thrown inside, including a CodecException with another code, leaves
    * as a CodecException with code 101.
    */
   public boolean decodeStep() throws CodecException {
      try {
         switch(this.mode) {
            case 0:
               if (this.finalBlock) {
                  this.mode = 7;
                  return false;
               } else {
                  // The 3 header bits are BFINAL in bit 0 and BTYPE in bits 1 and 2. For example,
                  // 5 (binary 101) is a final block of type 2, dynamic. A result of -1 means too
                  // few bits, and mode stays 0 so the header is read again later.
                  int header = this.input.readBits(3);
                  if (header == -1) {
                     return false;
                  } else {
                     this.finalBlock = (header & 1) == 1;
                     int blockType = header >> 1;
                     byte[] lengths;
                     switch(blockType) {
                        case 0:
                           // stored block
                           this.input.alignToByte();
                           // A stored block's length fields start on a byte boundary, which is why
                           // the reader is aligned before mode 1.
                           this.mode = 1;
                           break;
                        case 1:
                           // fixed Huffman codes
                           try {
                              // These are the fixed code lengths of the DEFLATE standard: symbols
                              // 0 to 143 use 8 bits, 144 to 255 use 9, 256 to 279 use 7 and 280 to
                              // 287 use 8.
                              lengths = new byte[288];

                              int n;
                              for(n = 0; n < 144; ++n) {
                                 lengths[n] = 8;
                              }

                              for(n = 144; n < 256; ++n) {
                                 lengths[n] = 9;
                              }

                              for(n = 256; n < 280; ++n) {
                                 lengths[n] = 7;
                              }

                              for(n = 280; n < 288; ++n) {
                                 lengths[n] = 8;
                              }

                              this.literalTable = new HuffmanTable(lengths);
                           } catch (CodecException e) {
                              // Only code 101 from table construction is absorbed, and it leaves
                              // the table null. Other codes are rethrown.
                              if (e.code != 101) {
                                 throw e;
                              }
                              this.literalTable = null;
                           }

                           try {
                              // All 32 fixed distance codes are 5 bits long.
                              lengths = new byte[32];

                              for(int n = 0; n < 32; ++n) {
                                 lengths[n] = 5;
                              }

                              this.distanceTable = new HuffmanTable(lengths);
                           } catch (CodecException e) {
                              if (e.code != 101) {
                                 throw e;
                              }
                              this.distanceTable = null;
                           }

                           // State 10 makes decodeSymbols start with a literal or length code.
                           this.state = 10;
                           this.mode = 8;
                           break;
                        case 2:
                           // dynamic Huffman codes
                           this.mode = 6;
                           this.blockHeader = new BlockHeader();
                           break;
                        default:
                           // Block type 3 is reserved, so it is rejected.
                           throw new CodecException(101, StringPool.decode(0, 19, 49));
                     }

                     return true;
                  }
               }
            // Cases 1 to 3 fall through. Each one sets mode before the next read, so a return for
            // missing input resumes at exactly that field.
            case 1:
               this.storedLength = this.input.readBits(16);
               if (this.storedLength == -1) {
                  return false;
               }

               this.mode = 2;
            case 2:
               int complement = this.input.readBits(16);
               if (complement == -1) {
                  return false;
               }
               // NLEN must be the one's complement of LEN. For example, LEN 5 needs NLEN 65530.
               if (complement != 65535 - this.storedLength) {
                  throw new CodecException(101, StringPool.decode(19, 11, 26));
               }
               this.mode = 3;
            case 3:
               // The copy moves only what input and window space allow. Whatever is left stays in
               // storedLength and mode stays 3.
               int copied = this.window.copyFrom(this.input, this.storedLength);
               this.storedLength -= copied;
               if (this.storedLength == 0) {
                  this.mode = 0;
                  return true;
               }

               // The block is unfinished, and this returns true only while unread input bytes
               // remain.
               return this.input.position != this.input.limit;
            case 6:
               // readHeader returns false while the dynamic header is incomplete, and mode stays 6
               // so the header is read again.
               if (!this.blockHeader.readHeader(this.input)) {
                  return false;
               }

               this.literalTable = new HuffmanTable(this.blockHeader.literalLengths);
               this.distanceTable = new HuffmanTable(this.blockHeader.distanceLengths);
               this.mode = 8;
               this.state = 10;
            // Mode 6 falls through into symbol decoding as soon as both tables exist.
            case 8:
               return this.decodeSymbols();
            case 7:
               return false;
            default:
               throw new CodecException(199, StringPool.decode(30, 22, 92));
         }
      } catch (Exception e) {
         throw new CodecException(101, StringPool.decode(52, 31, 37));
      }
   }

   /**
    * Decoding is finished only once the final block has ended and every decoded byte has been read
    * out.
    */
   public boolean isFinished() {
      return this.mode == 7 && this.window.available == 0;
   }

   public int bitsAvailable() {
      return this.input.available();
   }

   /**
    * Decodes only while at least 258 window bytes are free, which is the longest match, so any
    * match can fit. It returns true when space runs low so the caller can drain the window, and
    * false when bits run out.
    */
   public final boolean decodeSymbols() {
      int free = this.window.size - this.window.available;

      while (free >= 258) {
         int symbol;
         int value;
         switch(this.state) {
         case 10:
            while (true) {
               symbol = this.literalTable.decodeSymbol(this.input);
               // This test is true for any value outside 0 to 255, including -1 and 256, so the
               // inner loop stores only literal bytes.
               if ((symbol & -256) != 0) {
                  break;
               }

               this.window.available++;
               this.window.buffer[this.window.position] = (byte)symbol;
               // The mask wraps the write position around the ring.
               this.window.position = this.window.position + 1 & this.window.mask;
               if (--free < 258) {
                  return true;
               }
            }

            // -1 means too few bits. State stays 10, so the code is read again next time.
            if (symbol == -1) {
               return false;
            }

            if (symbol == 256) {
               this.mode = 0;
               return true;
            }

            // For example, symbol 257 gives length 3 and symbol 285 gives length 258.
            this.copyLength = LENGTH_BASE[symbol - 257];
            this.extraBits = LENGTH_EXTRA_BITS[symbol - 257];
            this.state = 11;
         case 11:
            if (this.extraBits > 0) {
               // The extra bits are peeked and only then skipped, so a failed peek uses no bits
               // and state 11 can retry.
               value = this.input.peekBits(this.extraBits);
               if (value < 0) {
                  return false;
               }

               this.copyLength += value;
               this.input.skipBits(this.extraBits);
            }

            this.state = 12;
         case 12:
            symbol = this.distanceTable.decodeSymbol(this.input);
            if (symbol == -1) {
               return false;
            }

            this.copyDistance = DIST_BASE[symbol];
            this.extraBits = DIST_EXTRA_BITS[symbol];
            this.state = 13;
         case 13:
            // If the match does not fit the free space, this returns with state 13 and resumes
            // after readOutput has made room.
            if (this.copyLength > free) {
               return true;
            }

            if (this.extraBits > 0) {
               value = this.input.peekBits(this.extraBits);
               if (value < 0) {
                  return false;
               }

               this.copyDistance += value;
               this.input.skipBits(this.extraBits);
            }

            // copy copyLength bytes starting copyDistance bytes back in the window
            SlidingWindow target = this.window;
            int length = this.copyLength;
            int distance = this.copyDistance;
            target.available += length;
            int writePos = target.position;
            // The read position is the write position minus the distance, wrapped by the mask into
            // the ring.
            int readPos = writePos - distance & target.mask;
            int limit = target.size - length;
            // The fast path applies only when neither the read range nor the write range crosses
            // the end of the buffer.
            if (readPos <= limit && writePos < limit) {
               // When length exceeds distance the ranges overlap, and bytes must be copied one at
               // a time so new bytes are read again. For example, distance 1 and length 5 repeat
               // one byte five times.
               if (length <= distance) {
                  System.arraycopy(target.buffer, readPos, target.buffer, writePos, length);
                  target.position += length;
               } else {
                  for (int n = 0; n < length; n++) {
                     target.buffer[target.position++] = target.buffer[readPos + n];
                  }
               }
            } else {
               // The slow path wraps both positions after every byte.
               for (int n = 0; n < length; n++) {
                  target.buffer[target.position] = target.buffer[readPos];
                  target.position = target.position + 1 & target.mask;
                  readPos = readPos + 1 & target.mask;
               }
            }

            free -= this.copyLength;
            this.state = 10;
         }
      }

      return true;
   }

   /**
    * Any bytes not yet read stay ahead of the new data. inputCount grows only by the new length.
    */
   public void setInput(byte[] data, int offset, int length) throws CodecException {
      int total;
      if (this.input.position < this.input.limit) {
         // keep the unread rest of the previous input ahead of the new data
         total = length + this.input.limit - this.input.position;
         byte[] merged = new byte[total];
         System.arraycopy(this.input.data, this.input.position, merged, 0, this.input.limit - this.input.position);
         System.arraycopy(data, offset, merged, this.input.limit - this.input.position, length);
         data = merged;
         offset = 0;
      } else {
         total = length;
      }

      int end = offset + total;
      // The range must start at or after 0 and end within the array.
      if (offset >= 0 && end <= data.length && offset <= end) {
         if ((total & 1) != 0) {
            // odd byte count: the first byte goes straight into the bit buffer
            this.input.bitBuffer |= (data[offset++] & 255) << this.input.bitCount;
            this.input.bitCount += 8;
         }

         this.input.position = offset;
         this.input.limit = end;
         this.input.data = data;
         this.inputCount += length;
      } else {
         throw new CodecException(199, TextPool.decode("", 0, 21, 120));
      }
   }

   /**
    * Copies up to maxOutput decoded bytes, oldest first, and decodes more between copies. Returns
    * the count copied, which can be below maxOutput when input runs out.
    */
   public int readOutput(byte[] output, int offset, int maxOutput) throws CodecException {
      if (maxOutput <= 0) {
         throw new CodecException(199, StringPool.decode(83, 34, 47));
      } else {
         int total = 0;

         do {
            SlidingWindow source = this.window;
            int end = source.position;
            int count = source.available;
            // Only the oldest maxOutput bytes are taken. For example, position 100, 50 available
            // and maxOutput 20 give end 70 and count 20, which copies bytes 50 to 69.
            if (maxOutput <= count) {
               end = end - count + maxOutput & source.mask;
               count = maxOutput;
            }

            // pending bytes that wrap past the end of the buffer come first
            int wrapped = count - end;
            int dest;
            int rest;
            if (wrapped > 0) {
               System.arraycopy(source.buffer, source.size - wrapped, output, offset, wrapped);
               dest = wrapped + offset;
               rest = end;
            } else {
               dest = offset;
               rest = count;
            }

            System.arraycopy(source.buffer, end - rest, output, dest, rest);
            if ((source.available -= count) < 0) {
               throw new CodecException(199, TextPool.decode("", 0, 17, 9));
            }

            offset += count;
            total += count;
            this.outputCount += count;
            maxOutput -= count;
            if (maxOutput == 0) {
               // Once the request is met, decoding goes on only until some output is pending or no
               // progress is possible.
               while (this.window.available <= 0 && this.decodeStep()) {
               }

               return total;
            }
         } while(this.decodeStep() || this.window.available > 0);

         return total;
      }
   }
}
