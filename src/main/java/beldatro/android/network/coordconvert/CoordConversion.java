package beldatro.android.network.coordconvert;

/**
 * 두 좌표계 사이의 변환기. 원본 좌표를 경위도로 풀고, 두 좌표계 모두 towgs84 가 있으면
 * 지심좌표에서 WGS84 를 거쳐 데이텀을 옮긴 뒤, 대상 좌표계로 투영합니다(횡단 메르카토르).
 */
public class CoordConversion {
	private final Crs src;
	private final Crs dst;

	CoordConversion(String srcParams, String dstParams) {
		this.src = new Crs(srcParams);
		this.dst = new Crs(dstParams);
	}

	public DPoint Conv(DPoint in) {
		double[] lonLat = src.inverse(in.x, in.y);
		if (src.towgs84 != null && dst.towgs84 != null) {
			double[] xyz = src.toGeocentric(lonLat[0], lonLat[1]);
			for (int i = 0; i < 3; i++)
				xyz[i] += src.towgs84[i] - dst.towgs84[i];
			lonLat = dst.fromGeocentric(xyz);
		}
		return dst.forward(lonLat[0], lonLat[1]);
	}

	/** proj 파라미터로 정한 좌표계 하나 (longlat, tmerc, utm). */
	static class Crs {
		boolean longlat;
		double a, e2, lat0, lon0, k0 = 1, x0, y0;
		double[] towgs84;

		Crs(String params) {
			double rf = 0;
			String ellps = "WGS84";
			for (String token : params.trim().split("\\s+")) {
				String[] kv = token.replace("+", "").split("=", 2);
				String v = kv.length > 1 ? kv[1] : "";
				if (kv[0].equals("proj")) {
					longlat = v.equals("longlat") || v.equals("latlong");
					if (v.equals("utm")) {
						k0 = 0.9996;
						x0 = 500000;
					}
				} else if (kv[0].equals("zone")) {
					lon0 = Math.toRadians(Integer.parseInt(v) * 6 - 183);
				} else if (kv[0].equals("lat_0")) {
					lat0 = Math.toRadians(Double.parseDouble(v));
				} else if (kv[0].equals("lon_0")) {
					lon0 = Math.toRadians(Double.parseDouble(v));
				} else if (kv[0].equals("k") || kv[0].equals("k_0")) {
					k0 = Double.parseDouble(v);
				} else if (kv[0].equals("x_0")) {
					x0 = Double.parseDouble(v);
				} else if (kv[0].equals("y_0")) {
					y0 = Double.parseDouble(v);
				} else if (kv[0].equals("ellps")) {
					ellps = v;
				} else if (kv[0].equals("towgs84")) {
					String[] s = v.split(",");
					towgs84 = new double[]{Double.parseDouble(s[0]), Double.parseDouble(s[1]), Double.parseDouble(s[2])};
				}
			}
			if (ellps.equalsIgnoreCase("bessel")) {
				a = 6377397.155;
				rf = 299.1528128;
			} else if (ellps.equalsIgnoreCase("GRS80")) {
				a = 6378137.0;
				rf = 298.257222101;
			} else {
				a = 6378137.0;
				rf = 298.257223563;
			}
			double f = 1 / rf;
			e2 = f * (2 - f);
		}

		/** 자오선 호 길이 */
		double meridian(double phi) {
			double e4 = e2 * e2, e6 = e4 * e2;
			return a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi
					- (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
					+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi)
					- (35 * e6 / 3072) * Math.sin(6 * phi));
		}

		/** 평면(또는 경위도 도) 좌표 -> 경위도(라디안) */
		double[] inverse(double x, double y) {
			if (longlat)
				return new double[]{Math.toRadians(x), Math.toRadians(y)};
			double ep2 = e2 / (1 - e2);
			double m = meridian(lat0) + (y - y0) / k0;
			double mu = m / (a * (1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256));
			double e1 = (1 - Math.sqrt(1 - e2)) / (1 + Math.sqrt(1 - e2));
			double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
					+ (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
					+ (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu)
					+ (1097 * Math.pow(e1, 4) / 512) * Math.sin(8 * mu);
			double sin = Math.sin(phi1), cos = Math.cos(phi1), tan = Math.tan(phi1);
			double c1 = ep2 * cos * cos, t1 = tan * tan;
			double n1 = a / Math.sqrt(1 - e2 * sin * sin);
			double r1 = a * (1 - e2) / Math.pow(1 - e2 * sin * sin, 1.5);
			double d = (x - x0) / (n1 * k0);
			double lat = phi1 - (n1 * tan / r1) * (d * d / 2
					- (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * Math.pow(d, 4) / 24
					+ (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
			double lon = lon0 + (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
					+ (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / cos;
			return new double[]{lon, lat};
		}

		/** 경위도(라디안) -> 평면(또는 경위도 도) 좌표 */
		DPoint forward(double lon, double lat) {
			if (longlat)
				return new DPoint(Math.toDegrees(lon), Math.toDegrees(lat));
			double ep2 = e2 / (1 - e2);
			double sin = Math.sin(lat), cos = Math.cos(lat), tan = Math.tan(lat);
			double n = a / Math.sqrt(1 - e2 * sin * sin);
			double t = tan * tan, c = ep2 * cos * cos, aa = (lon - lon0) * cos;
			double x = x0 + k0 * n * (aa + (1 - t + c) * Math.pow(aa, 3) / 6
					+ (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(aa, 5) / 120);
			double y = y0 + k0 * (meridian(lat) - meridian(lat0) + n * tan * (aa * aa / 2
					+ (5 - t + 9 * c + 4 * c * c) * Math.pow(aa, 4) / 24
					+ (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(aa, 6) / 720));
			return new DPoint(x, y);
		}

		double[] toGeocentric(double lon, double lat) {
			double sin = Math.sin(lat);
			double n = a / Math.sqrt(1 - e2 * sin * sin);
			return new double[]{n * Math.cos(lat) * Math.cos(lon), n * Math.cos(lat) * Math.sin(lon), n * (1 - e2) * sin};
		}

		double[] fromGeocentric(double[] xyz) {
			double p = Math.hypot(xyz[0], xyz[1]);
			double lat = Math.atan2(xyz[2], p * (1 - e2));
			for (int i = 0; i < 6; i++) {
				double sin = Math.sin(lat);
				double n = a / Math.sqrt(1 - e2 * sin * sin);
				double h = p / Math.cos(lat) - n;
				lat = Math.atan2(xyz[2], p * (1 - e2 * n / (n + h)));
			}
			return new double[]{Math.atan2(xyz[1], xyz[0]), lat};
		}
	}
}
