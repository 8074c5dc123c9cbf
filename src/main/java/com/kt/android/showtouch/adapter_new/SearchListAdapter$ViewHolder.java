/*
 * Caches the five child views of one list_item_search row so SearchListAdapter looks them up once
 * per inflated view and reuses them through the view's tag.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkRoundImageView;

public class SearchListAdapter$ViewHolder {
  final SearchListAdapter adapter;
  ImageView bcTopView = null;
  TextView branchNameView = null;
  TextView distanceView = null;
  NetworkRoundImageView iconView = null;
  TextView nameView = null;

  public SearchListAdapter$ViewHolder(SearchListAdapter adapter) {
    this.adapter = adapter;
  }
}
