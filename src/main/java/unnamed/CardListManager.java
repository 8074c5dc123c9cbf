package unnamed;

import com.kt.wallet.UsimWallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one card table and per-status views of it. Each row has 7 columns: 0 ID, 1 CO, 2 GOODID, 3
 * status, 4 AID, 5 LABEL, 6 CORP.
 */
public final class CardListManager {
	private static CardListManager instance = null;

	/**
	 * Every list shares its row arrays with this table, so a row edited in one list changes in all
	 * of them.
	 */
	private String[][] cards        = null;
	private String[][] activeCards  = null;
	private String[][] filteredCards = null; //필터링된 카드 상태 (F, S)
	private String[][] pendingCards = null; //개통대기 카드 상태
	private String[][] deletedCards = null; //삭제완료 카드 상태
	private String[][] suspendedCards = null; //일시 정지된 카드 상태
	private String[][] resetCards = null; //초기화된 카드 상태
	private String[][] fixedCards = null; //상태고정된 카드 상태

	CardListManager() { }
	
	/**
	 * Lazily created on first use.
	 */
	public static CardListManager getInstance() {
		if (instance == null) {
			instance = new CardListManager();
		}
		return instance;
	}

	/**
	 * Only a non-empty array replaces filteredCards. A null or empty argument keeps the earlier
	 * list.
	 */
	private void cacheFilteredCards(String[][] filtered){
		if((filtered != null) && (filtered.length > 0)) {
			filteredCards = filtered;

			String[][] cardList = null;
			cardList = new String[filtered.length][3];
			for(int i=0; i < cardList.length; i++) {
				cardList[i][0] = filtered[i][4];
				cardList[i][1] = filtered[i][2];
				cardList[i][2] = filtered[i][5];
	          }
		}
	}

	/**
	 * Marks the first row with status exactly "A" and a matching AID as "F", then rebuilds every
	 * status list. A row whose status column is null throws.
	 */
	public final void markFixed(String aid){
		// With no cards loaded, or a null AID, nothing happens.
		if((cards != null) && (aid != null)){
			for(int i= 0; i < cards.length; i++) {
				if(	(cards[i] != null) &&
					(cards[i][3].equals("A")) &&
					(cards[i][4].equals(aid))) {
					cards[i][3] = "F";
					break;
				}
	       }
			// Re-running setCards moves the changed row from the pending list into the fixed and
			// filtered lists.
			pendingCards = null;
			setCards(cards);
		}
	}

	/**
	 * Rebuilds all status lists from cardList and keeps cardList itself as the full table. A null
	 * or empty input changes nothing.
	 */
	public final void setCards(String[][] cardList) {
		if(cardList == null || cardList.length <= 0) {
			return;
		}

		String[][] goodAID = null;
		String[][] goodAIDfiltered = null;
		String[][] goodPendingAID = null;
		String[][] goodDeletedAID = null;
		String[][] goodSuspendedAID = null;
		String[][] goodResetAID = null;
		String[][] goodFixedAID = null;


		ArrayList<String[]> filteredRows = new ArrayList<String[]>();
		ArrayList<String[]> usefulRows = new ArrayList<String[]>();

		ArrayList<String[]> pendingRows = new ArrayList<String[]>();

		ArrayList<String[]> deletedRows = new ArrayList<String[]>();
		ArrayList<String[]> suspendedRows = new ArrayList<String[]>();
		ArrayList<String[]> resetRows = new ArrayList<String[]>();
		ArrayList<String[]> fixedRows = new ArrayList<String[]>();

		// 전체 카드리스트 세팅하기
		for (int i=0;i<cardList.length;i++) {
			// Rows with fewer than 7 columns stay in the full table but join no status list. A
			// null row throws.
			if ( cardList[i].length >= 7 ) {
				// Column 6 is rewritten in the caller's array. For a 30-character AID it takes the
				// characters at index 18 and 19.
				if(cardList[i][4].trim().length() == 30 ) {
					cardList[i][6] = cardList[i][4].trim().substring(18, 20);
				}
				else {
					// Shorter AIDs get column 6 only when they match one of the two known AIDs.
					// Otherwise the old value stays.
					if(cardList[i][4].trim().equalsIgnoreCase(UsimWallet.getInstance().dataDefine.getCard46Aid())) {
						cardList[i][6] = "46";
					}
					else if(cardList[i][4].trim().equalsIgnoreCase(UsimWallet.getInstance().dataDefine.getCard45Aid())) {
						cardList[i][6] = "45";
					}
				}
				//개통완료
				if (cardList[i][3].equalsIgnoreCase("F")) {
					fixedRows.add(cardList[i]);
					filteredRows.add(cardList[i]);
					usefulRows.add(cardList[i]);
				}
				//개통중 일때, 개통 중인 모델 리스트 세팅
				if (cardList[i][3].equalsIgnoreCase("A")) {
					pendingRows.add(cardList[i]);
					usefulRows.add(cardList[i]);

				}
				//삭제완료, 삭제 완료에 대한 데이터 리스트 따로 만들기
				if (cardList[i][3].equalsIgnoreCase("D")){
					deletedRows.add(cardList[i]);
				}
				//일시정지
				if (cardList[i][3].equalsIgnoreCase("S")) {
					filteredRows.add(cardList[i]);
					suspendedRows.add(cardList[i]);
				}
				//초기화 상태
				if (cardList[i][3].equalsIgnoreCase("R")) {
					usefulRows.add(cardList[i]);
					resetRows.add(cardList[i]);
				}
			}
		}

		// The full table is replaced even when every status list is empty.
		cards = cardList;

		int filteredlistCount = filteredRows.size();
		int usefullistCount = usefulRows.size();
		int pendinglistCount = pendingRows.size();
		int deletedlistCount = deletedRows.size();
		int suspendedlistCount = suspendedRows.size();
		int resetListCount = resetRows.size();
		int fixedListCount = fixedRows.size();

		// These rows are replaced below by the shared row arrays, so they are never separate
		// copies.
		goodAID = new String[usefullistCount][7];
		goodAIDfiltered = new String[filteredlistCount][7];
		goodPendingAID = new String[pendinglistCount][7]; //전체 카드 관리 리스트에서 개통중 일 때만 필요한 데이터

		goodDeletedAID = new String[deletedlistCount][7]; //전체 카드 관리 리스트에서 삭제완료 일 때만 필요한 데이터
		goodSuspendedAID = new String[suspendedlistCount][7]; //전체 카드 관리 리스트에서 일시정지 일 때만 필요한 데이터
		goodResetAID = new String[resetListCount][7]; //전체 카드 관리 리스트에서 초기화 상태 일 때만 필요한 데이터
		goodFixedAID = new String[fixedListCount][7]; //전체 카드 관리 리스트에서 개통완료 된 상태일 때만 필요한 데이터

		for(int i=0;i<usefullistCount;i++) {
			goodAID[i] = usefulRows.get(i);
		}

		for(int i=0;i<filteredlistCount;i++) {
			goodAIDfiltered[i] = filteredRows.get(i);
		}

		for(int i=0;i<pendinglistCount;i++) {
			goodPendingAID[i] = pendingRows.get(i);
		}

		for(int i=0;i<deletedlistCount;i++) {
			goodDeletedAID[i] = deletedRows.get(i);
		}

		for(int i=0;i<suspendedlistCount;i++) {
			goodSuspendedAID[i] = suspendedRows.get(i);
		}

		for(int i=0;i<resetListCount;i++) {
			goodResetAID[i] = resetRows.get(i);
		}

		for(int i=0;i<fixedListCount;i++) {
			goodFixedAID[i] = fixedRows.get(i);
		}

		// 비어 있는 분류는 이전 리스트를 그대로 둔다
		if(usefullistCount > 0 && goodAID != null && goodAID.length > 0) {
			activeCards = goodAID;
		}
		if(filteredlistCount > 0) {
			cacheFilteredCards(goodAIDfiltered);
		}

		if(pendinglistCount > 0 && goodPendingAID != null && goodPendingAID.length > 0) {
			pendingCards = goodPendingAID; //전체 카드 관리 리스트에서 개통중 일 때만 필요한 데이터
		}
		if(deletedlistCount > 0 && goodDeletedAID != null && goodDeletedAID.length > 0) {
			deletedCards = goodDeletedAID; //전체 카드 관리 리스트에서 삭제완료 일 때만 필요한 데이터
		}
		if(suspendedlistCount > 0 && goodSuspendedAID != null && goodSuspendedAID.length > 0) {
			suspendedCards = goodSuspendedAID; //전체 카드 관리 리스트에서 일시정지 일 때만 필요한 데이터
		}
		if(resetListCount > 0 && goodResetAID != null && goodResetAID.length > 0) {
			resetCards = goodResetAID; //전체 카드 관리 리스트에서 초기화 상태일 때만 필요한 데이터
		}
		if(fixedListCount > 0 && goodFixedAID != null && goodFixedAID.length > 0) {
			fixedCards = goodFixedAID; //전체 카드 관리 리스트에서 개통 완료된 카드 일 때만 필요한 데이터
		}
	}

	//aid만 넣어주는 카드 리스트 보기
	public final String[] getAidArray(String carId, int flag, int type) {
		String[] cardAid = null;
		String[][] cardList = getCardList(null, flag);//모든 카드애 대한 aid값을 불러와야하므로 null 넣음

		if(cardList != null && cardList.length > 0) {
			cardAid = new String[cardList.length];
			for(int i=0; i < cardAid.length; i++) {
				cardAid[i] = cardList[i][4];
			}
		}
		return cardAid;
	}

	/**
	 * Picks a list by flag, then filters it by the CO column. Returns null when nothing is
	 * selected or nothing matches.
	 */
	public final String[][] getCardList(String corp, int flag) {
		String[][] cardList = null;

		//필터 상태 구분
		switch(flag) {
			case 0:
				cardList = cards;
				break;
			case 1:
				cardList = activeCards;
				break;
			case 2:
				cardList = filteredCards;
				break;
			case 3: //개통중인 카드를 받기 위한 카드 리스트 받기
				cardList = pendingCards;
				break;
			case 4: //삭제완료 카드 상태를 받기 위한 카드 리스트 받기
				cardList = deletedCards;
				break;
			case 5: //일시정지 카드 상태를 받기 위한 카드 리스트 받기
				cardList = suspendedCards;
				break;
			case 6: //상태고정 카드 상태를 받기 위한 카드 리스트 받기
				cardList = fixedCards;
				break;
			case 7: //초기화 카드 상태를 받기 위한 카드 리스트 받기
				cardList = resetCards;
				break;
			default:
				break;
		}
		
		if(cardList == null || cardList.length <= 0) {
			return null;
		}
		//카드 리스트에 있는 값들 로그 확인
		for(int i=0;i<cardList.length;i++) {
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][ID_IDX]:" + cardList[i][0]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][CO_IDX]:" + cardList[i][1]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][GOODID_IDX]:" + cardList[i][2]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][STATUS_IDX]:" + cardList[i][3]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][AID_IDX]:" + cardList[i][4]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][LABEL_IDX]:" + cardList[i][5]);
			OtaNetManager.logInfo("UsimWallet", "cardList[" + i + "][CORP_IDX]:" + cardList[i][6]);
		}

		ArrayList<String[]> list = new ArrayList<String[]>();
		for(int i=0;i<cardList.length;i++){
			if(corp == null) {
				// 코드 1345 카드는 상태가 A일 때만 포함
				if(!cardList[i][1].equals("1345") || cardList[i][3].equals("A")) {
					list.add(cardList[i]);					
				}
			}
			else {
				// When corp is given, only rows whose column 1 equals it exactly are kept.
				if(cardList[i][1].equals(corp)) {
					list.add(cardList[i]);
				}				
			}

		}
		int listCount = list.size();
		if(listCount <= 0) {
			return null;
		}
		
		// The outer array is new, but its rows are the same arrays held by this manager.
		String[][] goodCardList = new String[listCount][7];
		for(int i=0;i<goodCardList.length;i++) {
			goodCardList[i] = list.get(i);
		}
		
		return goodCardList;
	}

	//aid만 넣어주는 카드 리스트 보기
	public final List getAidList(String carId, int flag, int type) {
		String[] cardAid = null;
		String[][] cardList = getCardList(null, flag);//모든 카드애 대한 aid값을 불러와야하므로 null 넣음
		List<String> aidList = new ArrayList<String>();

		if(cardList != null && cardList.length > 0) {
			cardAid = new String[cardList.length];
			for(int i=0; i < cardAid.length; i++) {
				aidList.add(cardList[i][4]);
			}
		}
		return aidList;
	}

	/**
	 * Drops every list. Later getCardList calls return null until setCards runs again.
	 */
	public final void clear() {
		cards = null;
		activeCards = null;
		filteredCards = null;
		pendingCards = null;
		deletedCards = null;
		suspendedCards = null;
		resetCards = null;
		fixedCards = null;
	}
}
