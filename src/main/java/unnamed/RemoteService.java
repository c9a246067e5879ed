/*
 * Defines a Binder interface and its client side. asInterface returns the local object when the
 * binder's queryLocalInterface finds one that implements this interface, and otherwise wraps the
 * binder in a proxy that sends calls across. The proxy writes an interface token and three strings
 * into a Parcel, sends transaction INVOKE, rethrows any exception the far side recorded in the
 * reply, and then reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface{

	public static abstract class RemoteServiceStub extends Binder implements RemoteService{

		public static RemoteService asInterface(IBinder obj){
			if(obj==null){
				return null;
			} else {
				// The descriptor is built at run time by XOR-ing stored shorts with a key, and a
				// null or foreign local interface falls through to the proxy.
				IInterface iin=obj.queryLocalInterface(decodeString(0, 25, 169));
				if(iin!=null&&(iin instanceof RemoteService)){
					return (RemoteService)iin;
				} else {
					return new RemoteServiceStub.RemoteServiceProxy(obj);
				}
			}
		}

		public static class RemoteServiceProxy implements RemoteService{
			private static short[] encodedShorts=new short[]{2854, 2858, 2856, 2923, 2861, 2848, 2876, 2865, 2852, 2869, 2923, 2858, 2869, 2848, 2859, 2860, 2849, 2923, 2828, 2826, 2869, 2848, 2859, 2828, 2817};
			public IBinder remote;

			private static String decodeString(int s, int e, int c){
				char[] dChars=new char[e-s];
				for(int i=0;i<e-s;i++){
					dChars[i]=(char)(encodedShorts[s+i]^c);
				}
				return new String(dChars);
			}

			public RemoteServiceProxy(IBinder obj){
				remote=obj;
			}

			@Override
			public IBinder asBinder(){
				return remote;
			}


			public String invokeRemote(String s1, String s2, String s3) throws RemoteException{
				Parcel data=Parcel.obtain();
				Parcel reply=Parcel.obtain();
				String descriptor = decodeString(0, 25, 2885);
				String result = null;
				try{
					data.writeInterfaceToken(descriptor);
					data.writeString(s1);
					data.writeString(s2);
					data.writeString(s3);
					remote.transact(INVOKE, data, reply, 0);
					reply.readException();
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
				
			}
		}

		/**
		 * The first transaction code open to user interfaces; the receiving side must dispatch on
		 * the same value.
		 */
		static final int INVOKE=(IBinder.FIRST_CALL_TRANSACTION+0);
		private static short[] encodedShorts=new short[]{202, 198, 196, 135, 193, 204, 208, 221, 200, 217, 135, 198, 217, 204, 199, 192, 205, 135, 224, 230, 217, 204, 199, 224, 237};
		/**
		 * Each output char is the stored short at index s plus i XOR-ed with c, for positions s up
		 * to but not including e.
		 */
		private static String decodeString(int s, int e, int c){
			char[] dChars=new char[e-s];
			for(int i=0;i<e-s;i++){
				dChars[i]=(char)(encodedShorts[s+i]^c);
			}
			return new String(dChars);
		}

	}

}
