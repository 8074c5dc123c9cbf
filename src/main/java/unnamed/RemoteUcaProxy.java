/*
 * Client side of a Binder interface. Each method writes the interface token and its arguments into
 * a pooled Parcel, sends it to the remote object under a fixed transaction code, rethrows any
 * exception the service wrote back, then reads the result. getStatus and getVersion return an int,
 * asBinder returns the binder itself, and the rest return a long. Most methods with output buffers
 * send only the buffers' sizes, or -1 for null. They then copy the reply's arrays into the
 * caller's arrays in place, so callers must size those arrays before the call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.ktuca.IKtUcaIF;

/*
 * Binder client proxy for the IKtUcaIF service.
 */
public final class RemoteUcaProxy implements IKtUcaIF {
	/**
	 * Binder for the service, assigned only in the constructor. Every call goes through its
	 * transact, and asBinder hands it back unchanged.
	 */
	private IBinder remote;

	public RemoteUcaProxy(IBinder remote) {
		this.remote = remote;
	}

	/**
	 * Sends only the interface token, under code 1. readException must run before readInt because
	 * the reply starts with the exception header. If the service reports a failure, it surfaces
	 * here as an exception and no int is read.
	 */
	@Override
	public final int getStatus() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			// Flags 0 makes this a blocking two-way call, so reply is filled by the time transact
			// returns.
			remote.transact(1, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact throws
			// RemoteException or readException rethrows a service error.
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Takes one byte argument and returns a long, on code 20. getResultForKind and
	 * getResultForType have exactly this shape and differ only in transaction code (21 and 22), so
	 * the byte's meaning is decided by the service alone.
	 */
	@Override
	public final long getResultForCode(byte code) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByte(code);
			remote.transact(20, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Writes the code, the input contents, inputLength, then the sizes of output and outputLength,
	 * in the order the service reads them. inputLength travels as a separate int and is not
	 * checked against input.length here. The service sees only the buffer sizes, not their
	 * contents.
	 */
	@Override
	public final long transformBlock(byte code, byte[] input, int inputLength,
			byte[] output, int[] outputLength) throws RemoteException {
		// Both parcels come from the shared pool and are recycled exactly once in finally; neither
		// is touched after that.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByte(code);
			data.writeByteArray(input);
			data.writeInt(inputLength);
			if (output == null) {
				data.writeInt(-1);
			} else {
				// For example, a 256-byte output sends 256 so the service knows how much it may
				// fill, while a null output sends -1.
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(23, data, reply, 0);
			reply.readException();
			// The long result is read first because the service writes it ahead of the out arrays.
			// Reading in another order would misparse the reply.
			long result = reply.readLong();
			// readByteArray copies into the existing array and throws if the length in the reply
			// differs from output.length. The caller's array must therefore match the size the
			// service writes back.
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Works like transformBlock but sends no input bytes. Only the code and the two buffer sizes
	 * go out, under code 19, and the buffers are filled from the reply.
	 */
	@Override
	public final long transformChunk(byte code, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByte(code);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(19, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * The input bytes go before the code byte here, unlike getResultForCode. This order is part of
	 * the protocol for code 16, and swapping it would make the service read the wrong fields.
	 */
	@Override
	public final long processWithCode(byte[] input, byte code)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			data.writeByte(code);
			remote.transact(16, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Adds a string between inputLength and the buffer sizes. writeString accepts null, in which
	 * case the service reads a null string.
	 */
	@Override
	public final long processNamed(byte[] input, int inputLength, String name,
			byte[] output, int[] outputLength) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			data.writeInt(inputLength);
			data.writeString(name);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(13, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Same layout as transformBlock without the leading code byte, sent under code 12.
	 */
	@Override
	public final long processSized(byte[] input, int inputLength, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			data.writeInt(inputLength);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(12, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Uses a single output buffer: its size goes out and its contents come back, with no length
	 * array in either direction.
	 */
	@Override
	public final long processPair(byte[] input, byte[] output)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			remote.transact(17, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Sends two input arrays, then a single int length. The length is passed through unchecked, so
	 * which array it applies to is up to the service.
	 */
	@Override
	public final long processPairSized(byte[] first, byte[] second, int length,
			byte[] output, int[] outputLength) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(first);
			data.writeByteArray(second);
			data.writeInt(length);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(15, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Unlike the other buffer methods, output and outputLength are written with their contents,
	 * not just their sizes. The service therefore receives whatever the caller left in them before
	 * they are filled from the reply. writeByteArray and writeIntArray write -1 for a null array,
	 * which matches the size convention used elsewhere.
	 */
	@Override
	public final long processQuad(byte[] first, byte[] second, byte[] third,
			byte[] output, int[] outputLength) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(first);
			data.writeByteArray(second);
			data.writeByteArray(third);
			data.writeByteArray(output);
			data.writeIntArray(outputLength);
			remote.transact(3, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Sends the input, then the two buffer sizes, on code 10. processTripleAlt, processTripleBeta
	 * and processTripleGamma use the same layout and differ only in transaction code (14, 18 and
	 * 24).
	 */
	@Override
	public final long processTriple(byte[] input, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(10, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Adds an int option and an extra byte array after the buffer sizes, on code 4. The Alt, Beta,
	 * Gamma, Delta and Epsilon variants repeat this layout under codes 5 through 9.
	 */
	@Override
	public final long processFinal(byte[] input, byte[] output, int[] outputLength,
			int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(4, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Returns the binder given to the constructor without any call to the service.
	 */
	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/**
	 * Same no-argument shape as getStatus but on code 2. It reads an int, so the service must
	 * write an int, not a long, after the exception header.
	 */
	@Override
	public final int getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			remote.transact(2, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long getResultForKind(byte kind) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByte(kind);
			remote.transact(21, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Mirrors processWithCode on code 25: the input array goes first, then the byte.
	 */
	@Override
	public final long processWithKind(byte[] input, byte kind)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			data.writeByte(kind);
			remote.transact(25, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Takes the same three inputs as processQuad, but on code 11 sends only the buffer sizes, so
	 * the service never sees the buffers' previous contents.
	 */
	@Override
	public final long processQuadAlt(byte[] first, byte[] second, byte[] third,
			byte[] output, int[] outputLength) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(first);
			data.writeByteArray(second);
			data.writeByteArray(third);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(11, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processTripleAlt(byte[] input, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(14, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processFinalAlt(byte[] input, byte[] output, int[] outputLength,
			int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(5, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long getResultForType(byte type) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByte(type);
			remote.transact(22, data, reply, 0);
			reply.readException();
			return reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * processTriple layout on code 18; only the transaction code distinguishes it.
	 */
	@Override
	public final long processTripleBeta(byte[] input, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(18, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processFinalBeta(byte[] input, byte[] output, int[] outputLength,
			int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(6, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processTripleGamma(byte[] input, byte[] output, int[] outputLength)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			remote.transact(24, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processFinalGamma(byte[] input, byte[] output, int[] outputLength,
			int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(7, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processFinalDelta(byte[] input, byte[] output, int[] outputLength,
			int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(8, data, reply, 0);
			reply.readException();
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final long processFinalEpsilon(byte[] input, byte[] output,
			int[] outputLength, int option, byte[] extra) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("android.ktuca.IKtUcaIF");
			data.writeByteArray(input);
			if (output == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(output.length);
			}
			if (outputLength == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(outputLength.length);
			}
			data.writeInt(option);
			data.writeByteArray(extra);
			remote.transact(9, data, reply, 0);
			reply.readException();
			// If readException throws, control never reaches the copies below, so output and
			// outputLength keep exactly what the caller passed in. This holds for every buffer
			// method here.
			long result = reply.readLong();
			reply.readByteArray(output);
			reply.readIntArray(outputLength);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
