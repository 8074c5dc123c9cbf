package beldatro.android.network.coordconvert;

/**
 * 좌표계 이름(EPSG 코드, "UTMK" 또는 proj 파라미터 문자열)으로 변환기를 만듭니다.
 */
public class CoordConversionFactory {
	private static final String KOREA_1985 = " +ellps=bessel +towgs84=-146.43,507.89,681.46";
	private static final String TOKYO = " +ellps=bessel +towgs84=-146.414,507.337,680.507";

	public static CoordConversion createCoordConversion(String srcCrs, String dstCrs) {
		return new CoordConversion(toParams(srcCrs), toParams(dstCrs));
	}

	/** 이름을 proj 파라미터 문자열로 바꿉니다. '+' 로 시작하는 문자열은 그대로 씁니다. */
	static String toParams(String crs) {
		if (crs == null)
			throw new IllegalArgumentException("crs is null");
		if (crs.trim().startsWith("+"))
			return crs;
		String name = crs.trim().toUpperCase();
		if (name.equals("EPSG:4326"))
			return "+proj=longlat +ellps=WGS84 +towgs84=0,0,0";
		if (name.equals("EPSG:61626405"))
			return "+proj=longlat" + KOREA_1985;
		if (name.equals("EPSG:2096"))
			return "+proj=tmerc +lat_0=38 +lon_0=129 +k=1 +x_0=200000 +y_0=500000" + KOREA_1985;
		if (name.equals("EPSG:2097"))
			return "+proj=tmerc +lat_0=38 +lon_0=127 +k=1 +x_0=200000 +y_0=500000" + KOREA_1985;
		if (name.equals("EPSG:2098"))
			return "+proj=tmerc +lat_0=38 +lon_0=125 +k=1 +x_0=200000 +y_0=500000" + KOREA_1985;
		if (name.equals("EPSG:3092"))
			return "+proj=utm +zone=51" + TOKYO;
		if (name.equals("EPSG:3093"))
			return "+proj=utm +zone=52" + TOKYO;
		if (name.equals("UTMK") || name.equals("EPSG:5179"))
			return "+proj=tmerc +lat_0=38 +lon_0=127.5 +k=0.9996 +x_0=1000000 +y_0=2000000 +ellps=GRS80 +towgs84=0,0,0";
		throw new IllegalArgumentException("unknown crs: " + crs);
	}
}
