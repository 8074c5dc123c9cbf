package unnamed;

import android.content.Context;

/**
 * 스탬프 판 계산: 쪽 수와 dp 를 픽셀로.
 */
public class BenefitStampCalculator {

	/**
	 * 한 쪽에 rows * columns 칸. 모인 스탬프를 다 보이는 쪽 수이며 적어도 1쪽이다.
	 * 예) 2줄 5칸에 12개면 2쪽, 20개면 2쪽, 0개면 1쪽.
	 */
	public static int getPageCount(int rows, int columns, int total) {
		int perPage = rows * columns;
		if (perPage <= 0 || total <= 0) {
			return 1;
		}
		return (total + perPage - 1) / perPage;
	}

	public static int dpToPixel(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
