package com.vallatia.lib.util;

/**
 * 버전 문자열 비교와 자리 채움
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * 왼쪽을 '0' 으로 채워 length 자리로 만든다. 더 길면 그대로.
     */
    public static String padLeft(String value, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(value).toString();
    }

    /**
     * "1.2.10" 처럼 '.' 으로 나뉜 숫자를 앞에서부터 비교한다. 없는 자리는 0, 숫자가 아닌
     * 자리는 문자열로 비교한다. a 가 작으면 음수, 같으면 0, 크면 양수.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                result = sa.compareTo(sb);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
