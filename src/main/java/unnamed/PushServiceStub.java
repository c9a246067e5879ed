/*
 * Dispatches Binder transactions for the PushService interface. asInterface returns the local
 * implementation when one is attached in the same process and otherwise wraps the binder in a
 * PushServiceRemote proxy. onTransact checks the interface token, unmarshals an optional
 * DataBuffer from the Parcel and calls the abstract send or register that a subclass supplies.
 * Descriptor strings are built at run time by decodeString. A default implementation slot, held on
 * PushServiceRemote, can be filled once.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public abstract class PushServiceStub extends Binder implements PushService {
   /**
    * Filled by the static initialiser, not where it is declared.
    */
   public static String DESCRIPTOR;
   /**
    * These codes match the cases handled in onTransact.
    */
   public static final int TRANSACTION_send = 1;
   public static final int TRANSACTION_register = 2;
   private static short[] encodedStrings = new short[]{(short)7045, (short)7048, (short)7112, (short)7047, (short)7061, (short)7059, (short)7061, (short)7112, (short)7062, (short)7059, (short)7061, (short)7054, (short)7112, (short)7087, (short)7079, (short)7087, (short)7074, (short)7082, (short)7087, (short)7048, (short)7056, (short)7049, (short)7053, (short)7043, (short)55, (short)58, (short)122, (short)53, (short)39, (short)33, (short)39, (short)122, (short)36, (short)33, (short)39, (short)60, (short)122, (short)29, (short)21, (short)29, (short)16, (short)24, (short)29, (short)58, (short)34, (short)59, (short)63, (short)49, (short)-15710, (short)-15697, (short)-15633, (short)-15712, (short)-15694, (short)-15692, (short)-15694, (short)-15633, (short)-15695, (short)-15692, (short)-15694, (short)-15703, (short)-15633, (short)-15736, (short)-15744, (short)-15736, (short)-15739, (short)-15731, (short)-15736, (short)-15697, (short)-15689, (short)-15698, (short)-15702, (short)-15708, (short)6693, (short)6696, (short)6760, (short)6695, (short)6709, (short)6707, (short)6709, (short)6760, (short)6710, (short)6707, (short)6709, (short)6702, (short)6760, (short)6671, (short)6663, (short)6671, (short)6658, (short)6666, (short)6671, (short)6696, (short)6704, (short)6697, (short)6701, (short)6691};

   /**
    * Produces end - start chars (end exclusive), each one an encodedStrings entry XOR-ed with key;
    * different ranges and keys give the different descriptor strings.
    */
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encodedStrings[start + index] ^ key);
      }

      String result = new String(chars);
      return result;
   }

   public PushServiceStub() {
      // Registering this object lets queryLocalInterface in the same process return it directly,
      // without a proxy.
      this.attachInterface(this, decodeString(0, 24, 7142));
   }

   public static PushService asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      } else {
         // A local object is used only if it really is a PushService; any other binder is wrapped
         // in a PushServiceRemote proxy.
         IInterface iin = obj.queryLocalInterface(decodeString(24, 48, 84));
         return iin != null && iin instanceof PushService ? (PushService)iin : new PushServiceRemote(obj);
      }
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = decodeString(48, 72, -15679);
      switch (code) {
         case 1: {
            // Throws when the caller did not write the expected interface token first.
            data.enforceInterface(descriptor);
            DataBuffer buffer;
            // A leading int works as a presence flag: nonzero means a DataBuffer follows, and zero
            // yields null.
            if (0 != data.readInt()) {
               buffer = DataBuffer.CREATOR.createFromParcel(data);
            } else {
               buffer = null;
            }

            this.send(buffer);
            // Writing the no-exception status lets the caller's reply parsing find a clean result.
            reply.writeNoException();
            return true;
         }
         case 2: {
            data.enforceInterface(descriptor);
            DataBuffer buffer;
            if (0 != data.readInt()) {
               buffer = DataBuffer.CREATOR.createFromParcel(data);
            } else {
               buffer = null;
            }

            // The callback arrives as a strong binder and is converted through
            // PushCallbackStub.asInterface before register is called.
            this.register(buffer, PushCallbackStub.asInterface(data.readStrongBinder()));
            return true;
         }
         // This is the platform's interface-query transaction code
         // (IBinder.INTERFACE_TRANSACTION); it is answered with the descriptor string.
         case 1598968902:
            reply.writeString(descriptor);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
      }
   }

   public static boolean setDefaultImpl(PushService impl) {
      // Only the first non-null implementation is kept; any later call, or a null argument,
      // returns false and changes nothing.
      if (PushServiceRemote.defaultImpl == null && impl != null) {
         PushServiceRemote.defaultImpl = impl;
         return true;
      } else {
         return false;
      }
   }

   public static PushService getDefaultImpl() {
      return PushServiceRemote.defaultImpl;
   }

   static {
      DESCRIPTOR = decodeString(72, 96, 6726);
   }
}
