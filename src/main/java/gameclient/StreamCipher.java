/*
 * Produces a stream of 32-bit words from an integer seed. The constructor copies the seed into
 * output, and initState folds it into the 256-word memory and then fills output with a first
 * block. next() hands out that block from the top index down and calls refill to compute a new
 * 256-word block once it runs out. accumulator, lastResult and round persist across refills, so
 * each block continues from the state the previous one left.
 */
package gameclient;

public final class StreamCipher {
   private int position;
   private final int[] output;
   private final int[] memory = new int[256];
   private int accumulator;
   private int lastResult;
   private int round;

   /**
    * seed may hold at most 256 ints, or arraycopy throws. A shorter seed leaves the rest of output
    * zero, and a null seed throws at seed.length.
    */
   public StreamCipher(int[] seed) {
      this.output = new int[256];
      System.arraycopy(seed, 0, this.output, 0, seed.length);
      this.initState();
   }

   // Returns the next keystream word, regenerating the block once it is used up.
   public int next() {
      try {
         // After initState sets position to 256, the first call gets previous 256 and returns
         // output[255]. Later calls walk down to output[0], so 256 words are served per block.
         int previous = this.position--;
         if(ByteReader.flowFlag != 0) {
            return previous;
         }

         // On the 257th call previous is 0, so position has just become -1. The block is
         // regenerated and indexing restarts at the top.
         if(previous == 0) {
            this.refill();
            // This is 255, not 256, because output[255] is returned by this same call.
            this.position = 255;
         }

         return this.output[this.position];
      } catch (RuntimeException e) {
         throw e;
      }
   }

   private void refill() {
      int flag = ByteReader.flowFlag;
      // round is incremented before it is added, so the first refill adds 1 to lastResult, the
      // second adds 2, and so on.
      this.lastResult += ++this.round;
      int index = 0;

      while(index < 256) {
         // previousWord keeps the slot's old value. It drives the lookup on the next lines and is
         // added into the output word.
         int previousWord = this.memory[index];

         try {
            if(flag != 0) {
               if((index & 3) == 1) {
                  this.accumulator ^= this.accumulator >>> 16;
               }
            } else if((index & 3) == 0) {
               // The shift cycles with index & 3 as left 13, right 6, left 2, right 16, then
               // repeats.
               this.accumulator ^= this.accumulator << 13;
            } else if((index & 3) == 1) {
               this.accumulator ^= this.accumulator >>> 6;
            } else if((index & 3) == 2) {
               this.accumulator ^= this.accumulator << 2;
            } else if((index & 3) == 3) {
               this.accumulator ^= this.accumulator >>> 16;
            }
         } catch (RuntimeException e) {
            throw e;
         }

         // + binds tighter than &, so this reads memory[(index + 128) & 255], the word half the
         // array away. For index 200 that is slot 72.
         this.accumulator += this.memory[index + 128 & 255];
         int mixed;
         // Masking with 1020 and shifting right by 2 turns bits 2 to 9 into a slot from 0 to 255.
         // For example, previousWord 0x3F4 gives 1012, then 253.
         this.memory[index] = mixed = this.memory[(previousWord & 1020) >> 2] + this.accumulator + this.lastResult;
         // Each output word also becomes lastResult, which chains it into the next slot's memory
         // update.
         this.output[index] = this.lastResult = this.memory[(mixed >> 8 & 1020) >> 2] + previousWord;
         ++index;
         if(flag != 0) {
            break;
         }
      }

   }

   private void initState() {
      int flag = ByteReader.flowFlag;
      // All eight mixing words start from the same constant and are stirred four times before
      // either array is read.
      int w0 = -1640531527;
      int w1 = -1640531527;
      int w2 = -1640531527;
      int w3 = -1640531527;
      int w4 = -1640531527;
      int w5 = -1640531527;
      int w6 = -1640531527;
      int w7 = -1640531527;
      int index = 0;

      while(true) {
         if(index < 4) {
            int t0 = w7 ^ w6 << 11;
            int t1 = w4 + t0;
            int t2 = w6 + w5 ^ w5 >>> 2;
            int t3 = w3 + t2;
            int t4 = w5 + t1 ^ t1 << 8;
            int t5 = w2 + t4;
            w4 = t1 + t3 ^ t3 >>> 16;
            int t6 = w1 + w4;
            w3 = t3 + t5 ^ t5 << 10;
            int t7 = w0 + w3;
            w2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + w2;
            w1 = t6 + t7 ^ t7 << 8;
            w6 = t2 + w1;
            w0 = t7 + t8 ^ t8 >>> 9;
            w5 = t4 + w0;
            w7 = t8 + w6;
            try {
               ++index;
               if(flag != 0) {
                  break;
               }

               if(flag == 0) {
                  continue;
               }
            } catch (RuntimeException e) {
               throw e;
            }
         }

         index = 0;
         break;
      }

      while(true) {
         if(index < 256) {
            // The first pass adds the seed words from output eight at a time and stores the mixed
            // words into memory.
            int t0 = w7 + this.output[index];
            int t1 = w6 + this.output[index + 1];
            int t2 = w5 + this.output[index + 2];
            int t3 = w4 + this.output[index + 3];
            int t4 = w3 + this.output[index + 4];
            int t5 = w2 + this.output[index + 5];
            int t6 = w1 + this.output[index + 6];
            int t7 = w0 + this.output[index + 7];
            int t8 = t0 ^ t1 << 11;
            int t9 = t3 + t8;
            int t10 = t1 + t2 ^ t2 >>> 2;
            int t11 = t4 + t10;
            int t12 = t2 + t9 ^ t9 << 8;
            int t13 = t5 + t12;
            w4 = t9 + t11 ^ t11 >>> 16;
            int t14 = t6 + w4;
            w3 = t11 + t13 ^ t13 << 10;
            int t15 = t7 + w3;
            w2 = t13 + t14 ^ t14 >>> 4;
            int t16 = t8 + w2;
            w1 = t14 + t15 ^ t15 << 8;
            w6 = t10 + w1;
            w0 = t15 + t16 ^ t16 >>> 9;
            w5 = t12 + w0;
            w7 = t16 + w6;

            try {
               this.memory[index] = w7;
               this.memory[index + 1] = w6;
               this.memory[index + 2] = w5;
               this.memory[index + 3] = w4;
               this.memory[index + 4] = w3;
               this.memory[index + 5] = w2;
               this.memory[index + 6] = w1;
               this.memory[index + 7] = w0;
               // Stepping by 8 gives 32 groups, so index + 7 never passes 255.
               index += 8;
               if(flag != 0) {
                  break;
               }

               if(flag == 0) {
                  continue;
               }
            } catch (RuntimeException e) {
               throw e;
            }
         }

         index = 0;
         break;
      }

      while(index < 256) {
         // The second pass mixes memory with itself, so even the first group picks up state
         // carried from the end of the first pass.
         int t0 = w7 + this.memory[index];
         int t1 = w6 + this.memory[index + 1];
         int t2 = w5 + this.memory[index + 2];
         int t3 = w4 + this.memory[index + 3];
         int t4 = w3 + this.memory[index + 4];
         int t5 = w2 + this.memory[index + 5];
         int t6 = w1 + this.memory[index + 6];
         int t7 = w0 + this.memory[index + 7];
         int t8 = t0 ^ t1 << 11;
         int t9 = t3 + t8;
         int t10 = t1 + t2 ^ t2 >>> 2;
         int t11 = t4 + t10;
         int t12 = t2 + t9 ^ t9 << 8;
         int t13 = t5 + t12;
         w4 = t9 + t11 ^ t11 >>> 16;
         int t14 = t6 + w4;
         w3 = t11 + t13 ^ t13 << 10;
         int t15 = t7 + w3;
         w2 = t13 + t14 ^ t14 >>> 4;
         int t16 = t8 + w2;
         w1 = t14 + t15 ^ t15 << 8;
         w6 = t10 + w1;
         w0 = t15 + t16 ^ t16 >>> 9;
         w5 = t12 + w0;
         w7 = t16 + w6;

         try {
            this.memory[index] = w7;
            this.memory[index + 1] = w6;
            this.memory[index + 2] = w5;
            this.memory[index + 3] = w4;
            this.memory[index + 4] = w3;
            this.memory[index + 5] = w2;
            this.memory[index + 6] = w1;
            this.memory[index + 7] = w0;
            index += 8;
            if(flag != 0) {
               return;
            }

            if(flag == 0) {
               continue;
            }
         } catch (RuntimeException e) {
            throw e;
         }

         break;
      }

      // This first block goes into output. With position at 256, the first next() returns
      // output[255].
      this.refill();
      this.position = 256;
   }
}
