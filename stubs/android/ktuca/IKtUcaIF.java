/*
 * Stand-in for the vendor USIM service interface android.ktuca.IKtUcaIF (an AIDL interface of the
 * phone's firmware; not served by any registry). It declares the calls that the app's binder proxy
 * unnamed/RemoteUcaProxy sends, one per transaction code. No such service runs here.
 */
package android.ktuca;

import android.os.IInterface;
import android.os.RemoteException;

public interface IKtUcaIF extends IInterface {

	int getStatus() throws RemoteException;

	long getResultForCode(byte code) throws RemoteException;

	long transformBlock(byte code, byte[] input, int inputLength, byte[] output, int[] outputLength) throws RemoteException;

	long transformChunk(byte code, byte[] output, int[] outputLength) throws RemoteException;

	long processWithCode(byte[] input, byte code) throws RemoteException;

	long processNamed(byte[] input, int inputLength, String name, byte[] output, int[] outputLength) throws RemoteException;

	long processSized(byte[] input, int inputLength, byte[] output, int[] outputLength) throws RemoteException;

	long processPair(byte[] input, byte[] output) throws RemoteException;

	long processPairSized(byte[] first, byte[] second, int length, byte[] output, int[] outputLength) throws RemoteException;

	long processQuad(byte[] first, byte[] second, byte[] third, byte[] output, int[] outputLength) throws RemoteException;

	long processTriple(byte[] input, byte[] output, int[] outputLength) throws RemoteException;

	long processFinal(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	int getVersion() throws RemoteException;

	long getResultForKind(byte kind) throws RemoteException;

	long processWithKind(byte[] input, byte kind) throws RemoteException;

	long processQuadAlt(byte[] first, byte[] second, byte[] third, byte[] output, int[] outputLength) throws RemoteException;

	long processTripleAlt(byte[] input, byte[] output, int[] outputLength) throws RemoteException;

	long processFinalAlt(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	long getResultForType(byte type) throws RemoteException;

	long processTripleBeta(byte[] input, byte[] output, int[] outputLength) throws RemoteException;

	long processFinalBeta(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	long processTripleGamma(byte[] input, byte[] output, int[] outputLength) throws RemoteException;

	long processFinalGamma(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	long processFinalDelta(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	long processFinalEpsilon(byte[] input, byte[] output, int[] outputLength, int option, byte[] extra) throws RemoteException;

	// The calls below are answered 1 (failure) by this stand-in: no USIM applet answers here.
	default long open(byte[] outHandle, byte[] aid, int[] history) throws RemoteException {
		return 1;
	}

	default long close(byte[] handle, byte sw) throws RemoteException {
		return 1;
	}

	default long getIccid(byte[] handle, byte[] iccid, int[] history, int option, byte[] extra) throws RemoteException {
		return 1;
	}

	default long getHandle(byte[] aid, byte[] outHandle, byte[] aid2, byte[] encrypted, int[] encryptedLength) throws RemoteException {
		return 1;
	}

	default long transmit(byte[] handle, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException {
		return 1;
	}
}
