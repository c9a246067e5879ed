/*
 * Parses and holds one type reference: a base SignatureType, its ArrayDimensions and a nullable
 * flag. The reader constructor looks at the reader's current token to pick a base type. It then
 * checks for an optional bracketed dimension list, which ArgumentParser reads, and raises
 * ReaderException with the error source and reader on malformed input. The two-argument
 * constructor builds a value directly and is never nullable. DEFAULT is BasicTypes.VALUE with
 * EmptyDimensions. Messages and one keyword are kept as XOR-encoded shorts and rebuilt by
 * decodeString when needed.
 */
package unnamed;

import java.io.IOException;

public class TypeSignature
{
   /** Base type and array dimensions */
   public final SignatureType type;
   public final ArrayDimensions arrayDimensions;
   /**
    * Set only by the reader constructor from its argument; the direct constructor fixes it to
    * false.
    */
   public final boolean nullable;
   public static TypeSignature DEFAULT = new TypeSignature(BasicTypes.VALUE,EmptyDimensions.INSTANCE);
   /**
    * Encoded text for the parser's messages and keyword, packed end to end; the index ranges and
    * keys at each call site must match the slices here.
    */
   private static short[] ENCODED = {
      4593, 4598, 4580, 4597, 4578, 4528, 4560, 4528, 4601, 4606, 4528, 4606, 4607, 4596, 4597, 4528, 4580, 4597, 4579, 4580, 1346, 1357, 1345, 1353, 943, 954, 1006, 940, 939, 937, 935, 928, 935, 928, 928, 935,
      928, 937, 1006, 929, 936, 1006, 957, 954, 939, 958, 6578, 6587, 6578, 6581, 6650, 6631, 6581, 6578, 6591, 6578, 6581, 6650, 6631, 6581, 6651, 6644, 6648, 6640, 8007, 8022, 8011, 8007, 3993, 3998, 3980, 3997, 3978, 4056,
      3980, 3997, 3968, 3980, 6478, 6479, 4909, 4906, 4920, 4905, 4926, 4972, 4924, 4926, 4905, 4904, 4901, 4911, 4909, 4920, 4905, 4972, 4905, 4916, 4924, 4926, 4905, 4927, 4927, 4901, 4899, 4898, 7134
   };
 /**
  * Rebuilds the entries from index p1 (inclusive) to p2 (exclusive) by XORing each with p3 and
  * keeping the low 16 bits as one char; the result has p2 - p1 characters, so p2 below p1 fails
  * when the array is created.
  */
 private static java.lang.String decodeString(int p1,int p2,int p3)
{
        char[] decoded = new char[p2 - p1];
        int j = 0;
        for (int i = p1; i < p2; i = (short) (i + 1))
        {
            int k = ENCODED[i];
            k = (short) (k ^ p3);
            decoded[j] = (char)k;
            j = (short) (j+1);
        }
        
        return new java.lang.String(decoded);
    }
   
   
   
   
   
   
   public TypeSignature (SignatureType type,ArrayDimensions arrayDimensions)
   {
      this.type = type;
      this.arrayDimensions = arrayDimensions;
      this.nullable = false;
   }
   
    /**
     * Expects the reader on the first token of the type; on return the reader sits on the token
     * after the whole signature, including any closing bracket.
     */
    public TypeSignature (ErrorSource errorSource,boolean nullable,CharReader2 reader)
      throws ReaderException, IOException
   {
      this.nullable = nullable;
      switch (reader.current)
      {
         // word token
         case -3:
         {
            // A word equal to the decoded keyword must be followed at once by '(' and ')' and
            // yields the function type; the || short-circuits, so a wrong first token means the
            // second is never read.
            if (reader.text.equals(decodeString(64,68, 7987)))
            {
               if (reader.next() != '(' || reader.next() != ')')
               {
                  throw new ReaderException (errorSource,decodeString(68,78, 4088),reader,decodeString(78,80, 6502));
                  
               }
               type = FunctionType.INSTANCE;
               break;
            }
            // Any other word names an object type, taken verbatim from the token text.
            type = new ObjectType (reader.text);
            break;
         }
         
         case '.':
         {
            // Two dots in a row give the wildcard, with the reader left on the second dot; a lone
            // dot gives the basic value type.
            if (reader.next() == '.')
               type = Wildcard.INSTANCE;
            else
            {
               type = BasicTypes.VALUE;
            }
            break;
         }

        case '@':
         {
            // The name after '@' must be a word token; any symbol there is rejected.
            if (reader.next() != -3)
            {
               throw new ReaderException (errorSource,decodeString(0,20, 4496),reader,decodeString(20,24, 1324));
            }
            type = new AnnotationType(reader.text);
            break;
         }

         
         case '*':
         {
            type = UnboundedWildcard.INSTANCE;
            break;
         }
         
         // Any other starting token cannot begin a type.
         default:
            throw new ReaderException (errorSource,decodeString(24,46, 974),reader,decodeString(46,64, 6549));
      }

      // The bracket suffix is optional, and without one the dimensions are empty.
      // A single dot has already read the token after it, so that token is checked as it is.
      if ((type == BasicTypes.VALUE ? reader.current : reader.next()) == '[')
      {
         // Skips the '[' so ArgumentParser starts on the first dimension token; it must leave the
         // reader on the closing bracket.
         reader.next();
         arrayDimensions = ArgumentParser.parse(errorSource,reader);
         if (reader.current != ']')
            throw new ReaderException (errorSource,decodeString(80,106, 4940),reader,decodeString(106,107, 7043));
            // Reached only when ']' was found; consumes it so the caller sees the token after the
            // signature.
            reader.next();
      }
      else arrayDimensions = EmptyDimensions.INSTANCE;
   }
   
   public SignatureType getType ()
   {
      return type;
   }
   
   public ArrayDimensions	getArrayDimensions ()
   {
      return arrayDimensions;
   }
   
   public  boolean isNullable ()
   {
      return nullable;
   }
   
   /** isprimitive */
   public  boolean isPrimitive ()
   {      
      // Array dimensions are not consulted, so an array whose base type is primitive still reports
      // true.
      return type.isPrimitive();
   }
   
   @Override
   public String toString()
   {
      // Renders the base type followed directly by its dimensions, with no separator.
      return type.toString() + arrayDimensions.toString();
      }
}
