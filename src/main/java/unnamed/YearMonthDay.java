package unnamed;

/**
 * 복호화 기준 날짜 (월은 1부터)
 */
public class YearMonthDay {
	public int year;
	public int month;
	public int day;
}
