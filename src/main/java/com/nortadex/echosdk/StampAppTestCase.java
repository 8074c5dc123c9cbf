package com.nortadex.echosdk;

import java.util.ArrayList;

public class StampAppTestCase {
	
	/**
	 * 스탬프가 유효한지 여부를 판단하는 함수
	 * @param points	점 목록
	 * @param dotCount	점 갯수
	 * @param widthDpi		가로 DPI
	 * @param heightDpi		세로 DPI
	 * @return		true : 유효한 스탬프, false : 유효하지 않는 스탬프 
	 */
	protected static boolean isValidStamp(ArrayList<EchossLayout.EchossPoint> points, int dotCount, float widthDpi, float heightDpi) {
		// 서비스 사용 여부를 우선적으로 판단한다. 사용하지 않는다면 true 처리 한다.
		if(EchossManager.isServiceDisabled()){
			// With the service disabled, every input passes, even a null point list.
			return true;
		}
		
		// 유효한 스탬프 테스트 입니다. 
		{
			
			// 스탬프의 각 점의 x, y 좌표입니다.
			ArrayList<Float> xList = new ArrayList<Float>();
			ArrayList<Float> yList = new ArrayList<Float>();
			// 각 점의 크기입니다.
			ArrayList<Float> sizeList = new ArrayList<Float>();
			for(EchossLayout.EchossPoint point : points) {
				xList.add(Float.valueOf(point.x));
				yList.add(Float.valueOf(point.y));
				sizeList.add(Float.valueOf(point.size));
			}

			// X점과 Y점의 갯수가 다른 경우 실제 존재하는 값만 사용한다.
			int xSize = xList.size();
			int ySize = yList.size();
			EchossLog.d("Size : "+dotCount +" / xSize : "+xSize + " / ySize : "+ySize);
			// Both lists are filled in one loop, so xSize equals ySize. This caps dotCount at the
			// number of points: dotCount 6 with 4 points gives 4.
			if( dotCount >= xSize || dotCount >= ySize ) {
				if(xSize <= ySize) {
					dotCount = xSize;
				} else {
					dotCount = ySize;
				}
			}
			
			// 점이 하나 이하인 경우의 스탬프는 유효하지 않다.
			if(dotCount <= 1) {
				// Fewer than two points leave no distance to measure.
				return false;
			} else {
				// 점과 점 사이의 거리 목록입니다.
				float[] result = new float[((dotCount-1)*dotCount)/2];
				// One distance per unordered pair gives n(n-1)/2 entries; 5 dots give 10.
				int index = 0;
				
				// 알고리즘 순서
				//
				// 1. 점과 점사이에 거리를 구함.
				// 2. 최대, 최소 거리를 구함.
				// 3. 최소 거리값이 Threshold 값보다 작으면 false.
				// 4. 최대 거리값이 최대 허용 거리보다 크면 false.
				// 5. 나머지 true.
				
				for(int i=0; i<dotCount-1; ++i) {
					for(int j=i+1; j<dotCount; ++j) {
						// 물리적 점과 점사이의 거리.
						float x1 = (25.4f * (xList.get(i) / widthDpi)); // 1 inch = 25.4mm
						float y1 = (25.4f * (yList.get(i) / heightDpi));
						float x2 = (25.4f * (xList.get(j) / widthDpi));
						float y2 = (25.4f * (yList.get(j) / heightDpi));
						float res = (float)Math.sqrt((y1-y2)*(y1-y2)+(x1-x2)*(x1-x2));
						
						// 거리 값을 저장함.
						result[index] = res;
						
						++index;

						EchossLog.d("Compare "+res + " -- " +i+" : "+xList.get(i)+","+yList.get(i)+" "+j+" : "+xList.get(j)+","+yList.get(j));
					}
				}
				
				// dotCount is at least 2 here, so result[0] always exists.
				float max = result[0], min = result[0];
				for(int i=1; i<index; ++i) {
					if(result[i] > max) {
						max = result[i];
					}

					if(result[i] < min) {
						min = result[i];
					}
				}
				
				// 최대 최소 거리에 대한 비교를 함. 최소 거리가 Threshold 보다 작으면 false.
				earlyOut : {
					// Any pair closer than 8.42 mm rejects the stamp.
					if(min < 8.42f) {
						EchossLog.d("Min False -- Min : "+min + " < MinLimit : 8.42");
						return false;
					}
	
					// 최대 허용 거리(mm)를 계산함.
					float maxLimit = (float)(Math.sqrt(2738.0) + 2.58);
					// maxLimit is about 52.33 + 2.58 = 54.91 mm. Any pair farther apart rejects
					// the stamp.
					if(max > maxLimit) {
						EchossLog.d("Max False -- Max : "+max +" > MaxLimit : " + maxLimit);
						return false;
					}
				}
			}
		}

	    // 아무 문제 없는 스탬프인 경우
		return true;
	}
}
