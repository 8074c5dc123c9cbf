package com.kt.nfc.mgr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kt.nfc.mgr.ch.data.MCodeData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.NfcHubServer;

/**
 * M-code 태그 조회: NHGP 허브(대역)에 태그 NDEF 를 보내고, 허브가 가진 태그는 웹 주소를, 모르는 태그는 오류를 받는다.
 */
@RunWith(RobolectricTestRunner.class)
public class TagQueryTest {
	private NfcHubServer hub;

	@After
	public void tearDown() throws Exception {
		hub.stop();
		System.clearProperty("kt.nfchub.host");
		System.clearProperty("kt.nfchub.port");
	}

	private NHGPResponse query(String mcode) throws Exception {
		final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
		NHGPNetwork network = new NHGPNetwork(RuntimeEnvironment.getApplication());
		network.setListener((NHGPNetwork.NHGPListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { NHGPNetwork.NHGPListener.class }, (proxy, method, args) -> {
					if (method.getName().equals("received")) events.add(args[1]);
					else if (method.getName().endsWith("Error")) events.add(args[args.length - 1]);
					return null;
				}));
		network.connect();
		network.send(new TagQueryRequest(new MCodeData(mcode).generateNDEF().toByteArray()), true);
		Object event = events.poll(10, TimeUnit.SECONDS);
		network.disconnect();
		network.destroy();
		assertTrue(String.valueOf(event), event instanceof NHGPResponse);
		return (NHGPResponse) event;
	}

	@Test
	public void hubAnswersKnownAndUnknownTags() throws Exception {
		hub = NfcHubServer.start(0);
		System.setProperty("kt.nfchub.host", "127.0.0.1");
		System.setProperty("kt.nfchub.port", String.valueOf(hub.getPort()));

		NHGPResponse known = query("urn:mcode:id:1000001");
		assertEquals("http://www.example.com/store/1000001", ((TagQueryResponse) known).getFirstWebUrl());

		NHGPResponse unknown = query("urn:mcode:id:999");
		assertEquals("1404", ((NHGPResponse$NHGPResponseError) unknown).errCode);
	}
}
