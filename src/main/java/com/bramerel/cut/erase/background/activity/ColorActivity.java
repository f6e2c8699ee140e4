/*
 * Lets the user pick a color in several ways and shows the result in the code text, input box,
 * color button, preview box and card. The inputs are a hue picker view, a ring picker, an
 * eight-column palette grid and a sixteen-key hex keypad. onCreate must run first, because it
 * binds every view field that onColorChanged later writes into. It also registers this activity as
 * the color-change listener through the static BaseColorPickerView setter. Clicks on cancel, done,
 * the code text, delete and the color button are handled by separate listener objects that each
 * receive this activity.
 */
package com.bramerel.cut.erase.background.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ScreenTouchListener;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.colorPicker.pickers.RingColorPicker;
import com.bramerel.cut.erase.background.colorPicker.popupColorPicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.cutout.callbacks.CancelButtonListener;
import app.cutout.callbacks.ColorButtonListener;
import app.cutout.callbacks.ColorCodeListener;
import app.cutout.callbacks.DoneButtonListener;
import app.cutout.callbacks.RemoveCharListener;

import app.colorpicker.base.BaseColorPickerView;

import app.cutout.ui.MultiTypeAdapter;

import androidx.appcompat.app.AppCompatActivity;
import app.color.ColorHost;

import app.colorpicker.listener.OnColorChangedListener;

import interfaces.ColorChangeListener;


public class ColorActivity extends AppCompatActivity implements OnColorChangedListener {

	/**
	 * Static, so one value is shared by every instance of this activity and outlives any one of
	 * them.
	 */
	public static ColorChangeListener colorChangeListener;
	public final String logTag = "ColorActivity";
	/**
	 * The activity itself, used below wherever a Context is needed.
	 */
	public final ColorActivity self = this;
	/**
	 * Palette colors as ARGB ints, replaced in onCreate by the list from
	 * ImageUtils.getColorPalette.
	 */
	public ArrayList<Integer> colors = new ArrayList<>();
	/**
	 * Labels of the hex keypad, set in onCreate to the sixteen hex digits.
	 */
	public ArrayList keys = new ArrayList<>();
	public MultiTypeAdapter colorAdapter;
	public app.blend.MultiTypeAdapter keyAdapter;
	public TextView cancelButton;
	public TextView doneButton;
	public TextView colorCodeText;
	public TextView colorButton;
	public RingColorPicker ringPicker;
	public RelativeLayout pickerLayout;
	public ColorPickerView colorPickerView;
	public Animation slideUpAnimation;
	public Animation slideDownAnimation;
	public TextView removeCharButton;
	public TextView colorBox;
	public CardView colorCard;
	public CardView keyboardCard;
	public EditText colorCodeInput;
	public RecyclerView colorList;
	public RecyclerView keyList;
	public LinearLayout keyboardLayout;

	public AppCompatImageView cursorImage;
	/**
	 * Hue, saturation and value, filled by onColorChanged through Color.RGBToHSV. It starts at hue
	 * 1 with full saturation and value.
	 */
	public final float[] hsv = new float[]{1.0F, 1.0F, 1.0F};
	public Paint paint;

	/**
	 * Copies a new color into every display. The code text and input get the six-digit RGB form,
	 * the button, box and card get the color itself, and the hue picker is moved to match.
	 */
	@Override
	public final void onColorChanged(int color) {
		// "#" plus all eight digits, alpha first. For example, 0xFF3366CC gives "#ff3366cc", which
		// is shown as "#3366cc".
		String color1 = "#" + String.format("%08x", color);
		String color2;
		String colorWithoutAlpha;
		if (color1.length() == 9) {
			color2 = color1.substring(color1.length() - 6);
			colorWithoutAlpha = "#" + color2;
			this.colorCodeText.setText(colorWithoutAlpha);
			this.colorCodeInput.setText(colorWithoutAlpha);
			// %x gives lowercase digits, so this match catches pure white at any alpha and
			// switches the button text to black so it stays readable.
			if (colorWithoutAlpha.equals("#ffffff")) {
				this.colorButton.setTextColor(Color.BLACK);
			} else {
				this.colorButton.setTextColor(Color.WHITE);
			}
		}

		// Alpha is ignored here. RGBToHSV writes the hue in degrees, and saturation and value from
		// 0 to 1, into hsv in place.
		Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), this.hsv);
		this.colorPickerView.setHue(color);
		this.colorButton.setBackgroundColor(color);

		this.colorBox.setBackgroundColor(color);
		// parseColor reads the eight-digit string as alpha then RGB, so the card gets the same
		// value as color, alpha included.
		this.colorCard.setCardBackgroundColor(android.graphics.Color.parseColor(color1));
	}




	/**
	 * Binds the views, builds the palette and keypad lists, and attaches the listeners. Each
	 * listener receives this activity, and the fields they can reach are assigned before them.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color);
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		toolbar.setTitle("Color Activity");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		this.setSupportActionBar(toolbar);
		// The setter is static, so the registration is made on the class and not on the
		// colorPickerView instance bound below.
		BaseColorPickerView.setOnColorChangedListener(this);
		this.colorButton = this.findViewById(R.id.tvBtnColor);
		this.cancelButton = this.findViewById(R.id.tvBtnCancel);
		this.doneButton = this.findViewById(R.id.tvBtnkeyDone);
		this.colorPickerView = this.findViewById(R.id.colorPickerView);
		this.cursorImage = this.findViewById(R.id.cursor_colorpicker);
		this.pickerLayout = this.findViewById(R.id.colorPickerRelLayout);
		this.colorCodeText = this.findViewById(R.id.tvColorCode);
		this.colorCard = this.findViewById(R.id.cvColor);
		this.keyboardLayout = this.findViewById(R.id.llKeyboard);
		this.keyboardCard = this.findViewById(R.id.cvKeyboard);
		this.colorCodeInput = this.findViewById(R.id.enterColorCode);
		this.colorBox = this.findViewById(R.id.tvColorBox);
		this.removeCharButton = this.findViewById(R.id.tvRemoveChar);
		ApiModel apiModel = ImageDialogUtils.mainApiModel;
		
		ColorActivity self = this.self;
		this.slideUpAnimation = AnimationUtils.loadAnimation(self, R.anim.slide_up);
		this.slideDownAnimation = AnimationUtils.loadAnimation(self, R.anim.slide_down);
		View sourceView = this.colorPickerView;
		// The size comes from the layout params, so the picker view needs fixed pixel dimensions
		// in the layout. MATCH_PARENT and WRAP_CONTENT are negative values, and
		// Bitmap.createBitmap throws on a width or height of zero or less.
		Bitmap bitmap = Bitmap.createBitmap(sourceView.getLayoutParams().width, sourceView.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		sourceView.layout(sourceView.getLeft(), sourceView.getTop(), sourceView.getRight(), sourceView.getBottom());
		sourceView.draw(canvas);
		// A white, anti-aliased fill paint, kept in the paint field.
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.FILL);
		int white = android.graphics.Color.WHITE;
		this.paint.setColor(white);

		this.ringPicker = findViewById(R.id.rcp);
		this.ringPicker.setOnColorPickedListener(new listeners.ColorActivityPickListener(20, this));
		
		
		// getColorPalette needs a Context, and the resulting list is then handed to the palette
		// adapter below.
		this.colors = ImageUtils.getColorPalette(this.self);

		this.colorList = (RecyclerView) this.findViewById(R.id.rvColor);
		// Eight columns, so a palette of 40 colors, for example, fills five rows.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this.self, 8);
		this.colorList.setLayoutManager(gridLayoutManager);
		MultiTypeAdapter color_adapter = new MultiTypeAdapter(this.colors, this.self, 0);
		this.colorAdapter = color_adapter;
		this.colorList.setAdapter(this.colorAdapter);
		// Palette taps go to this holder, which receives the activity. It is set on the adapter's
		// public listener field, not through a setter.
		app.core2.ComponentHolder paletteListener = new app.core2.ComponentHolder(20, this);
		this.colorAdapter.listener = paletteListener;
		// The keys run 1 to 9, then 0, then A to F: all sixteen hex digits, in the order they
		// appear on the keypad.
		ArrayList keyArrayList = new ArrayList();
		keyArrayList.add("1");
		keyArrayList.add("2");
		keyArrayList.add("3");
		keyArrayList.add("4");
		keyArrayList.add("5");
		keyArrayList.add("6");
		keyArrayList.add("7");
		keyArrayList.add("8");
		keyArrayList.add("9");
		keyArrayList.add("0");
		keyArrayList.add("A");
		keyArrayList.add("B");
		keyArrayList.add("C");
		keyArrayList.add("D");
		keyArrayList.add("E");
		keyArrayList.add("F");
		this.keys = keyArrayList;

		this.keyList = (RecyclerView) this.findViewById(R.id.rvKey);
		FlexboxLayoutManager flexboxManager = new FlexboxLayoutManager(self);
		flexboxManager.setFlexDirection(FlexDirection.ROW);
		// In Flexbox, JustifyContent.CENTER and AlignItems.CENTER both have the value 2, so this
		// one variable centres the keys along each row and across it.
		byte justifyContent = 2;
		flexboxManager.setJustifyContent(justifyContent);

		flexboxManager.setAlignItems(justifyContent);
		this.keyList.setLayoutManager(flexboxManager);
		// The keypad adapter gets the keys list built above, and its host, set next, receives this
		// activity.
		app.blend.MultiTypeAdapter keyListAdapter = this.keyAdapter = new app.blend.MultiTypeAdapter(this.keys, this.self);
		RecyclerView keyRecycler = this.keyList;
		keyRecycler.setAdapter(keyListAdapter);

		ColorHost alphaHolder = new ColorHost(21, this);
		this.keyAdapter.host = alphaHolder;
		// Each button gets its own listener class holding this activity, so the behaviour of
		// cancel, done, code text, delete and color lives in those classes.
		TextView view = this.cancelButton;
		CancelButtonListener listener = new CancelButtonListener(this);
		view.setOnClickListener(listener);
		TextView doneView = this.doneButton;
		DoneButtonListener doneListener = new DoneButtonListener(this);
		doneView.setOnClickListener(doneListener);
		TextView codeView = this.colorCodeText;
		ColorCodeListener colorListener = new ColorCodeListener(this);
		codeView.setOnClickListener(colorListener);
		TextView removeView = this.removeCharButton;
		RemoveCharListener removeListener = new RemoveCharListener(this);
		removeView.setOnClickListener(removeListener);
		TextView colorView = this.colorButton;
		ColorButtonListener colorButtonListener = new ColorButtonListener(this);
		colorView.setOnClickListener(colorButtonListener);
		ColorPickerView touchView = this.colorPickerView;
		// Touches on the hue picker go to a ScreenTouchListener built with the value 2 and this
		// activity.
		ScreenTouchListener touchListener = new ScreenTouchListener(2, this);
		touchView.setOnTouchListener(touchListener);
	}


	/**
	 * Saves the ring picker as RingColorPicker.png at the root of external storage, replacing any
	 * file with that name. The drawing cache is enabled first so that getDrawingCache returns the
	 * rendered view.
	 */
	public void save(View view){
		ringPicker.setDrawingCacheEnabled(true);
		Bitmap bitmap = ringPicker.getDrawingCache();
		final String val1 = Environment.getExternalStorageDirectory() + File.separator +"RingColorPicker.png";
		try (FileOutputStream outputStream = new FileOutputStream(val1)) {
			// PNG is lossless, so the quality value 100 has no effect. An IOException is printed
			// and not rethrown.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
