/*
 * Keeps a single shared list of beacon readings, plus a separate tempDatas list. After each add,
 * update or remove on the main list, it sends the whole list through BeaconBroadcaster, using the
 * context from the latest getInstance call. New readings are merged by update, updateLimit or
 * addLimit. A match found by Utils.isSameBeacon is replaced in place and handed the old entry's
 * current range through requestState. The Limit variants re-sort by BeaconRssiComparator and drop
 * the last entry once the count passes 100. The add, update, remove and lookup methods lock on the
 * list object, and nested calls reenter that lock.
 */
package com.kt.beacon.data;

import android.content.Context;

import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.BeaconAccuracyComparator;
import unnamed.BeaconCreateTimeComparator;
import unnamed.BeaconRssiComparator;
import unnamed.BeaconAverageRssiComparator;

public class DataListBeacon {

	private DataListBeacon() {
	}

	private static Context context;

	private static DataListBeacon instance = null;

	private ArrayList<DataBeacon> beacons = new ArrayList<DataBeacon>();
	public ArrayList<DataBeacon> tempDatas = new ArrayList<DataBeacon>();

	public static DataListBeacon getInstance(Context _context) {
		if(instance == null) {
			instance = new DataListBeacon();
		}
		context = _context;
		return instance;
	}

	/**
	 * Clears the static reference so the next getInstance builds a new, empty object, and empties
	 * this object's list for callers still holding it.
	 */
	public void destroyInstance() {
		instance = null;
		clear();
	}

	/**
	 * Returns null for an index at or past the end; a negative index still throws from ArrayList.
	 */
	public DataBeacon get(int index) {
		synchronized (beacons) {
			DataBeacon db = null;
			if(index < size()) {
				db = getBeaconList().get(index);
			}
			return db;
		}
	}

	public int add(DataBeacon beacon) {
		synchronized (beacons) {
			getBeaconList().add(beacon);
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();
	}

	public int add(int index, DataBeacon beacon) {
		synchronized (beacons) {
			getBeaconList().add(index, beacon);
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();		
	}

	/**
	 * Replaces the first match so the new reading continues range transitions from the old one's
	 * current range. An unmatched beacon is appended through add, which broadcasts once more
	 * before the final broadcast.
	 */
	public int update(DataBeacon beacon) {

		synchronized (beacons) {
			boolean isExist = false;

			for(int i = 0; i < size(); i++) {
				DataBeacon db = get(i);
				if(Utils.getInstance().isSameBeacon(db, beacon)) {
					isExist = true;
					beacon.requestState(this.getBeaconList().get(i).getCurrentRange());
					this.getBeaconList().set(i, beacon);
					break;
				}
			}
			if(!isExist) {
				add(beacon);
			}
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();
	}

	/**
	 * Returns the matched index, or -1 for a new beacon.
	 */
	public int updateLimit(DataBeacon beacon) {

		synchronized (beacons) {
			boolean isExist = false;
			int index = -1;

			for(int i = 0; i < size(); i++) {
				DataBeacon db = get(i);
				if(Utils.getInstance().isSameBeacon(db, beacon)) {
					index = i;
					isExist = true;
					break;
				}
			}
			if(!isExist) {
				synchronized (beacon) {
					beacon.requestState(DataBeacon.RANGE.Unknown);
					add(beacon);
				}
			} else {
				synchronized (beacon) {
					beacon.requestState(getBeaconList().get(index).getCurrentRange());
					this.getBeaconList().set(index, beacon);
				}
			}

			// Called for its side effect of sorting the list in place, so the entry removed below
			// is the one that sorts last rather than the newest. Example: an insert making 101
			// entries sorts them, drops the last, and leaves 100.
			getNearRSSIData();

			if(size() > 100) {
				remove(getBeaconList().size() - 1);
			}
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
			return index;
		}
	}

	/**
	 * Same merge as updateLimit but on tempDatas, without broadcasting. A matched beacon also
	 * takes over the old send flag and RSSI history before its own RSSI is appended, while a new
	 * beacon starts its history with only its own RSSI.
	 */
	public int updateTempDatasLimit(DataBeacon beacon) {
		synchronized (tempDatas) {
			boolean isExist = false;
			int index = -1;
			DataBeacon db = null;

			for(int i = 0; i < tempDatas.size(); i++) {
				db = tempDatas.get(i);
				if(Utils.getInstance().isSameBeacon(db, beacon)) {
					index = i;
					isExist = true;
					break;
				}
			}
			if(isExist) {
				synchronized (beacon) {
					beacon.requestState(tempDatas.get(index).getCurrentRange());
					beacon.setSend(tempDatas.get(index).isSend());
					// 기존 RSSI 이력을 (100 - rssi) 값으로 옮겨 담는다.
					for(int i = 0; i < db.getRssiDatas().size(); i++){
						beacon.addRssiDatas(db.getRssiDatas().get(i) * -1 + 100);
					}
					beacon.addRssiDatas(beacon.getRssi());
					tempDatas.set(index, beacon);
				}
			} else {
				synchronized (beacon) {
					beacon.requestState(DataBeacon.RANGE.Unknown);
					beacon.rssiDataReset();
					beacon.addRssiDatas(beacon.getRssi());
					tempDatas.add(beacon);
				}
			}

			Collections.sort(tempDatas, new BeaconRssiComparator(this));

			if(tempDatas.size() > 100) {
				tempDatas.remove(tempDatas.size() - 1);
			}
			return index;
		}
	}

	/**
	 * Unlike updateLimit, appends without checking for an existing match, so the same beacon can
	 * appear twice.
	 */
	public int addLimit(DataBeacon beacon) {
		synchronized (beacons) {
			beacon.requestState(DataBeacon.RANGE.Unknown);
			add(beacon);

			getNearRSSIData();

			if(size() > 100) {
				remove(getBeaconList().size() - 1);
			}
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();		
	}

	public int remove(int index) {
		synchronized (beacons) {
			getBeaconList().remove(index);
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();
	}

	public int remove(DataBeacon beacon) {
		synchronized (beacons) {
			getBeaconList().remove(beacon);
			BeaconBroadcaster.getInstance().sendBeaconList(context, this.getBeaconList());
		}
		return size();
	}

	/**
	 * Neither locks nor broadcasts, unlike the other mutators.
	 */
	public void clear() {
		getBeaconList().clear();
	}

	public int size() {
		return getBeaconList().size();
	}

	/**
	 * Sorts tempDatas in place with the average-RSSI comparator built from min and returns the
	 * first entry, or null when it is empty.
	 */
	public DataBeacon getNearRSSITempData(int min) {
		synchronized (tempDatas) {
			DataBeacon beacon = null;
			if(tempDatas.size() > 0) {
				Collections.sort(tempDatas, new BeaconAverageRssiComparator(this, min));
				beacon = tempDatas.get(0);
			}
			return beacon;
		}
	}

	/**
	 * This and the getters below sort the shared list in place before picking its first or last
	 * entry, so its order changes for every holder; an empty list gives null.
	 */
	public DataBeacon getNearRSSIData() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconRssiComparator(this));
				beacon = getBeaconList().get(0);
			}
			return beacon;
		}
	}

	public DataBeacon getFarRSSIData() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconRssiComparator(this));
				beacon = getBeaconList().get(getBeaconList().size() - 1);
			}
			return beacon;
		}
	}

	/**
	 * Locks on and sorts the caller's list, not the held one.
	 */
	public DataBeacon getNearPublicData(ArrayList<DataBeacon> tmp) {
		synchronized (tmp) {
			DataBeacon beacon = null;
			if(tmp.size() > 0) {
				Collections.sort(tmp, new BeaconAccuracyComparator(this));
				beacon = tmp.get(0);
			}
			return beacon;
		}
	}

	public DataBeacon getNearData() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconAccuracyComparator(this));
				beacon = getBeaconList().get(0);
			}
			return beacon;
		}
	}

	public DataBeacon getFarData() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconAccuracyComparator(this));
				beacon = getBeaconList().get(getBeaconList().size() - 1);
			}
			return beacon;
		}
	}

	public DataBeacon getOldCreateTime() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconCreateTimeComparator(this));
				beacon = getBeaconList().get(0);
			}
			return beacon;
		}
	}

	public DataBeacon getNewCreateTime() {
		synchronized (beacons) {
			DataBeacon beacon = null;
			if(getBeaconList().size() > 0) {
				Collections.sort(getBeaconList(), new BeaconCreateTimeComparator(this));
				beacon = getBeaconList().get(getBeaconList().size() - 1);
			}
			return beacon;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < getBeaconList().size(); i++) {
			sb.append("("+i+")\n");
			sb.append(get(i).toString());
			sb.append("\n");
			sb.append("**********************************************");
			sb.append("\n");
		}
		return sb.toString();
	}

	public void setBeaconList(ArrayList<DataBeacon> beacons) {
		this.beacons = beacons;
	}

	/**
	 * Returns the live list, not a copy; changes made through it skip the broadcast and the lock
	 * unless the caller synchronizes on it.
	 */
	public ArrayList<DataBeacon> getBeaconList() {
		return this.beacons;
	}
}
