/*
 * Run-length encodes a string: groupRuns splits the text into CharCounter runs of adjacent equal
 * characters, and encode joins RunFormatter's rendering of each run. The text and its length are
 * fixed at construction, so each call rescans the same input, and empty text gives an empty
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RunLengthEncoder
{
   public final RunFormatter formatter = new RunFormatter();
   public final int length;
   public final String text;
   
   public RunLengthEncoder (String text)
   {
      this.text = text;
      this.length = text.length();
   }
   
    public String encode ()
   {
      List<CharCounter>counters = groupRuns();
      StringBuilder builder = new StringBuilder();
      Iterator	iterator = counters.iterator();

      while(iterator.hasNext())
      {
         CharCounter cl = (CharCounter)iterator.next();

         String s = formatter.format(cl);

         builder.append(s);
      }

      return builder.toString();

   }
   
   /** Splits the text into runs of equal characters. */
   public final List<CharCounter> groupRuns ()
   {
      List<CharCounter>list = new ArrayList<CharCounter>();
      CharCounter ccount = null;
      
      for (int i = 0;i < length;i++ )
      {
         char c = text.charAt(i);
         
         // A new run starts at the first character or whenever the character changes; for example
         // "aaba" gives runs for a, b and a, since only adjacent repeats merge.
         if (ccount == null || ccount.symbol != c)
         {
            ccount = new CharCounter(c);
            list.add(ccount);
         }
         else
            ccount.increment();
      }
      
      return list;
   }
}
