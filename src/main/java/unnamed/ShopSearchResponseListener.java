/*
 * Turns a Volley JSON shop-search response into BenefitCalendarShopListData rows for the
 * fragment's shop adapter. Unlike the benefit list, the shops sit directly in a top-level data
 * array. Each shop's comp_list is rebuilt with Gson, and a title is built from the first two
 * brands plus an event status compared against today. Message 5 is sent to the fragment's handler
 * afterwards, whether parsing succeeded or failed.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarShopListData;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarShopListData.BenefitCalendarShopCard;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopSearchResponseListener implements Response.Listener<JSONObject> {
	final MocaBenefitCalendarFragment fragment;

	public ShopSearchResponseListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject object) {
		this.parseShops(object);
	}

	public void parseShops(JSONObject object) {
		try {
			Log.d("MocaBenefitCalendarFragment",
					"[onResponse] shop_search response param:" + object.toString());
			// A missing data array throws here and jumps to the outer catch, so setList is skipped
			// and the adapter keeps its previous rows.
			JSONArray data = object.getJSONArray("data");

			ArrayList<BenefitCalendarShopListData> list = new ArrayList<BenefitCalendarShopListData>();
			if (!(data == null || data.length() <= 0)) {
				Gson gson = new Gson();
				for (int i = 0; i < data.length(); i++) {
					// Any exception for this shop, such as a missing key or a date that fails to
					// parse, is swallowed, and only this shop is left out of the list.
					try {
						JSONObject shop = (JSONObject) data.getJSONObject(i);
						BenefitCalendarShopListData shopListData = new BenefitCalendarShopListData();
						shopListData.shop_id = shop.getString("shop_id");
						shopListData.shop_nm = shop.getString("shop_nm");
						shopListData.category = shop.getString("category");
						shopListData.m_host = shop.getString("m_host");
						shopListData.image_url = shop.getString("image_url");

						Type type = new ShopSearchCompTypeToken(this).getType();
						shopListData.comp_list = gson.fromJson(shop.getJSONArray("comp_list").toString(), type);
						ArrayList<BenefitCalendarShopCard> compList = shopListData.comp_list;

						// Title: up to two brands, the count of the rest, then the event status
						String posText = "";
						String statusText = "";
						boolean hasOngoing = false;
						boolean hasPlanned = false;
						int finishedCount = 0;
						SimpleDateFormat dateFormat = MocaBenefitCalendarFragment.getDayFormat(this.fragment);
						// Today is formatted with the fragment's day format and parsed as an int,
						// so event dates must share that digit layout for the integer comparisons
						// to hold.
						int nowTime = Integer.parseInt(dateFormat.format(Calendar.getInstance(Locale.KOREA).getTime()));
						if (!(compList == null || compList.size() <= 0)) {
							int shopCount = compList.size();
							// Only the first two slots add a bracketed brand. A null card in one
							// of them leaves its bracket out instead of pulling in the third.
							int loopCount = shopCount > 2 ? 2 : shopCount;
							for (int j = 0; j < shopCount; j++) {
								BenefitCalendarShopCard shopDetailData = compList.get(j);
								if (shopDetailData != null) {
									if (j < loopCount) {
										posText = posText + "[" + shopDetailData.comp_brand + "]";
									}

									String eventBeginDate = MocaBenefitCalendarFragment.nonEmptyOrDefault(this.fragment,
											shopDetailData.event_begin_dt, "");
									String eventEndDate = MocaBenefitCalendarFragment.nonEmptyOrDefault(this.fragment,
											shopDetailData.event_end_dt, "");
									// Dots are removed so a dotted date becomes plain digits; for
									// example, 1.02.3 becomes 1023. An empty date stays empty and
									// is treated as 0.
									if (eventBeginDate.indexOf(".") != -1) {
										eventBeginDate = eventBeginDate.replaceAll("[.]", "");
									}

									if (eventEndDate.indexOf(".") != -1) {
										eventEndDate = eventEndDate.replaceAll("[.]", "");
									}
									int eventBeginTime = 0;
									if (eventBeginDate.length() > 0) {
										eventBeginTime = Integer.parseInt(eventBeginDate);
									}

									int eventEndTime = 0;
									if (eventEndDate.length() > 0) {
										eventEndTime = Integer.parseInt(eventEndDate);
									}
									// With today at 150, begin 100 and end 200 is ongoing, begin
									// 100 and end 120 is finished, and begin 170 is planned. An
									// empty end date gives 0, so that card is never ongoing.
									if (nowTime <= eventEndTime && nowTime >= eventBeginTime) {
										hasOngoing = true;
									} else if (nowTime >= eventBeginTime) {
										finishedCount++;
									} else {
										hasPlanned = true;
									}
								}
							}

							// With four cards the prefix reads [A][B], followed by the remainder
							// count 2.
							if (shopCount > 2) {
								posText += (" 외 " + (shopCount - 2) + "사");
							}
							statusText = posText + " ";
							// When every card is finished, the title becomes the empty-list
							// message. Otherwise the labels are appended, with a slash only when
							// the ongoing label is already present.
							if (hasOngoing || hasPlanned || finishedCount != shopCount) {
								if (hasOngoing) {
									statusText += "이벤트 진행중";
								}

								if (hasPlanned) {
									if (statusText.indexOf("진행중") != -1) {
										statusText += "/";
									}
									statusText += "예정중";
								}
							} else {
								statusText = this.fragment.getString(R.string.my_card_benefit_calander_emptylist_msg);
							}
						} else {
							statusText = this.fragment.getString(R.string.my_card_benefit_calander_emptylist_msg);
						}

						shopListData.comp_title = statusText;
						list.add(shopListData);
					} catch (Exception e) {
					}
				}
			}

			// The adapter receives the list, possibly empty, before message 5 is queued.
			MocaBenefitCalendarFragment.getShopAdapter(this.fragment).setList(list);
			MocaBenefitCalendarFragment.getHandler(this.fragment)
					.sendEmptyMessage(5);
		} catch (Exception e) {
			Log.e("MocaBenefitCalendarFragment", "[onResponse] Exception " + e);
			MocaBenefitCalendarFragment.getHandler(this.fragment)
					.sendEmptyMessage(5);
		}
	}
}
