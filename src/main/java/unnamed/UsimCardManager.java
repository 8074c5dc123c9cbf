/*
 * Talks to the card over a gateway channel. Each public operation saves its two key arrays, opens
 * a channel, sends command arrays through transmit and parses tag-length records from the replies.
 * A finally block then closes the channel if channelOpen is set. AID lists come from the ppa()
 * file via parsePpseAids, or from the dpa() file via parseFirstAid and collectAidRecords. Slots
 * are rewritten either by plain select commands in selectAids or, when the data command answers
 * with a bare 90 00, by the other path in resolveSelection. prepareAidList fills pendingAids,
 * which selectPendingAid consumes and clears.
 */
package unnamed;

import android.util.Log;

import com.Cytevia.UsimGateway;
import com.kt.ollehusim.data.DataDefine;
import com.kt.wallet.UsimWallet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UsimCardManager extends ApduBuilder {
    /**
     * channelBits[0] is passed to the gateway's open and close calls and is ORed into index 0 of
     * commands in transmit.
     */
    private byte[] channelBits = new byte[1];
    /**
     * prepareAidList sets this; selectPendingAid consumes it and then resets it to null.
     */
    private List pendingAids;
    /**
     * Each public method saves its key arrays here for openChannel to read. selectPendingAid takes
     * no keys, so it opens its channel with whatever the last call stored.
     */
    private byte[] keyA;
    private byte[] keyB;
    private int[] channelInfo = new int[1];
    public String selectedAid;
    private boolean channelOpen;
    private DataDefine dataDefine;
    /**
     * getHandle fills this session block in openChannel. It is then passed to every later open,
     * transmit and close call of the same operation.
     */
    private byte[] sessionBuffer;
    private static UsimCardManager instance = null;
    private UsimGateway usimCore;

    private UsimCardManager()
    {
        dataDefine = UsimWallet.getInstance().dataDefine;
        usimCore = new UsimGateway();
    }

    // Entries from index 1 (at most 9 of them) get slots 2.., the first entry slot 1
    private long selectAids(List aidList)
    {
        byte[] response;

        // A one-entry list skips this loop and selects only index 0. The loop stops after index 9,
        // so later entries are never sent.
        if(aidList != null && aidList.size() > 1)
        {
            for(int i = 1; i < aidList.size() && i < 10; i++)
            {
                byte[] aid = ByteUtils.parseHexBytes(((String)aidList.get(i)).trim());
                byte[] cmd = buildSelectCommand((byte)(i + 1), aid);
                response = transmit(cmd);

                // The first failing reply ends the method with 20. Commands already sent are not
                // undone, and slot 1 is not sent.
                if(!isSuccessResponse(response))
                    return 20L;
            }
        }

        // The first entry is sent after all the others. For [A, B, C] the order is B to slot 2, C
        // to slot 3, then A to slot 1. Index 0 is read unconditionally, so the list must hold at
        // least one entry.
        byte[] aid = ByteUtils.parseHexBytes(((String)aidList.get(0)).trim());
        byte[] cmd = buildSelectCommand((byte)1, aid);
        response = transmit(cmd);

        return !isSuccessResponse(response) ? 20L : 0L;
    }

    private long resolveSelection(boolean skipVerify, List targetAids, List currentAids)
    {
        // An unchanged, non-empty list needs no commands. Equality is by position and exact
        // string, so a reordered or case-changed list still goes on.
        if(currentAids != null && currentAids.size() > 0 && targetAids.equals(currentAids))
            return 0L;

        // The callers pass the bare-90-00 result of the data command as skipVerify. When it is
        // false, the whole target list is written with selectAids.
        if(!skipVerify)
            return selectAids(targetAids);

        long err = 0L;

        if(currentAids != null && currentAids.size() > 0)
        {
            // If the current list holds the zp() value, its sign command is sent before any other,
            // and a failure stops the method with 20.
            if(currentAids.contains(dataDefine.zp()))
            {
                byte[] aid = ByteUtils.parseHexBytes(dataDefine.zp());
                byte[] cmd = buildSignCommand(aid);
                byte[] response = transmit(cmd);

                if(!isSuccessResponse(response))
                    err = 20L;
            }
        }

        if(err != 0L)
            return 20L;

        if(currentAids != null && currentAids.size() > 0)
        {
            // Next, every other AID now on the card gets a sign command in list order. The first
            // failure returns 20 and skips the remaining steps.
            for(int i = 0; i < currentAids.size(); i++)
            {
                if(((String)currentAids.get(i)).equals(dataDefine.zp()))
                    continue;

                byte[] aid = ByteUtils.parseHexBytes((String)currentAids.get(i));
                byte[] cmd = buildSignCommand(aid);
                byte[] response = transmit(cmd);

                if(!isSuccessResponse(response))
                    return 20L;
            }
        }

        // Finally, each target except zp() entries goes into slot index plus one, so skipped
        // entries leave gaps: [A, zp, B] puts A in slot 1 and B in slot 3. The index check comes
        // after the zp() test, so only a non-zp entry at index 10 or later ends the loop.
        for(int i = 0; i < targetAids.size(); i++)
        {
            if(((String)targetAids.get(i)).equals(dataDefine.zp()))
                continue;
            if(i >= 10)
                break;

            byte[] aid = ByteUtils.parseHexBytes(((String)targetAids.get(i)).trim());
            byte[] cmd = buildSelectCommand((byte)(i + 1), aid);
            byte[] response = transmit(cmd);

            if(!isSuccessResponse(response))
                return 20L;
        }

        return 0L;
    }

    public static UsimCardManager getInstance()
    {
        // The single instance is created on the first call; every later call returns the same
        // object and its shared channel fields.
        if(instance == null)
            instance = new UsimCardManager();
        return instance;
    }

    private static List decodeRecords(byte recordsBlock[][])
    {
        // A null block gives a null list. Null rows are skipped, so the list can be shorter than
        // the block while the rest keep their order.
        if(recordsBlock != null)
        {
            List hexAids = new ArrayList();
            for(int i = 0; i < recordsBlock.length; i++)
            {
                if(recordsBlock[i] == null)
                    continue;
                String hex = ByteUtils.bytesToHexString(recordsBlock[i]);
                hexAids.add(hex);
            }

            return hexAids;
        } else
        {
            return null;
        }
    }

    private static void collectMatches(List sourceList, List referenceList, List outputList)
    {
        // If either list is null, the call ends without adding anything.
        if(sourceList == null || sourceList.size() < 0 || referenceList == null || referenceList.size() < 0)
            return;

        // Each source entry is appended once, untrimmed, if its trimmed form equals any trimmed
        // reference entry. Output keeps source order after what it already held: source [X, Z],
        // reference [X, Y] and output [Y] give [Y, X].
        for(Iterator iterator = sourceList.iterator(); iterator.hasNext();)
        {
            String entry = (String)iterator.next();
            for(int i = 0; i < referenceList.size(); i++)
            {
                if(entry.trim().equals(((String)referenceList.get(i)).trim()))
                {
                    if(!outputList.contains(entry))
                        outputList.add(entry);
                    break;
                }
            }

        }

    }

    // Every 0x4F (AID tag) byte is taken as a length-prefixed AID record
    private static void collectAidRecords(byte inputData[], List resultList, String prefixValue)
    {
        // The prefix, when given, is the first element added. Later records equal to it, ignoring
        // case, are not added again.
        if(prefixValue != null)
            resultList.add(prefixValue);

        List tagPositions = new ArrayList();
        for(int idx = 0; idx < inputData.length; idx++)
            if(inputData[idx] == 79)
                tagPositions.add(Integer.valueOf(idx));

        if(tagPositions.size() > 0)
        {
            for(int i = 0; i < tagPositions.size(); i++)
            {
                int startPos = ((Integer)tagPositions.get(i)).intValue();
                // The length is the byte after the tag, and the record starts two bytes past the
                // tag. A negative length, or one that runs past the array, throws; getAidList
                // turns that into a null result.
                int recordLength = inputData[startPos + 1];
                byte recordData[] = new byte[recordLength];
                System.arraycopy(inputData, startPos + 2, recordData, 0, recordData.length);
                String hexString = ByteUtils.bytesToHexString(recordData);
                if(prefixValue == null || !prefixValue.equalsIgnoreCase(hexString.trim()))
                    resultList.add(hexString);
            }

        }
    }

    private static boolean containsAid(String targetAid, List searchList)
    {
        if(searchList == null || searchList.size() <= 0 || targetAid == null)
            return false;
        // Only the target is trimmed and uppercased; list entries are compared as stored, so a
        // match needs them already in that form.
        return searchList.contains(targetAid.trim().toUpperCase());
    }

    private long openChannel()
    {
        long result = -1L;
        try {
            // This block is allocated anew on every open. getHandle fills it from keyA and keyB,
            // and open then uses it together with channelBits and channelInfo.
            sessionBuffer = new byte[70];
            int[] handleSize = new int[1];
            result = usimCore.getHandle(keyA, keyB, sessionBuffer, handleSize);
            if(result == 0L)
            {
                result = usimCore.open(sessionBuffer, channelBits, channelInfo);
                // channelOpen becomes true only when both gateway calls return 0. A nonzero code
                // is returned as it is, and an exception gives -1.
                if(result == 0L)
                    channelOpen = true;
            }
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
        }

        return result;
    }

    private long closeChannel()
    {
        long result = -1L;
        try {
            result = usimCore.close(sessionBuffer, channelBits[0]);
            // The flag is cleared only on a 0 result. The callers' finally blocks call this once
            // per operation, whatever it returns.
            if(result == 0L)
                channelOpen = false;
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
        }

        return result;
    }

    private static String parseFirstAid(byte data[])
    {
        int pos = -1;
        String result = null;

        try {
            // The first 0x4F byte anywhere in the data is taken as the tag, with its length in the
            // next byte. No tag, or any exception from a bad length, gives null.
            for(int i = 0; i < data.length; i++)
            {
                if(data[i] != 79)
                    continue;
                pos = i;
                break;
            }

            if(pos < 0)
                return result;

            int aidLen = data[pos + 1];
            byte aidBytes[] = new byte[aidLen];
            System.arraycopy(data, pos + 2, aidBytes, 0, aidBytes.length);
            String hexStr = ByteUtils.bytesToHexString(aidBytes);

            return hexStr;
        }
        catch(Exception ignored)
        {
        }

        return result;
    }

    private byte[] transmit(byte apduCommand[])
    {
        byte data[] = null;

        // Merge the logical channel number into the CLA byte
        if(channelBits != null)
        {
            byte channelByte[] = new byte[1];
            // The command array is changed in place: its first byte gets the channel bits ORed in
            // before it is sent.
            channelByte[0] = (byte)(apduCommand[0] | channelBits[0]);
            System.arraycopy(channelByte, 0, apduCommand, 0, 1);
        }

        // Replies are received into 255 bytes and copied out at the length the gateway reports. A
        // nonzero gateway result or an exception gives null, which isSuccessResponse treats as
        // failure.
        byte recvBuffer[] = new byte[255];
        int recvLen[] = new int[1];

        try
        {
            long result = usimCore.transmit(sessionBuffer, apduCommand, apduCommand.length, recvBuffer, recvLen);

            if(result == 0L)
            {
                data = new byte[recvLen[0]];
                System.arraycopy(recvBuffer, 0, data, 0, data.length);
            }
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
            data = null;
        }
        return data;
    }

    // Finds the BF0C block, then reads each AID (tag 4F) that directly follows a 61 template tag
    private List parsePpseAids(byte data[])
    {
        List aidPositions = new ArrayList();
        int fciPos = -1;
        boolean fciFound = false;

        for(int i = 0; i < data.length; i++)
        {
            // -65 and 12 are the signed bytes BF and 0C. Only the first such pair starts the
            // search; if there is none, the method logs and returns null.
            if(data[i] == -65 && i + 1 < data.length && data[i + 1] == 12)
            {
                fciPos = i;
                fciFound = true;
                break;
            }
        }

        if(fciFound)
        {
            for(int i = fciPos; i < data.length; i++)
            {
                // 97 and 79 are the bytes 61 and 4F. Each 61 whose second following byte is 4F
                // records the position of that 4F as a decimal string.
                if(data[i] == 97 && i + 2 < data.length && data[i + 2] == 79)
                {
                    aidPositions.add(Integer.toString(i + 2));
                }
            }

            if(aidPositions.size() > 0)
            {
                byte recordsBlock[][] = new byte[aidPositions.size()][];
                for(int i = 0; i < recordsBlock.length; i++)
                {
                    // For example, in 61 05 4F 03 11 22 33 with 4F at position p, the length 3 is
                    // read from p + 1 and three bytes are copied from p + 2.
                    int offset = Integer.parseInt((String)aidPositions.get(i));
                    offset += 1;
                    byte aidLen = data[offset];
                    recordsBlock[i] = new byte[aidLen];
                    System.arraycopy(data, offset + 1, recordsBlock[i], 0, aidLen);
                }

                return decodeRecords(recordsBlock);
            }
        }

        OtaNetManager.logError("UsimWallet", "[Usim.setPPSE_AID()] PPSE AID not found");
        return null;
    }

    private static String parseFirstAidTrimmed(byte data[])
    {
        int pos = -1;
        String result = null;

        try {
            for(int i = 0; i < data.length; i++)
            {
                if(data[i] != 79)
                    continue;
                pos = i;
                break;
            }

            if(pos < 0)
                return result;

            int aidLen = data[pos + 1];
            byte aidBytes[] = new byte[aidLen];
            System.arraycopy(data, pos + 2, aidBytes, 0, aidBytes.length);
            String hexStr = ByteUtils.bytesToHexString(aidBytes);

            return hexStr.trim();
        }
        catch(Exception ignored)
        {
        }

        return result;
    }

    public final long selectApplication(byte[] keyA, byte[] keyB, List candidateAids, List registeredAids)
    {
        this.keyA = keyA;
        this.keyB = keyB;
        selectedAid = null;
        long result = -1L;

        try
        {
            result = openChannel();
            if(result != 0L)
                return result;

            byte[] cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
            byte[] response = transmit(cmd);
            // The file select must end in 90 00, otherwise the method returns 2001. The finally
            // block still closes the channel on this return and on every other.
            if(!isSuccessResponse(response))
                return 2001L;

            byte[] cmd2 = buildGetDataCommand((byte)1);
            byte[] response2 = transmit(cmd2);
            // verified becomes resolveSelection's skipVerify and chooses how the slots are
            // rewritten.
            boolean verified = isSuccessEmpty(response2);

            // The AID list is parsed from the file select reply, not the data reply. A null parse
            // becomes an empty list, and the card's first AID is kept trimmed.
            List currentAids = parsePpseAids(response);
            String firstAid = null;

            if(currentAids != null && currentAids.size() != 0)
                firstAid = ((String)currentAids.get(0)).trim();
            else
                currentAids = new ArrayList();

            List targetAids = new ArrayList();
            // Targets start with every registered AID, then gain the candidates that are also on
            // the card. A null registeredAids throws here, and the method returns -1.
            targetAids.addAll(registeredAids);

            if(candidateAids != null && candidateAids.size() > 0 && currentAids != null && currentAids.size() > 0)
                collectMatches(candidateAids, currentAids, targetAids);

            // Pad with filler entries up to the number of AIDs on the card
            int diff = currentAids.size() - targetAids.size();
            // Example: three card AIDs and one target give diff 2, so two zp() entries are added.
            // More targets than card AIDs give no padding.
            if(diff < 0) diff = 0;

            for(int i = 0; i < diff; i++)
                targetAids.add(dataDefine.zp());

            // After padding, targets are empty only when the card list is empty too; that case
            // returns 0 once the channel is closed.
            if(targetAids.size() == 0 && currentAids != null && currentAids.size() == 0)
            {
                result = 0L;
            }
            else if(targetAids.size() > 0)
            {
                // If the card's first AID is registered, it moves to the front of the targets and
                // is chosen; otherwise the first target is chosen. Card [X, Y, Z], registered [X]
                // and no candidates give targets [X, zp, zp] and selectedAid X.
                if(containsAid(firstAid, registeredAids))
                {
                    targetAids.remove(targetAids.indexOf(firstAid.trim().toUpperCase()));
                    targetAids.add(0, firstAid.trim());
                    selectedAid = firstAid.trim().toUpperCase();
                }
                else
                {
                    selectedAid = ((String)targetAids.get(0)).trim().toUpperCase();
                }

                // The comparison uses the card list, so an unchanged order returns 0 without
                // sending commands.
                return resolveSelection(verified, targetAids, currentAids);
            }
            else
            {
                return -1L;
            }
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
            result = -1L;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return result;
    }

    public final List getAidList(byte[] keyA, byte[] keyB)
    {
        List list = new ArrayList();
        this.keyA = keyA;
        this.keyB = keyB;
        byte[] cmd = null;
        byte[] response = null;
        String firstAidValue = null;

        try
        {
            long chanResult = -1L;

            chanResult = openChannel();
            if(chanResult == 0L)
            {
                cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.dpa()));
                response = transmit(cmd);
                // A failed first select returns the empty list, not null; null is reserved for
                // exceptions.
                if(!isSuccessResponse(response))
                    return list;

                // The first AID is taken from the first select reply. The same file is then
                // selected again before the list command is sent.
                firstAidValue = parseFirstAidTrimmed(response);
                cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.dpa()));
                response = transmit(cmd);

                if(isSuccessResponse(response))
                {
                    // This fixed five-byte command has no body and is built by hand. transmit
                    // still ORs the channel bits into its first byte.
                    cmd = new byte[5];
                    cmd[0] = -128;
                    cmd[1] = 66;
                    cmd[2] = 0;
                    cmd[3] = 1;
                    response = transmit(cmd);

                    if(isSuccessResponse(response))
                        collectAidRecords(response, list, firstAidValue);
                }
            }
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            list = null;
            return list;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return list;
    }

    public final boolean isAidSelectable(byte[] keyA, byte[] keyB, String aidString)
    {
        boolean selectable = false;
        this.keyA = keyA;
        this.keyB = keyB;
        byte[] cmd = null;
        byte[] response = null;

        try
        {
            long chanResult = -1L;
            chanResult = openChannel();
            if(chanResult != 0L)
                return selectable;

            // aidString is parsed as hex and sent as a file select. The answer is true only for a
            // 90 00 status, and false on a channel failure or any exception.
            cmd = buildSelectFile(ByteUtils.parseHexBytes(aidString));
            response = transmit(cmd);
            selectable = isSuccessResponse(response);
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            return selectable;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return selectable;
    }

    public final long selectPendingAid()
    {
        long result;

        // With no list prepared by prepareAidList, the method returns 2 and opens no channel.
        if(pendingAids != null && pendingAids.size() != 0)
        {
            result = -1L;

            try
            {
                boolean verified = false;

                try
                {
                    // openChannel uses the keyA and keyB stored by the last public call, since
                    // this method takes none.
                    result = openChannel();
                }
                catch(Exception exception)
                {
                    Log.e("UsimWallet", "", exception);
                    return result;
                }

                if(result == 0L)
                {
                    try
                    {
                        byte[] cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
                        byte[] response = transmit(cmd);

                        if(!isSuccessResponse(response))
                            return 2001L;
                        verified = isSuccessEmpty(transmit(buildGetDataCommand((byte)1)));

                        // The freshly parsed card list may be null; resolveSelection then treats
                        // it as empty.
                        return resolveSelection(verified, pendingAids, parsePpseAids(response));
                    }
                    catch(Exception exception)
                    {
                        Log.e("UsimWallet", "", exception);
                        return -1L;
                    }
                }
            }
            finally
            {
                if(channelOpen)
                    closeChannel();
                // pendingAids is cleared on every path past the size check, so a prepared list is
                // used at most once.
                pendingAids = null;
            }
        }
        else
        {
            result = 2L;
        }

        return result;
    }

    public final long sendPayload(byte[] entropy, byte[] pin, String payload)
    {
        // The entropy and pin arrays become the channel keys; payload is a hex string.
        this.keyA = entropy;
        this.keyB = pin;
        long result = 0L;

        try
        {
            result = openChannel();
            if(result == 0L)
            {
                byte[] cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.dpa()));
                byte[] response = transmit(cmd);

                // Each stage has its own code: 7503 when the file select fails, 7504 when the
                // verify command fails, and 7501 when the final command fails or anything throws.
                if(!isSuccessResponse(response))
                    return 7503L;

                cmd = buildVerifyCommand((byte)2, dataDefine.dpp());
                response = transmit(cmd);

                if(!isSuccessResponse(response))
                    return 7504L;

                byte[] payloadBytes = ByteUtils.parseHexBytes(payload);
                cmd = new byte[5];
                cmd[0] = -128;
                cmd[1] = 72;
                // The length byte is the payload length cast to a byte. A payload over 255 bytes
                // records only its low eight bits, but the whole payload is still appended.
                cmd[4] = (byte)payloadBytes.length;
                byte[] fullCmd = new byte[cmd.length + payloadBytes.length];
                System.arraycopy(cmd, 0, fullCmd, 0, cmd.length);
                System.arraycopy(payloadBytes, 0, fullCmd, cmd.length, payloadBytes.length);
                response = transmit(fullCmd);

                if(isSuccessResponse(response))
                    result = 0L;
                else
                    result = 7501L;
            }
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            result = 7501L;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return result;
    }

    public final String readFirstAid(byte[] keyA, byte[] keyB)
    {
        this.keyA = keyA;
        this.keyB = keyB;
        String firstAid = null;
        byte[] cmd = null;
        byte[] response = null;

        try
        {
            long chanResult = openChannel();
            if(chanResult != 0L)
                return firstAid;

            cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.dpa()));
            response = transmit(cmd);
            if(!isSuccessResponse(response))
                return firstAid;

            // Unlike getAidList, this keeps the parsed hex untrimmed. Every failure returns null.
            firstAid = parseFirstAid(response);
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            return firstAid;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return firstAid;
    }

    public final long updateAidPriority(byte[] keyA, byte[] keyB, String aidString)
    {
        this.keyA = keyA;
        this.keyB = keyB;
        boolean verified = false;
        long result = -1L;

        try
        {
            result = openChannel();
            if(result != 0L)
                return result;

            byte[] cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
            byte[] response = transmit(cmd);

            if(!isSuccessResponse(response))
                return 2001L;

            cmd = buildGetDataCommand((byte)1);
            byte[] dataResponse = transmit(cmd);
            verified = isSuccessEmpty(dataResponse);

            List parsedAids = parsePpseAids(response);
            // A null parse becomes an empty list, so on the select path the requested AID alone is
            // written to slot 1.
            if(parsedAids == null)
                parsedAids = new ArrayList();
            // A null aidString throws here, and the method returns -1.
            aidString = aidString.trim();

            // With a bare 90 00 data reply, the AID is sent once in buildSetPinCommand and the
            // result is 0 or 20. Otherwise the whole list is rewritten.
            if(verified)
            {
                cmd = buildSetPinCommand(ByteUtils.parseHexBytes(aidString));
                response = transmit(cmd);

                if(isSuccessResponse(response))
                    result = 0L;
                else
                    result = 20L;
            }
            else
            {
                // Move the requested AID to the front and reassign all slots
                if(containsAid(aidString, parsedAids))
                    parsedAids.remove(parsedAids.indexOf(aidString.trim().toUpperCase()));
                // Example: card [X, Y, Z] and aidString Y give [Y, X, Z], so selectAids writes X
                // to slot 2, Z to slot 3 and Y to slot 1. The inserted value is trimmed but not
                // uppercased.
                parsedAids.add(0, aidString);
                result = selectAids(parsedAids);
            }

            return result;
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
            result = -1L;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return result;
    }

    public final boolean hasDefaultAid(byte[] keyA, byte[] keyB)
    {
        this.keyA = keyA;
        this.keyB = keyB;
        byte[] cmd = null;
        byte[] response = null;

        try
        {
            long result = -1L;

            result = openChannel();
            if(result != 0L)
                return false;

            cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
            response = transmit(cmd);

            if(!isSuccessResponse(response))
                return false;

            cmd = buildGetDataCommand((byte)1);
            response = transmit(cmd);
            // The result is true only when both the file select and the bare-90-00 data check
            // pass. Channel failures and exceptions give false.
            boolean verified = isSuccessEmpty(response);

            return verified;
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            return false;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }
    }

    public final boolean prepareAidList(byte[] keyA, byte[] keyB)
    {
        boolean result = true;
        this.keyA = keyA;
        this.keyB = keyB;
        boolean verified = false;
        // pendingAids is reset to an empty list first. After any false return, selectPendingAid
        // therefore finds nothing and returns 2.
        pendingAids = new ArrayList();
        List currentAids = null;
        byte[] cmd = null;
        byte[] response = null;

        try
        {
            long chanResult = -1L;
            chanResult = openChannel();
            if(chanResult != 0L)
                return false;

            cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
            response = transmit(cmd);

            if(!isSuccessResponse(response))
                return false;

            cmd = buildGetDataCommand((byte)1);
            byte[] dataResponse = transmit(cmd);
            verified = isSuccessEmpty(dataResponse);

            currentAids = parsePpseAids(response);
            // A list is kept only when the data reply is not a bare 90 00 and the card lists at
            // least one AID. The kept list is the parsed object itself.
            if(!verified && currentAids != null && currentAids.size() > 0)
            {
                pendingAids = currentAids;
                result = true;
            }
            else
            {
                result = false;
            }
        }
        catch(Exception exception)
        {
            Log.e("UsimWallet", "", exception);
            return false;
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return result;
    }

    public final List listAids(byte[] keyA, byte[] keyB)
    {
        List aids = null;
        this.keyA = keyA;
        this.keyB = keyB;
        byte[] cmd = null;
        byte[] response = null;

        try
        {
            long result = -1L;

            result = openChannel();
            if(result != 0L)
                return aids;

            cmd = buildSelectFile(ByteUtils.parseHexBytes(dataDefine.ppa()));
            response = transmit(cmd);

            if(!isSuccessResponse(response))
                return aids;

            // Returns the parsed card list. The result is null when the channel, the select or the
            // parse fails, or on an exception.
            aids = parsePpseAids(response);
        }
        catch(Exception exception)
        {
            OtaNetManager.logErrorWithCause("UsimWallet", "", exception);
        }
        finally
        {
            if(channelOpen)
                closeChannel();
        }

        return aids;
    }
}
