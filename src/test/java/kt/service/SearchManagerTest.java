package kt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.ClassRule;
import org.junit.Test;

import com.kt.android.showtouch.StandInServer;

import standin.SearchServer;

public class SearchManagerTest {
	@ClassRule
	public static final StandInServer search = new StandInServer(SearchServer::start, "kt.service.host");

	/** 영역 안의 장소만, 요청한 개수만큼 POIInfo 로 돌아온다. */
	@Test
	public void nameSearchInRectangle() throws Exception {
		HashMap<String, String> options = new HashMap<String, String>();
		options.put("resultCnt", "1");
		ResponseData data = new SearchManager("key").queryRecByName("한국", 953000, 1949000, 953700, 1950500, options);
		assertEquals("0", data.getErrcd());
		assertEquals(2, data.getResultData().getTotalCount());
		ArrayList<Object> rows = data.getResultData().getInfoList();
		assertEquals(1, rows.size());
		POIInfo poi = (POIInfo) rows.get(0);
		assertTrue(poi.getName().startsWith("한국"));
		assertTrue(poi.getPoiCoord().getX() >= 953000 && poi.getPoiCoord().getX() <= 953700);
	}

	/** ERRCD 가 0 이 아니면 SearchException. */
	@Test
	public void serverErrorBecomesSearchException() throws Exception {
		try {
			new SearchManager("key").convertCoord(127.5f, 38f, 1, 2);
			fail();
		} catch (SearchException e) {
			assertTrue(e.getErrormsg().contains("좌표계"));
		}
	}

	/** 자동차 경로는 링크마다 꼭짓점을 가진 SRouteInfo 로 파싱된다. */
	@Test
	public void carRouteThroughViaPoint() throws Exception {
		HashMap<String, String> options = new HashMap<String, String>();
		options.put("VX1", "953640");
		options.put("VY1", "1949566");
		ResponseData data = new SearchManager("key").searchRoute(953226, 1950107, 953210, 1948350, options);
		SRouteInfo route = (SRouteInfo) data.getResultData().getInfoList().get(0);
		assertEquals(2, route.getRouteLinkList().size());
		assertEquals(953640, route.getRouteLinkList().get(0).getVertexs().get(1).getX(), 0.5);
	}

	/** 대중교통 경로(RPTYPE 1)는 그 경로의 길안내(RG)를 함께 가진다. */
	@Test
	public void transitRouteKeepsItsGuidance() throws Exception {
		HashMap<String, String> options = new HashMap<String, String>();
		options.put("RPTYPE", "1");
		ResponseData data = new SearchManager("key").searchRoute(953226, 1950107, 953210, 1948350, options);
		PRouteInfo route = ((PRouteInfoList) data.getResultData().getInfoList().get(0)).getBusInfo().get(0);
		assertEquals("간선버스", route.getRouteGuideList().get(0).getLaneName());
	}

	/** 경로 서버가 연결을 거부하면 searchRoute 는 빈 결과(null) 대신 IOException 을 던진다. */
	@Test
	public void routeServerDownIsAnIOException() throws Exception {
		String host = System.getProperty("kt.service.host");
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("kt.service.host", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		try {
			new SearchManager("key").searchRoute(953226, 1950107, 953210, 1948350, null);
			fail();
		} catch (IOException e) {
		} finally {
			System.setProperty("kt.service.host", host);
		}
	}
}
