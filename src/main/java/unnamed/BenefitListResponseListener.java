/*
 * Turns a Volley JSON response for the benefit list into BenefitCalendarShopListData rows and
 * hands them to the fragment's shop adapter. Each entry under data.benefit_list is copied field by
 * field, its comp_list is rebuilt with Gson, and a title is built from the first two brands plus
 * an event status checked against today's date. Message 8 is sent to the fragment's handler
 * afterwards on success and on a malformed response alike.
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

public class BenefitListResponseListener implements Response.Listener<JSONObject> {
	final MocaBenefitCalendarFragment fragment;

	public BenefitListResponseListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject object) {
		this.parseBenefitList(object);
	}

	public void parseBenefitList(JSONObject object) {
		try {
			Log.d("MocaBenefitCalendarFragment",
					"[onResponse] shop_search response param:" + object.toString());
			// A missing data object or benefit_list array throws here and jumps to the outer
			// catch, so setList is skipped and the adapter keeps its old rows.
			JSONObject responseObject = object.getJSONObject("data");
			JSONArray data = responseObject.getJSONArray("benefit_list");

			ArrayList<BenefitCalendarShopListData> list = new ArrayList<BenefitCalendarShopListData>();
			if (!(data == null || data.length() <= 0)) {
				Gson gson = new Gson();
				for (int j = 0; j < data.length(); j++) {
					// Any exception for this entry, such as a missing key or a date that fails to
					// parse, is swallowed, and only this entry is left out of the list.
					try {
						JSONObject listObject = data.getJSONObject(j);
						BenefitCalendarShopListData listData = new BenefitCalendarShopListData();
						listData.shop_id = listObject.getString("shop_id");
						listData.shop_nm = listObject.getString("shop_nm");
						listData.category = listObject.getString("category");
						listData.m_host = listObject.getString("m_host");
						listData.image_url = listObject.getString("image_url");
						Type type = new BenefitListCompTypeToken(this).getType();
						listData.comp_list = gson.fromJson(listObject.getJSONArray("comp_list").toString(), type);
						ArrayList<BenefitCalendarShopCard> compList = listData.comp_list;

						// Title: up to two brands, the count of the rest, then the event status
						String posText = "";
						String statusText = "";
						boolean hasOngoing = false;
						boolean hasPlanned = false;
						int finishedCount = 0;
						SimpleDateFormat dateFormat = MocaBenefitCalendarFragment.getDayFormat(this.fragment);
						// Today is formatted with the fragment's day format and parsed as an int,
						// so the event dates below must use the same digit layout for the integer
						// comparisons to hold.
						int nowTime = Integer.parseInt(dateFormat.format(Calendar.getInstance(Locale.KOREA).getTime()));
						if (!(compList == null || compList.size() <= 0)) {
							int size = compList.size();
							// Only the first two slots add a bracketed brand. A null card in one
							// of them leaves its bracket out rather than pulling in the third
							// brand.
							int shopCount = size > 2 ? 2 : size;
							for (int i = 0; i < size; i++) {
								BenefitCalendarShopCard compData = compList.get(i);
								if (compData != null) {
									if (i < shopCount) {
										posText = posText + "[" + compData.comp_brand + "]";
									}

									String eventBeginDate = MocaBenefitCalendarFragment.nonEmptyOrDefault(this.fragment,
											compData.event_begin_dt, "");
									String eventEndDate = MocaBenefitCalendarFragment.nonEmptyOrDefault(this.fragment,
											compData.event_end_dt, "");
									// Dots are stripped so a dotted date becomes plain digits; for
									// example, 1.02.3 becomes 1023. An empty date stays empty and
									// counts as 0 below.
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
							// With five cards the prefix reads [A][B], followed by the remainder
							// count 3.
							if (size > 2) {
								posText += (" 외 " + (size - 2) + "사");
							}
							statusText = posText + " ";
							// When every card is finished, the title becomes the empty-list
							// message. Otherwise the labels are appended, with a slash only when
							// the ongoing label is already present.
							if (hasOngoing || hasPlanned || finishedCount != size) {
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

						listData.comp_title = statusText;
						list.add(listData);
					} catch (Exception e) {
					}
				}
			}
			// The adapter receives the list, possibly empty, before message 8 is queued.
			MocaBenefitCalendarFragment.getShopAdapter(this.fragment).setList(list);
			MocaBenefitCalendarFragment.getHandler(this.fragment)
					.sendEmptyMessage(8);
		} catch (Exception e) {
			Log.d("MocaBenefitCalendarFragment", "[onResponse] Exception " + e);
			MocaBenefitCalendarFragment.getHandler(this.fragment)
					.sendEmptyMessage(8);
		}

	}
}
