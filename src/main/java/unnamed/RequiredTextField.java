/*
 * Form field holding a string that must be non-empty; a non-empty value is then checked with
 * ClassLoaderUtils.findResource to see whether a resource by that name is found.
 */
package unnamed;

public class RequiredTextField
   extends FormField
{
   public String value;
   private static short[] ENCODED = {
      3725, 3761, 3772, 3833, 3835, 3755, 3772, 3754, 3766, 3756, 3755, 3770, 3772, 3835, 3833, 3753, 3755, 3766, 3753, 3772, 3755, 3757, 3744, 3833, 3764, 3756, 3754, 3757, 3833, 3771, 3772, 3833, 3754, 3772, 3757, 3831
   };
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
   
   @Override
    public String validate ()
   {
      // An empty value records an error and returns null, skipping the lookup; otherwise the
      // result is whether findResource returned non-null, converted by booleanAsString.
      if (OptionHelper.isEmpty(value))
      {
         addError(decodeString(0,36, 3801));
         return null;
      }
      
      return booleanAsString(ClassLoaderUtils.findResource(value) != null);
   }
   
    public String	getValue ()
   {
      return value;
   }
   
    public void	setValue ( String value)
   {
      this.value = value;
   }
}
