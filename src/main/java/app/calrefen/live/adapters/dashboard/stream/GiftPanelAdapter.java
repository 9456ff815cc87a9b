/*
 * Feeds a grid RecyclerView with gift cells and a trailing loading row while keeping one gift
 * selected. The list passed in is shared and changed in place; a null entry marks the loading row
 * and selects the loading layout. Binding sizes each cell from the screen width, formats price and
 * badges, and installs a click handler that clears every selected flag, then either posts a
 * lucky-bag event or marks the tapped gift, redraws the visible cells and publishes the gift
 * through GiftsSlideViewAdapter.giftPanelBO. addBubbleView separately starts a bubble animation
 * and posts the gift on the event bus from a background task.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.interfaces.OnLoadMoreListener;
import app.calrefen.live.items.GiftPanelBO;
import app.calrefen.live.items.GiftPanelItemBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.animations.Animations;
import app.calrefen.live.utils.animations.BubbleViewAnimation;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

public class GiftPanelAdapter extends RecyclerView.Adapter {

	public final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_LOADING = 1;
	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean isLoading;
	private int visibleThreshold = 2;

	private List<GiftPanelItemBO> dataSet;
	Context context;
	ClickListeners clickListener;
	private RecyclerView mRecyclerView;
	/**
	 * Snapshot of the list size at construction; later adds and removes do not change it.
	 */
	int dataSetSize;
	/**
	 * Stays -1 until a gift is tapped or setSelectedIndex runs; after a tap it holds the position
	 * that cell had when it was last bound.
	 */
	private int selectedIndex = -1;
	Button confirmButton;
	private BubbleViewAnimation bubbleViewAnimation;

	/**
	 * Cell holder for a real gift, with fields filled by the generated binding in
	 * ButterKnife.bind. Its own handler forwards the current adapter position to clickListener
	 * when one is set.
	 */
	class ItemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.coinsIV)
		ImageView coinsIV;
		@BindView(R.id.mGiftPanelParentFrame)
		RelativeLayout mGiftPanelParentFrame;
		@BindView(R.id.giftPanelQuantity)
		CustomTextView giftPanelQuantity;
		@BindView(R.id.giftPanelParentFrame)
		LinearLayout giftPanelParentFrame;
		@BindView(R.id.giftPanelImageView)
		ImageView giftPanelImageView;
		@BindView(R.id.giftname)
		TextView giftname;
		@BindView(R.id.type1)
		ImageView type1;
		@BindView(R.id.type2)
		ImageView type2;

		public ItemTypeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// onBindViewHolder later sets another listener on this same frame, which replaces this
			// one once the cell is bound.
			mGiftPanelParentFrame.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.mGiftPanelParentFrame) {
				if (clickListener != null) {
					clickListener.onRowClick(getAdapterPosition());
				}
			}
		}
	}

	class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public LoadingViewHolder(View view) {
			super(view);
			progressBar = view.findViewById(R.id.progressBar1);
		}
	}

	/**
	 * The list is kept by reference, not copied, so addItems, the loading helpers and getItems all
	 * act on the caller's list.
	 */
	public GiftPanelAdapter(List<GiftPanelItemBO> dataSet, Context context, RecyclerView mRecyclerView, BubbleViewAnimation bubbleViewAnimation, Button confirmButton) {
		this.dataSet = dataSet;
		this.context = context;
		this.bubbleViewAnimation = bubbleViewAnimation;
		this.dataSetSize = dataSet.size();
		this.mRecyclerView = mRecyclerView;
		this.confirmButton = confirmButton;
	}

	/**
	 * Bubble x is the view's x plus half its width less 20dp, and y is its top plus 290dp. For
	 * example, x=100 and width=200 with 20dp at 60px give 140. The last argument is a random index
	 * from 0 to 4.
	 */
	public void addBubbleView(View v, GiftPanelBO giftPanelBO) {
		int left = v.getLeft();
		int top = v.getTop();
		int right = v.getRight();
		int bottom = v.getBottom();
		int height = v.getHeight();
		int width = v.getWidth();
		float x = v.getX();
		float y = v.getY();

		Log.d("BubbleView", "height= " + height);
		bubbleViewAnimation.addBubble((int) x + width / 2 - Utils.dp2px(context, 20), top + Utils.dp2px(context, 290), new Random().nextInt(5));

		// Price is truncated to int before sending, so 49.9 sends 49. The task casts slots 0 and 2
		// back to int, so both must box as Integer.
		new CallEventBusAsyncTask().execute(giftPanelBO.getId(), giftPanelBO.getName(), (int) giftPanelBO.getPrice());
	}

	private class CallEventBusAsyncTask extends AsyncTask<Object, String, String> {

		/**
		 * Runs off the main thread. It builds the gift message with the price in both amount
		 * slots, posts it on the global bus, and returns null.
		 */
		@Override
		protected String doInBackground(Object... params) {
			Events.FragmentToGoLiveUpActivityMessage message = new Events.FragmentToGoLiveUpActivityMessage("Gifts_ID", (String) params[1], (int) params[0], (int) params[2], (int) params[2], "NOT USED", 0, 0, 0);
			GlobalBus.getBus().post(message);
			return null;
		}
	}

	public interface ClickListeners {
		void onRowClick(int position);
	}


	public void addItems(List<GiftPanelItemBO> list) {
		dataSet.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the adapter, so the view keeps its old rows until a later notify such as the
	 * one in addItems.
	 */
	public void clearItems() {
		dataSet.clear();
	}

	/**
	 * The null entry is the loading marker that getItemViewType reads.
	 */
	public void addLoadingItem() {
		dataSet.add(null);
		notifyItemInserted(dataSet.size() - 1);
	}

	/**
	 * Assumes the last entry is the loading marker; on an empty list the index is -1 and remove
	 * throws. After removal the size equals the removed index, so 11 rows become 10 and row 10 is
	 * reported removed.
	 */
	public void removeLoadingItem() {
		dataSet.remove(dataSet.size() - 1);
		notifyItemRemoved(dataSet.size());
	}


	@Override
	public int getItemViewType(int position) {
		return dataSet.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {
			case VIEW_TYPE_ITEM:
				View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_go_live_gift_panel_item, parent, false);
				return new ItemTypeViewHolder(itemView);
			case VIEW_TYPE_LOADING:
				View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
				return new LoadingViewHolder(loadingView);
			// Any view type other than 0 or 1 yields no holder.
			default:
				return null;

		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// This is null for the loading row, so it is only read inside the item branch.
		final GiftPanelItemBO giftPanelItemBO = dataSet.get(position);
		if (holder instanceof ItemTypeViewHolder) {
			final ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;


			// Each cell is a fifth of the screen wide and a quarter high, so a 1080px screen gives
			// 216 by 270.
			itemTypeViewHolder.giftPanelParentFrame.getLayoutParams().width = Utils.getScreenWidth(context) / 5;
			itemTypeViewHolder.giftPanelParentFrame.getLayoutParams().height = Utils.getScreenWidth(context) / 4;
			// The price is shown truncated: 9.99 renders as 9, or as 9/week with seven entrance
			// days.
			double price = giftPanelItemBO.getPrice();
			// Only 7, 14 and 31 get a suffix. Any other positive value shows the price alone.
			if (giftPanelItemBO.getEntrance_days() > 0) {
				if (giftPanelItemBO.getEntrance_days() == 7) {
					itemTypeViewHolder.giftPanelQuantity.setText((int) price + "/week");
				} else if (giftPanelItemBO.getEntrance_days() == 14) {
					itemTypeViewHolder.giftPanelQuantity.setText((int) price + "/fortnight");
				} else if (giftPanelItemBO.getEntrance_days() == 31) {
					itemTypeViewHolder.giftPanelQuantity.setText((int) price + "/month");
				} else {
					itemTypeViewHolder.giftPanelQuantity.setText((int) price + "");
				}
			} else {
				itemTypeViewHolder.giftPanelQuantity.setText((int) price + "");
			}

			itemTypeViewHolder.giftname.setText(giftPanelItemBO.getName());

			Glide.with(context).load(giftPanelItemBO.getIcon_url()).fitCenter().into(itemTypeViewHolder.giftPanelImageView);

			// getSound must not be null; an empty string hides the music badge.
			if (!giftPanelItemBO.getSound().isEmpty()) {
				itemTypeViewHolder.type1.setVisibility(View.VISIBLE);
				itemTypeViewHolder.type1.setImageResource(R.drawable.music);
			} else {
				itemTypeViewHolder.type1.setVisibility(View.GONE);
			}

			// The globe badge shows only when getGlobal is exactly 1.
			if (giftPanelItemBO.getGlobal() == 1) {
				itemTypeViewHolder.type2.setVisibility(View.VISIBLE);
				itemTypeViewHolder.type2.setImageResource(R.drawable.globeicon);
			} else {
				itemTypeViewHolder.type2.setVisibility(View.GONE);
			}


			// Recycled cells can still carry the border and bounce of an earlier item, so both
			// branches set the background and the else branch cancels any running animation.
			if (giftPanelItemBO.isSelected()) {
				itemTypeViewHolder.giftPanelParentFrame.setBackground(context.getResources().getDrawable(R.drawable.view_border));
				if (giftPanelItemBO.getIs_active() == 1) {
					Animations.giftBounceAnimation(context, itemTypeViewHolder.giftPanelImageView);
				}
			} else {

				itemTypeViewHolder.giftPanelParentFrame.setBackground(null);
				if (itemTypeViewHolder.giftPanelImageView.getAnimation() != null) {
					itemTypeViewHolder.giftPanelImageView.getAnimation().setAnimationListener(null);
					itemTypeViewHolder.giftPanelImageView.getAnimation().cancel();
					itemTypeViewHolder.giftPanelImageView.getAnimation().reset();
					itemTypeViewHolder.giftPanelImageView.clearAnimation();
				}
			}

			// A getMember value of 1 shows the energy icon; any other value shows the blue
			// diamond.
			if( giftPanelItemBO.getMember() ==  1)
				itemTypeViewHolder.coinsIV.setImageResource(R.drawable.energy);
			else
				itemTypeViewHolder.coinsIV.setImageResource(R.drawable.blue_diamond);


			// position, giftPanelItemBO and the holder are captured from this bind call, so the
			// handler acts on the row this cell showed when it was bound.
			itemTypeViewHolder.mGiftPanelParentFrame.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// A loading row (null entry) has no flag to clear.
					for (int i = 0; i < dataSet.size(); i++) {
						if (dataSet.get(i) != null) dataSet.get(i).setSelected(false);
					}

					// Type 1000 only posts the Lucky_Bag event. Every flag has already been
					// cleared and none is set, while confirmButton and selectedIndex keep their
					// old values.
					if (dataSet.get(position).getType() == 1000) {
						Events.FragmentToGoLiveUpActivityMessage message = new Events.FragmentToGoLiveUpActivityMessage("Lucky_Bag", ""
								, 0, 0, 0, "NOT USED", 0, 0, 0);
						GlobalBus.getBus().post(message);
					} else {

						// Cells on screen need their highlight removed by hand; cells off screen
						// are reset by the selected check when they are bound again.
						int firstVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
						int lastVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

						// clear highlight and animation of every visible cell
						for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
							// A child lacking those ids makes findViewById return null. The
							// exception is logged and the loop goes on to the next position.
							try {
								View child = mRecyclerView.getLayoutManager().findViewByPosition(i);
								if (child != null) {
									child.findViewById(itemTypeViewHolder.giftPanelParentFrame.getId()).setBackground(null);
									if (child.findViewById(itemTypeViewHolder.giftPanelImageView.getId()).getAnimation() != null) {
										child.findViewById(itemTypeViewHolder.giftPanelImageView.getId()).getAnimation().setAnimationListener(null);
										child.findViewById(itemTypeViewHolder.giftPanelImageView.getId()).getAnimation().cancel();
										child.findViewById(itemTypeViewHolder.giftPanelImageView.getId()).getAnimation().reset();
										child.findViewById(itemTypeViewHolder.giftPanelImageView.getId()).clearAnimation();
									}

								}
							} catch (Exception e) {
								LogUtils.e("giftPanelParentFrame", e.getMessage() + "");
							}
						}

						// The tapped gift is marked after the clear-down, so the border redrawn
						// below for this cell is kept.
						giftPanelItemBO.setSelected(true);
						confirmButton.setEnabled(true);

						if (giftPanelItemBO.getIs_active() == 1) {
							Animations.giftBounceAnimation(context, itemTypeViewHolder.giftPanelImageView);
						}
						// Static slot shared with GiftsSlideViewAdapter; the selectedGiftBO field
						// is not written here.
						GiftsSlideViewAdapter.giftPanelBO = giftPanelItemBO;
						itemTypeViewHolder.giftPanelParentFrame.setBackground(context.getResources().getDrawable(R.drawable.view_border));
						selectedIndex = position;

					}
				}
			});
		} else if (holder instanceof LoadingViewHolder) {
			LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
			loadingViewHolder.progressBar.setIndeterminate(true);
		}
	}

	public GiftPanelItemBO getItem(int pos) {
		return dataSet.get(pos);
	}

	/**
	 * Returns the live list, so changes made by a caller skip any notify call.
	 */
	public List<GiftPanelItemBO> getItems() {
		return dataSet;
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	public void setSelectedIndex(int position) {
		selectedIndex = position;
	}

	/**
	 * selectedGiftBO changes only through setSelectedGiftBO; the click handler does not write it.
	 */
	public GiftPanelItemBO getSelectedGiftBO() {
		return selectedGiftBO;
	}

	public void setSelectedGiftBO(GiftPanelItemBO selectedGiftBO) {
		this.selectedGiftBO = selectedGiftBO;
	}

	GiftPanelItemBO selectedGiftBO;


	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Clears every flag, skipping null loading entries, then rebinds all rows so borders and
	 * bounces are dropped.
	 */
	public void refreshSelectedStates() {
		for (int i = 0; i < dataSet.size(); i++) {
			if (dataSet.get(i) != null) dataSet.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * specifies a click listener
	 */
	public void setClickListener(ClickListeners clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.mOnLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * Only resets isLoading to false.
	 */
	public void setLoaded() {
		isLoading = false;
	}
}
