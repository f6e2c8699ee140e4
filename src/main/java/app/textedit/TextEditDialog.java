/*
 * A full-screen, untitled dialog fragment for editing sticker text. onCreateView sets the window
 * features and inflates the layout. onViewCreated wires the buttons, keyboard and text watcher,
 * falls back to a default style, and copies the style onto the shared static preview view. onStart
 * stretches the window to full size. callback must be set before the dialog is shown, because both
 * buttons call it.
 */
package app.textedit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.TextInputWatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.AddText.CustomEditText;

import app.core.DimenUtils;
import ui.PreviewLayoutParams;

public class TextEditDialog extends DialogFragment {

    /**
     * This is static, set outside this class, and shared by every dialog. When it is null, all
     * preview setup below is skipped.
     */
    public static TextView previewView;

    public TextEditCallback callback;
    /**
     * Holds the text the dialog opened with, which cancel restores. It stays "" when the style has
     * no text.
     */
    public String currentText = "";
    public TextStyle style;
    public TextView cancelButton;
    public TextView doneButton;
    public CustomEditText editText;
    public InputMethodManager inputMethodManager;
    /**
     * Chooses how the preview's vertical padding is set in onViewCreated.
     */
    public boolean isNewStyle = false;

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, so the window is only
        // sized when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With a transparent window background the layout fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        cancelButton = (TextView) view.findViewById(R.id.tvDialogCancel);
        doneButton = (TextView) view.findViewById(R.id.tvDialogDone);
        editText = (CustomEditText) view.findViewById(R.id.edText);

        // A null style means new text, so the default style is used and the edit is marked as new.
        if (style == null) {
            style = TextStyle.createDefault();
            isNewStyle = true;
        } else {
            isNewStyle = false;
        }

        if(style.text != null){
            currentText = style.text;
        }

        editText.setOnEditText(this);
        
        FragmentActivity host = getActivity();
        inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        editText.requestFocus();
        // The input field is always 20 sp and centred, whatever the style being edited.
        editText.setTextSize(20.0f);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // SHOW_FORCED opens the keyboard together with the dialog.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        
        cancelButton.setOnClickListener(new CancelClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        editText.addTextChangedListener(new TextInputWatcher(2, this));
        
        if (previewView != null) {
            // A fullWidth style stretches the preview across its parent. Otherwise the preview
            // wraps its text.
            if (style.fullWidth) {
                previewView.setLayoutParams(new PreviewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                previewView.setLayoutParams(new PreviewLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Each later step replaces the background set by an earlier one. A non-zero tint comes
            // first, then tint RGB with backgroundAlpha, then a rounded GradientDrawable. For
            // example, tint red, alpha 128 and radius 8 end as a rounded drawable with alpha 128.
            if (style.hasBackground) {
                if (style.backgroundTint != 0) {
                    previewView.setBackgroundColor(style.backgroundTint);
                }
                if (style.backgroundAlpha < 255) {
                    int r = Color.red(style.backgroundTint);
                    int g = Color.green(style.backgroundTint);
                    int b = Color.blue(style.backgroundTint);
                    previewView.setBackgroundColor(Color.argb(style.backgroundAlpha, r, g, b));
                }
                if (style.backgroundRadius > 0) {
                    GradientDrawable shapeDrawable = new GradientDrawable();
                    shapeDrawable.setCornerRadius(DimenUtils.dpToPx(requireContext(), style.backgroundRadius));
                    int red = Color.red(style.backgroundTint);
                    int green = Color.green(style.backgroundTint);
                    int blue = Color.blue(style.backgroundTint);
                    shapeDrawable.setColor(Color.argb(style.backgroundAlpha, red, green, blue));
                    previewView.setBackground(shapeDrawable);
                }
            }

            // paddingTop is converted from dp and applied to both the top and the bottom.
            if (style.paddingTop > 0) {
                TextView pv = previewView;
                int paddingTopPx = DimenUtils.dpToPx(requireContext(), style.paddingTop);
                pv.setPadding(pv.getPaddingLeft(), paddingTopPx, previewView.getPaddingRight(), paddingTopPx);
            }
            
            if (style.paddingDp > 0) {
                TextView pv = previewView;
                // paddingDp is applied unconverted here. The left and right padding are set again
                // below from the px-converted value.
                pv.setPadding(style.paddingDp, pv.getPaddingTop(), style.paddingDp, previewView.getPaddingBottom());
            }
            
            if (style.text != null) {
                previewView.setText(style.text);
                editText.setText(style.text);
            }
            
            // A new style gets 3 px of vertical padding. An existing style keeps the top and
            // bottom padding already set above.
            if (isNewStyle) {
                previewView.setPadding(DimenUtils.dpToPx(requireContext(), style.paddingDp), 3, 
                                     DimenUtils.dpToPx(requireContext(), style.paddingDp), 3);
            } else {
                previewView.setPadding(DimenUtils.dpToPx(requireContext(), style.paddingDp), previewView.getPaddingTop(), 
                                     DimenUtils.dpToPx(requireContext(), style.paddingDp), previewView.getPaddingBottom());
            }
            
            previewView.setLetterSpacing(style.letterSpacing);
            previewView.setLineSpacing(style.lineSpacingExtra, style.lineSpacingMultiplier);
            previewView.setTextColor(style.textColor);
            previewView.setTextAlignment(style.alignment);
            // TextView.setTextSize uses sp, which matches TextSticker converting fontSize with
            // scaledDensity.
            previewView.setTextSize(style.fontSize);
            previewView.setTypeface(style.typeface);
            previewView.invalidate();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before content is added.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while the dialog is open.
        requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.text_edit_dialog, container, false);
    }
}
