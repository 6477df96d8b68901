/*
 * Lets the user type or edit a text overlay and pick its colour, then returns both to a TextEditor
 * listener. Callers open it through a static show, which packs the starting text and colour into
 * the fragment arguments so they survive recreation. onCreateView reads the arguments back. A
 * swatch tap changes both the stored colour and the field's colour at once. Done always dismisses
 * the dialog, but the listener hears only non-empty text.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

/** The text dialog: an EditText in the chosen colour, colour swatches and Done. */
public class Easyss_Text_Editor_Dialog_Fragment1 extends DialogFragment {
    /**
     * Fragment-manager tag that show uses; the tests find the open dialog by it.
     */
    public static final String TAG = Easyss_Text_Editor_Dialog_Fragment1.class.getSimpleName();
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private EditText mAddTextEditText;
    /**
     * Colour currently chosen: it starts from the argument, swatch taps update it, and Done sends
     * it.
     */
    private int mColorCode;
    /**
     * Must be set before Done is tapped, since the Done handler calls it without a check.
     */
    private TextEditor mTextEditor;

    public static Easyss_Text_Editor_Dialog_Fragment1 show(AppCompatActivity appCompatActivity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        Easyss_Text_Editor_Dialog_Fragment1 fragment = new Easyss_Text_Editor_Dialog_Fragment1();
        fragment.setArguments(args);
        // show commits a fragment transaction, so the view does not exist yet on return; set the
        // listener on the returned fragment.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static Easyss_Text_Editor_Dialog_Fragment1 show(AppCompatActivity appCompatActivity) {
        // Opens with empty text in black.
        return show(appCompatActivity, "", Color.BLACK);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.easyss_add_text_dialog, container, false);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        // requireArguments throws if the fragment was built without going through show.
        mAddTextEditText.setText(requireArguments().getString(EXTRA_INPUT_TEXT));
        mColorCode = requireArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);
        Easyss_Properties_BS_Fragment1.addColorSwatches(view.findViewById(R.id.colorSwatches), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColorCode = (Integer) v.getTag();
                mAddTextEditText.setTextColor(mColorCode);
            }
        });
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when nothing gets reported.
                dismiss();
                String inputText = mAddTextEditText.getText().toString();
                // isEmpty only rejects a zero-length string: "" is dropped, but " " still reaches
                // the listener.
                if (!TextUtils.isEmpty(inputText)) {
                    mTextEditor.onDone(inputText, mColorCode);
                }
            }
        });
        return view;
    }

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }
}
