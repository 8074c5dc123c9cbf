package beldatro.android.network.coordconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoordConversionTest {

	/** UTM-K 원점(127.5E, 38N)은 (1000000, 2000000), 변환 후 되돌리면 원래 경위도. */
	@Test
	public void wgs84ToUtmkAndBack() {
		DPoint origin = CoordConversionFactory.createCoordConversion("EPSG:4326", "UTMK").Conv(new DPoint(127.5, 38));
		assertEquals(1000000, origin.x, 0.001);
		assertEquals(2000000, origin.y, 0.001);

		DPoint utmk = CoordConversionFactory.createCoordConversion("EPSG:4326", "UTMK").Conv(new DPoint(126.9784, 37.5666));
		DPoint back = CoordConversionFactory.createCoordConversion("UTMK", "EPSG:4326").Conv(utmk);
		assertEquals(126.9784, back.x, 1e-7);
		assertEquals(37.5666, back.y, 1e-7);
	}

	/** 같은 데이텀(Bessel)끼리는 이동이 없고, WGS84 와는 수백 m 의 데이텀 차이가 난다. */
	@Test
	public void besselTmUsesItsOriginAndTheDatumShift() {
		DPoint tm = CoordConversionFactory.createCoordConversion("EPSG:61626405", "EPSG:2097").Conv(new DPoint(127, 38));
		assertEquals(200000, tm.x, 0.001);
		assertEquals(500000, tm.y, 0.001);

		DPoint fromWgs = CoordConversionFactory.createCoordConversion("EPSG:4326", "EPSG:2097").Conv(new DPoint(127, 38));
		double shift = Math.hypot(fromWgs.x - 200000, fromWgs.y - 500000);
		assertTrue("shift " + shift, shift > 200 && shift < 600);
		DPoint back = CoordConversionFactory.createCoordConversion("EPSG:2097", "EPSG:4326").Conv(fromWgs);
		assertEquals(127, back.x, 1e-6);
		assertEquals(38, back.y, 1e-6);
	}
}
