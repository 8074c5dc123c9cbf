package unnamed;

/**
 * Builds the URL path for a map tile, with upper or lower case prefixes.
 */
class TileUrlBuilder {
	/**
	 * buildUrl("p", "07", "0001", "0002", "png", false) gives "p/l07/r0002/c0001.png". The row
	 * comes before the column in the path.
	 */
	static StringBuilder buildUrl(String profile, String zoom, String tileColumn, String tileRow, String imageType, boolean uppercase){
		String r = "";
		String c = "";
		String l = "";
		if (uppercase) {
			r = "R";
			c = "C";
			l = "L";
		} else {
			r = "r";
			c = "c";
			l = "l";
		}
		return new StringBuilder()
		.append(profile)
		.append("/") 
		.append(l) // l or L, depending on the case
		.append(zoom)
		.append("/")
		.append(r) // r or R, depending on the case
		.append(tileRow)
		.append("/")
		.append(c) // c or C, depending on the case
		.append(tileColumn)
		.append(".")
		.append(imageType);
	}
	
	static StringBuilder buildUrlForCase(String profile, String zoom, String tileColumn, String tileRow, String imageType, String caseType){
		StringBuilder result = null;
		// caseType is compared case-insensitively. Null or any other value gives lowercase.
		if ("uppercase".equalsIgnoreCase(caseType)){
			result = buildUrl(profile, zoom, tileColumn, tileRow, imageType, true);
		}else{
			result = buildUrl(profile, zoom, tileColumn, tileRow, imageType, false);
		}
		return result;
	}
}
