/*
 * Lists the main functions as tiles. Each tile is a button with a title and a top icon, and
 * tapping it opens the item's activity. The clean time passed to the constructor controls a marker
 * shown only on the first tile, once three hours or more have passed since that time. A null list
 * gives zero items.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.model.MainFunctionItem;

import java.util.List;

public final class MainFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<MainFunctionItem> functions;
	private long lastCleanTime;

	public MainFunctionAdapter(List<MainFunctionItem> functions, long lastCleanTime) {
		this.functions = functions;
		this.lastCleanTime = lastCleanTime;
	}

	@Override
	public int getItemCount() {
		return functions == null ? 0 : functions.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof FunctionViewHolder) {
			FunctionViewHolder holder = (FunctionViewHolder)viewHolder;
			MainFunctionItem item = this.functions.get(position);

			holder.btnFunction.setText(item.title);
			// The arguments are left, top, right and bottom resource ids, where 0 means none, so
			// the icon sits above the text.
			holder.btnFunction.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
			holder.btnFunction.setOnClickListener(view -> this.onFunctionClicked(item, view));
			// The first function gets a marker once three hours have passed
			holder.imageViewTopOfFunction.setVisibility(View.GONE);
			// The marker is hidden first so that a holder recycled from position 0 does not keep
			// its marker at another position.
			if(position == 0) {
				long diff = System.currentTimeMillis() - this.lastCleanTime;
				// 3600 * 1000 ms is one hour, so this is 10,800,000 ms; a clean four hours ago
				// gives a diff of 14,400,000 and shows the marker.
				long threeHour = (3600 * 1000) * 3;
				if(diff >= threeHour) {
					holder.imageViewTopOfFunction.setVisibility(View.VISIBLE);
				} else {
					holder.imageViewTopOfFunction.setVisibility(View.GONE);
				}
			}
		}
	}

	private void onFunctionClicked(MainFunctionItem item, View view) {
		// Starts the activity class held by the item, using the clicked view's context.
		view.getContext().startActivity(new Intent(view.getContext(), item.activity));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_function, parent, false);
		// These replace the params set during inflation.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		return new FunctionViewHolder(view);
	}

	public class FunctionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.btnFunction)
		Button btnFunction;

		@BindView(R.id.imageViewTopOfFunction)
		ImageView imageViewTopOfFunction;

		public FunctionViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
