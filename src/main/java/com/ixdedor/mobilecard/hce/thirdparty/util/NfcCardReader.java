package com.ixdedor.mobilecard.hce.thirdparty.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.widget.Toast;

import com.ixdedor.mobilecard.R;
import com.ixdedor.mobilecard.hce.applet.Util;
import com.ixdedor.mobilecard.hce.util.Log;

import java.io.IOException;
import java.util.Arrays;

import unnamed.CardAid;

public class NfcCardReader extends Activity {

    private static final String TAG =  NfcCardReader.class.getSimpleName();
    private NfcAdapter nfc;
    private PendingIntent nfcintent;
    private String[][] nfctechfilter = new String[][]{
            new String[]{NfcA.class.getName()},
            new String[]{IsoDep.class.getName()}
    };
 
    private Tag tag;
    private IsoDep tagcommIsoDep;
    private NfcA tagcommNfcA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_reader_main);
        nfc = NfcAdapter.getDefaultAdapter(this);
        nfcintent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        nfc.enableForegroundDispatch(this, nfcintent, null, nfctechfilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        nfc.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) 
    {
    	super.onNewIntent(intent);
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        for ( String tech : tag.getTechList() )
        	Log.i(TAG, "TechList : "+ tech );

        tag.getId();
        tagcommIsoDep = IsoDep.get(tag);
        tagcommNfcA   = NfcA.get(tag);

        if ( tagcommIsoDep != null ) 
        {     	
        	try 
            {
        		tagcommIsoDep.connect();
        		runTagComm();
            } 
	        catch (IOException e) 
	        {
	            e.printStackTrace();
	        }
	        finally
	        {
	            try { tagcommIsoDep.close(); } catch (IOException e) { e.printStackTrace(); }
	        }
        }
        else if ( tagcommNfcA != null ) {
        	try {
        		tagcommNfcA.connect();
        		runTagComm();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        	finally {
        		try { tagcommNfcA.close(); } catch (IOException e) { e.printStackTrace(); }
        	}
        }
        else
        {
            Log.e(TAG, "Not Support NFC type!");
        }
    }
    
    private void runTagComm()
    {
    	try 
        {
            // select each known AID until the card answers with more than a status word
            for (CardAid cardAid: CardAid.values()) {
                byte[] ret = transceive(cardAid.getAid());
                if (new String(ret, "ISO-8859-1").length() > 2) {
                    Toast.makeText(getApplicationContext(), cardAid.getCardType(), Toast.LENGTH_SHORT).show();
                    readCardInfo(cardAid);
                    break;
                }
            }
        } 
        catch (IOException e) 
        {
        	Log.e(TAG, "NFC Connect Fail!!!!!!");
        }
    }
    
    private void readCardInfo(CardAid cardAid)
    {
        if (CardAid.BC == cardAid || CardAid.VISA == cardAid || CardAid.MASTER == cardAid) {
            try {
                byte[] cardNum = transceive("00 B2 01 0C 00");
                if (cardNum.length >= 13) {

                    Log.i(TAG, "Card Number : " + Util.byteArrayToHex(Arrays.copyOfRange(cardNum, 4, 12)));
                    Log.i(TAG, "Month/year:" + Util.byteArrayToHex(Arrays.copyOfRange(cardNum, 13, 14)));
                }
            } catch (IOException e) {
                Log.e(TAG, "NFC Communication Error!");
            }
        }
    }

    protected byte[] transceive(String apduStr) throws IOException {
        String[] hexaData = apduStr.split("\\s");
        byte[] apdu = new byte[hexaData.length];

        for(int i=0;i<hexaData.length;i++) {
            int value = Integer.parseInt(hexaData[i],16);
            byte b = (byte)value;
            apdu[i] = b;
        }
        Log.i(TAG, "Send: " + Util.byteArrayToHex(apdu));
        byte[] response = new byte[]{};
        if (tagcommIsoDep != null)
            response = tagcommIsoDep.transceive(apdu);
        else if (tagcommNfcA != null)
            response = tagcommNfcA.transceive(apdu);
        Log.i(TAG, "Received: " + Util.byteArrayToHex(response));
        return response;
    }
}
