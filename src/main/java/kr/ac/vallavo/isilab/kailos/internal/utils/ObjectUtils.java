package kr.ac.vallavo.isilab.kailos.internal.utils;

public class ObjectUtils {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
