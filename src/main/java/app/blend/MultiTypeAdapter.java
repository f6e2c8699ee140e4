/*
 * One RecyclerView adapter serves several lists; the final kind field picks the row type, layout
 * and binding, and viewType is never consulted. Most kinds show a remote thumbnail through Glide
 * and decide whether to show a download badge by checking for the full-size file under a folder in
 * the app's files directory. The row at selectedPosition gets a border or accent color.
 * setSelectedPosition changes that row and rebinds every row. Row click listeners read the items
 * and host fields.
 */
package app.blend;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.ToolModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.store.Model.Sticker;

import app.cutout.ui.ColorKeyViewHolder;
import app.ui.DownloadViewHolder;
import app.ui.StickerViewHolder;
import app.ui.ToolViewHolder;
import atmosphere.AtmosphereViewHolder;
import base.BaseActivity;
import clipboard.ClipboardViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import store.StoreBannerViewHolder;
import store.StoreDownloadClickListener;
import store.StoreOpenClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter shared by several lists; kind selects the item type:
 * 0 blend, 1 clipboard backgrounds, 2 color keys, 3 atmosphere, 4 store banners,
 * 5 frames, 6 stickers, anything else editing tools.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
	public final int kind;
	public final Object context;
	public final Object items;
	/**
	 * -1 from the main constructor means no row starts highlighted, because no bound position
	 * equals it.
	 */
	public int selectedPosition;
	/**
	 * Cast by click listeners to their callback type, for example to BlendActivity for kind 0.
	 */
	public Object host;
	
	public MultiTypeAdapter(BaseActivity activity, List itemList, Object host, int kind) {
		super();
		this.kind = kind;
		this.selectedPosition = -1;
		this.context = activity;
		this.items = itemList;
        this.host = host;
    }
	
	@Override
	public final int getItemCount() {
		// Each case reads the list that its kind's constructor stored. The color-key kind counts
		// context because its fields are swapped.
		int kind = this.kind;
		Object ctx = this.items;
		switch (kind) {
			default: {
                return   ((List) ctx).size();
			}
			case 2: {
                return ((ArrayList) context).size();
			}
			case 1:
			case 0:
			case 3:
			case 4:
			case 5:
			case 6: {
                return ((List) ctx).size();
			}
		}
    }
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// ALL makes Glide keep both the downloaded source and the resized result on disk, so
		// thumbnails scrolled back into view do not reload from the network.
		DiskCacheStrategy options = DiskCacheStrategy.ALL;
		Object item = this.items;
		Object context = this.context;
		switch (kind) {
			default: {
				// The holder cast must match what onCreateViewHolder returns for the same kind, or
				// a ClassCastException is thrown.
				ToolViewHolder toolHolder = (ToolViewHolder) holder;
				ToolModel model = (ToolModel) ((List) this.items).get(position);
				toolHolder.titleView.setText(model.getmToolName());
				toolHolder.iconView.setImageResource(model.getmToolIcon());
				// The selected tool is tinted with the accent color. Every other tool is reset to
				// white, because recycled holders keep the tint of their last position.
				if (selectedPosition == position) {
					toolHolder.titleView.setTextColor(((Context) context).getResources().getColor(R.color.colorAccent));
					toolHolder.iconView.setColorFilter(((Context) context).getResources().getColor(R.color.colorAccent));
				} else {
					toolHolder.titleView.setTextColor(((Context) context).getResources().getColor(R.color.white));
					toolHolder.iconView.setColorFilter(((Context) context).getResources().getColor(R.color.white));
				}
				break;
			}
			case 6: {
				StickerViewHolder stickerHolder = (StickerViewHolder) holder;
				try {
					// Any exception thrown while starting the Glide load is caught and ignored, so
					// that sticker cell simply stays empty.
					Glide.with((Context) context).load((String) ((List) item).get(position))
							.into(stickerHolder.imageView);
				} catch (Exception e1) {}
				break;
			}
			case 0: {
				BlendItemHolder holder2 = (BlendItemHolder) holder;
				ApiModel apiModel = (ApiModel) ((List) this.items).get(position);
				Glide.with((Context) context)
						.load(apiModel.getImageUrl())
						.placeholder(((Context) context).getResources().getDrawable(R.drawable.ic_placeholder_gallery))
						.diskCacheStrategy(options).dontAnimate().into(holder2.thumbImage);
				holder2.noneLayout.setVisibility(View.INVISIBLE);
				holder2.thumbImage.setVisibility(View.VISIBLE);
				String replace = apiModel.getImageName().replace("thumb", "img");
				// Same path rule as BlendItemClickListener: a thumbnail name "x_thumb.png" is
				// looked up as files/Blend/x_img.png. If it exists, the download badge is hidden.
				if (new File(String.valueOf(((Context) context).getFilesDir()), "Blend/" + replace).exists()) {
					holder2.downloadLayout.setVisibility(View.GONE);
				} else {
					holder2.downloadLayout.setVisibility(View.VISIBLE);
				}
				// The break in the branch for the selected row skips the GONE below. All other
				// rows have the border cleared, so a recycled holder loses its old highlight.
				if (position == selectedPosition) {
					holder2.border.setVisibility(View.VISIBLE);
					break;
				}
				holder2.border.setVisibility(View.GONE);
				break;
			}
			case 1: {
				ClipboardViewHolder holder2 = (ClipboardViewHolder) holder;
				ApiModel apiModel = (ApiModel) ((List) this.items).get(position);
				View downloadLayout = holder2.downloadBlendLayout;
				ImageView thumbImage = holder2.subBgImage;
				// Positions 0 and 1 are fixed gallery and color tiles with local icons and no
				// download badge. The data items from position 2 onward are shown from their URLs.
				if (position == 0) {
					ImageDialogUtils.loadDrawableInto((Context) context,
							((Context) context).getResources().getDrawable(R.drawable.ic_gallary), thumbImage);
					downloadLayout.setVisibility(View.GONE);
				} else if (position == 1) {
					ImageDialogUtils.loadDrawableInto((Context) context,
							((Context) context).getResources().getDrawable(R.drawable.ic_color), thumbImage);
					downloadLayout.setVisibility(View.GONE);
				} else {
                    Glide.with((Context) context)
                                    .load(apiModel.getImageUrl())
                                    .placeholder(((Context) context).getResources()
                                            .getDrawable(R.drawable.ic_placeholder_gallery))
                                    .diskCacheStrategy(options).dontAnimate()
                            .into(thumbImage);
                    // Without a network connection, binding ends here after the Glide request. The
                    // none layout, badge and border are not updated, and nothing is logged.
                    if (!ImageUtils.isNetworkConnected((Context) context)) {
                        return;
                    }
                    holder2.noneLayout.setVisibility(View.INVISIBLE);
                    thumbImage.setVisibility(View.VISIBLE);
                    final String replace2 = apiModel.getImageName().replace("thumb", "img");
                    if (new File(String.valueOf(((Context) context).getFilesDir()), "ClipboardBG/" + replace2).exists()) {
                        downloadLayout.setVisibility(View.GONE);
                    } else {
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                }
				Log.d("selected : ", "pos : " + selectedPosition);
				if (selectedPosition == position) {
					holder2.borderLayout.setVisibility(View.VISIBLE);
					break;
				}
				holder2.borderLayout.setVisibility(View.GONE);
				break;
			}
			case 3: {
				AtmosphereViewHolder holder2 = (AtmosphereViewHolder) holder;
				ApiModel apiModel = (ApiModel) ((List) this.items).get(position);
				// Position 0 is the "none" entry: it shows the none layout instead of a thumbnail
				// and never gets a badge.
				if (position == 0) {
					holder2.noneLayout.setVisibility(View.VISIBLE);
					holder2.thumbImage.setVisibility(View.INVISIBLE);
				} else {
					holder2.noneLayout.setVisibility(View.INVISIBLE);
					holder2.thumbImage.setVisibility(View.VISIBLE);
					final String replace3 = apiModel.getImageName().replace("thumb", "img");
					Glide.with((Context) context)
							.load(apiModel.getImageUrl())
							.placeholder(((Context) context).getResources().getDrawable(R.drawable.ic_placeholder_gallery))
							.diskCacheStrategy(options).dontAnimate().into(holder2.thumbImage);
					Log.d("AtmosphereAdapter : ", "atmospherePath : " + replace3);
					if (new File(String.valueOf(((Context) context).getFilesDir()), "Atmosphere/" + replace3).exists()) {
						holder2.downloadLayout.setVisibility(View.GONE);
					} else {
						holder2.downloadLayout.setVisibility(View.VISIBLE);
					}
				}
				if (position == selectedPosition) {
					holder2.border.setVisibility(View.VISIBLE);
					break;
				}
				holder2.border.setVisibility(View.GONE);
				break;
			}
			case 5: {
				DownloadViewHolder holder2 = (DownloadViewHolder) holder;
				ApiModel apiModel = (ApiModel) ((List) this.items).get(position);
				final ImageView thumbImage = holder2.imageView;
				// Position 0 shows the frame placeholder view in place of a thumbnail.
				if (position == 0) {
					holder2.frame.setVisibility(View.VISIBLE);
					thumbImage.setVisibility(View.INVISIBLE);
				} else {
					// Frames are stored without the extension: "f_thumb.png" is checked as
					// files/Frame/f_img.
					File file = new File(String.valueOf(((Context) context).getFilesDir()), "Frame/" + (apiModel
							.getImageName().replace("thumb", "img")
							.replace(".png", "")));
					holder2.frame.setVisibility(View.INVISIBLE);
					thumbImage.setVisibility(View.VISIBLE);
					Glide.with((Context) context)
							.load(apiModel.getImageUrl())
							.placeholder(((Context) context).getResources().getDrawable(R.drawable.ic_placeholder_gallery))
							.diskCacheStrategy(options).dontAnimate().into(thumbImage);
					if (file.exists()) {
						holder2.blendLayout.setVisibility(View.GONE);
					} else {
						holder2.blendLayout.setVisibility(View.VISIBLE);
					}
				}
				if (position == selectedPosition) {
					holder2.borderLayout.setVisibility(View.VISIBLE);
					break;
				}
				holder2.borderLayout.setVisibility(View.GONE);
				break;
			}
			case 4: {
				StoreBannerViewHolder holder2 = (StoreBannerViewHolder) holder;
				Sticker sticker = (Sticker) ((List)  item).get(position);
				// The banner URL is the fixed CDN prefix followed by the sticker's primary banner
				// path, with nothing in between, so that path must start with a separator.
				String s = "https://cdn.example/app/Stickers"
						+ sticker.getPrimaryBanner();
				Log.d("bannerUrl", s);
				Glide.with((Context) context)
						.load(s)
				.diskCacheStrategy(options).placeholder(R.drawable.placeholder_banner)
						.dontAnimate().into(holder2.bannerImage);
				holder2.categoryText.setText("" + sticker.getCategory());
				// Removing "/zip" and ".zip" from the zip path gives the folder the pack unpacks
				// to. For example, "pack.zip" is checked as files/Sticker/pack. If the folder
				// exists, Open is shown instead of Download.
				if(new File(String.valueOf(((Context) context).getFilesDir()), "Sticker" + File.separator+ sticker.getZip()
						.replace("/zip", "").replace(".zip", "")).exists()){
					holder2.openButton.setVisibility(View.VISIBLE);
					holder2.downloadButton.setVisibility(View.GONE);
				} else{
					holder2.openButton.setVisibility(View.GONE);
					holder2.downloadButton.setVisibility(View.VISIBLE);
				}
				// New listeners are made on every bind so each one holds the position it is now
				// bound to.
				holder2.openButton.setOnClickListener(new StoreOpenClickListener(this ,position));
				holder2.downloadButton.setOnClickListener(new StoreDownloadClickListener(this,position));
				break;
			}
			case 2: {
				((ColorKeyViewHolder)
						holder).keyLabel.setText("" + (String) ((ArrayList) this.context).get(position));
				break;
			}
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Object context = this.context;
		switch (kind){
			// Kinds 0, 1, 3 and 5 share the recycler_item layout and differ only in holder class
			// and binding.
			case 0:
				return new BlendItemHolder(this,
						LayoutInflater.from((Context) context).inflate(R.layout.recycler_item, parent, false));
			case 1:
				return new ClipboardViewHolder(this,
						LayoutInflater.from((Context) context).inflate(R.layout.recycler_item, parent, false));
			case 2: {
				// For kind 2, items holds the ColorActivity, so it serves as the inflater's
				// context.
				View view = LayoutInflater.from((Activity) items).inflate(R.layout.key_adapter, parent, false);
				return new ColorKeyViewHolder(this, view);
			}
			case 3:
				return new AtmosphereViewHolder(this,
						LayoutInflater.from((Context) context).inflate(R.layout.recycler_item, parent, false));
			case 4:
				return new StoreBannerViewHolder(this,
						LayoutInflater.from((Context) context).inflate(R.layout.adapter_store_banner_list_item, parent, false));
			case 5:
				return new DownloadViewHolder(this,
						LayoutInflater.from((Context) context).inflate(R.layout.recycler_item, parent, false));
			case 6: {
				View view = LayoutInflater.from((Context) context).inflate(R.layout.row_sticker_item, parent, false);
				return new StickerViewHolder(this, view);
			}
			default: {
				// The default tool rows inflate with the parent's context, so they do not depend
				// on the context field.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
				return new ToolViewHolder(this, view);
			}
		}
    }
	
	/**
	 * notifyDataSetChanged rebinds every row, which draws the new border and also clears the old
	 * one.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Same as the main constructor except that position 0 starts selected.
	 */
	public MultiTypeAdapter(BaseActivity activity, List itemList, Object host, int kind, int variant) {
		super();
		this.kind = kind;
		this.selectedPosition = 0;
		this.context = activity;
		this.items = itemList;
		this.host = host;
	}

	/**
	 * Kind 2 swaps the fields: keys go in context and the activity in items. getItemCount,
	 * onBindViewHolder and onCreateViewHolder all read them that way.
	 */
	public MultiTypeAdapter(ArrayList keys, ColorActivity activity) {
		super();
		this.kind = 2;
		this.context = keys;
		this.selectedPosition = 1;
		this.items = activity;
	}

	/**
	 * The sticker-list constructor with a caller-chosen initial selection and EditorActivity as
	 * host.
	 */
	public MultiTypeAdapter(Context context, List itemList, int selectedPosition, EditorActivity host) {
		super();
		this.kind = 6;
		this.context = context;
		this.items = itemList;
		this.selectedPosition = selectedPosition;
		this.host = host;
		notifyDataSetChanged();
	}
}
