/*
 * Encrypts the ICCID with a key schedule and keeps the result for getCipherText. The singleton's
 * constructor expands dataDefine.sk() into 32 round-key ints once. encryptAndStore opens a gateway
 * handle with the given key and pin bytes and reads the ICCID string. It then turns the string's
 * hex text into bytes and encrypts one 16-byte block.
 */
package unnamed;

import com.Cytevia.UsimGateway;
import com.kt.ollehusim.data.DataDefine;
import com.kt.wallet.UsimWallet;
import com.kt.wallet.WalletCipher;

public final class UsimPinCipher {
    private static UsimPinCipher instance = null;
    private UsimGateway usimCore;
    private int keySchedule[];
    private DataDefine dataDefine;
    private byte[] cipherText;

    private UsimPinCipher()
    {
        dataDefine = UsimWallet.getInstance().dataDefine;
        keySchedule = null;
        usimCore = new UsimGateway();
        byte[] keyBytes = dataDefine.sk();
        keySchedule = new int[32];
        WalletCipher.makeRoundKeys(keySchedule, keyBytes);
    }

    public static UsimPinCipher getInstance()
    {
        if(instance == null)
            instance = new UsimPinCipher();
        return instance;
    }

    public final long encryptAndStore(byte[] pinBytes, byte[] keyBytes)
    {
        long result;
        int[] handleSize = new int[1];
        byte[] sessionData = new byte[70];

        result = usimCore.getHandle(keyBytes, pinBytes, sessionData, handleSize);
        OtaNetManager.logDebug("UsimWallet", "retVal: " + result);

        if(result == 0L)
        {
            // cipherText is replaced as soon as the handle succeeds. A failed ICCID read therefore
            // leaves getCipherText returning a new, unfilled 20-byte array.
            cipherText = new byte[20];
            byte[] iccidBuffer = new byte[30];
            int[] iccidLen = new int[1];
            result = usimCore.getIccid(sessionData, iccidBuffer, iccidLen);

            if(result == 0L)
            {
                int iccidStringLen = iccidLen[0];
                // iccidBytes is the cipherText array itself, so the fill and copy below write the
                // stored result.
                byte[] iccidBytes = this.cipherText;
                byte[] iccidHexBytes = new byte[16];

                // Space-padded 16-byte block, encrypted into a space-padded 20-byte buffer
                ByteUtils.fillBytes(iccidHexBytes, (byte)32);
                byte[] iccidBE = ByteUtils.parseHex(new String(iccidBuffer, 0, iccidStringLen));
                // More than 16 parsed bytes make this copy throw, and nothing here catches it.
                System.arraycopy(iccidBE, 0, iccidHexBytes, 0, iccidBE.length);

                byte[] encryptedIccid = new byte[16];
                WalletCipher.encrypt(iccidHexBytes, keySchedule, encryptedIccid);

                ByteUtils.fillBytes(iccidBytes, (byte)32);
                System.arraycopy(encryptedIccid, 0, iccidBytes, 0, encryptedIccid.length);
            }
        }

        return result;
    }

    public final byte[] getCipherText()
    {
        return cipherText;
    }
}
