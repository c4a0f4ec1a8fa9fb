/*
 * Reads a count from a ByteReader, then that many values, then a list of variable-length int rows,
 * into the parallel arrays values and rows. The one-argument form reads 32-bit ints in three
 * passes: all values, then all row lengths, then all row entries. The boolean form reads shorts
 * and puts each row's entries right after its length. The id form uses the 32-bit layout for ids
 * of 1845 and above when the shared flag is clear, and the short layout otherwise. On failure the
 * short layout prints a prefix with the id and rethrows.
 */
package gameclient;

public final class JaggedIntData {
   public int count;
   public int[] values;
   public int[][] rows;
   private static final String logPrefix;

   static {
      // The prefix is built the same way as other static texts: each character is XORed with a key
      // picked by i % 5 and the result is interned.
      char[] chars = "".toCharArray();

      for(int i = 0; chars.length > i; ++i) {
         int changer;
         switch(i % 5) {
         case 0:
            changer = 59;
            break;
         case 1:
            changer = 99;
            break;
         case 2:
            changer = 114;
            break;
         case 3:
            changer = 111;
            break;
         default:
            changer = 106;
         }

         chars[i] = (char)(chars[i] ^ changer);
      }

      logPrefix = (new String(chars)).intern();
   }

   public JaggedIntData(ByteReader stream) {
      // while the shared flag is set, each read loop stops after its first entry
      boolean flowFlag = ClientState.flowFlag;
      this.count = stream.readInt();
      // A negative count makes these allocations throw NegativeArraySizeException before any
      // further reads.
      this.values = new int[this.count];
      this.rows = new int[this.count][];

      int i = 0;
      // The bound is checked before each read, so a count of 0 reads nothing; i goes back to 0
      // only when a pass finishes, so the next pass starts again at index 0.
      do {
         if(i >= this.count) {
            i = 0;
            break;
         }

         this.values[i] = stream.readInt();
         ++i;
      } while(!flowFlag);

      do {
         if(i >= this.count) {
            i = 0;
            break;
         }

         // Only lengths are read in this pass; the entries come later, so the stream must hold
         // every length before any entry.
         this.rows[i] = new int[stream.readInt()];
         ++i;
      } while(!flowFlag);

      rowLoop:
      while(i < this.count) {
         // Rows are filled in the order their lengths were read, and a row of length 0 reads
         // nothing from the stream.
         for(int j = 0; j < this.rows[i].length; ++j) {
            this.rows[i][j] = stream.readInt();
            if(flowFlag) {
               break rowLoop;
            }
         }

         ++i;
         if(flowFlag) {
            break;
         }
      }

      // With verbose on, the shared flag is set to the opposite of the value captured at entry.
      if(Settings.verbose) {
         ClientState.flowFlag = !flowFlag;
      }

   }

   public JaggedIntData(ByteReader stream, boolean shortValues) {
      boolean flowFlag = ClientState.flowFlag;
      this.count = stream.readShort();
      this.values = new int[this.count];
      this.rows = new int[this.count][];

      int i = 0;
      do {
         if(i >= this.count) {
            i = 0;
            break;
         }

         this.values[i] = stream.readShort();
         ++i;
      } while(!flowFlag);

      // Each length is followed straight away by its entries. For example, count 2, values a b,
      // then 2 x y, then 1 z gives rows {x, y} and {z}.
      for(; i < this.count; ++i) {
         int rowLength = stream.readShort();
         this.rows[i] = new int[rowLength];

         for(int k = 0; k < rowLength; ++k) {
            this.rows[i][k] = stream.readShort();
            if(flowFlag) {
               break;
            }
         }

         if(flowFlag) {
            break;
         }
      }

   }

   public JaggedIntData(ByteReader stream, int id) {
      boolean flowFlag = ClientState.flowFlag;
      // With id 1845 and the flag clear, the layout matches the one-argument constructor; with id
      // 1844, the same three passes are read with short fields instead.
      if(!flowFlag && id >= 1845) {
         this.count = stream.readInt();
         this.values = new int[this.count];
         this.rows = new int[this.count][];
         int index = 0;

         int k;
         do {
            if(index >= this.count) {
               index = 0;
               break;
            }

            this.values[index] = stream.readInt();
            ++index;
         } while(!flowFlag);

         do {
            if(index >= this.count) {
               index = 0;
               break;
            }

            this.rows[index] = new int[stream.readInt()];
            ++index;
         } while(!flowFlag);

         do {
            if(index >= this.count) {
               break;
            }

            for(k = 0; k < this.rows[index].length; ++k) {
               this.rows[index][k] = stream.readInt();
               if(flowFlag) {
                  break;
               }
            }

            ++index;
         } while(!flowFlag);

      } else {
         try {
            int index = id;
            if(!flowFlag) {
               this.count = stream.readShort();
               this.values = new int[this.count];
               this.rows = new int[this.count][];
               index = 0;
            }

            do {
               if(index >= this.count) {
                  index = 0;
                  break;
               }

               this.values[index] = stream.readShort();
               ++index;
            } while(!flowFlag);

            do {
               if(index >= this.count) {
                  index = 0;
                  break;
               }

               this.rows[index] = new int[stream.readShort()];
               ++index;
            } while(!flowFlag);

            while(index < this.count && !flowFlag) {
               for(int k = 0; k < this.rows[index].length; ++k) {
                  this.rows[index][k] = stream.readShort();
                  if(flowFlag) {
                     break;
                  }
               }

               ++index;
            }
         } catch (Exception e) {
            // The prefix and the failing id are printed first, then the original exception is
            // rethrown unchanged for the caller.
            System.out.println(logPrefix + id);
            throw e;
         }

      }
   }
}
