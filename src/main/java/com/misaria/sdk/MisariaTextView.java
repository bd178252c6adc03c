package com.misaria.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontLoader;

/**
 * The type Misaria text view used to override the android textview widget to load custom fonts
 */
public final class MisariaTextView extends AppCompatTextView {

  public static Context appContext;

  public MisariaTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Each new view overwrites the shared static context with the assistant's context.
    MisariaTextView.appContext = MisariaAssistant.getContext();

    // The path only decides whether a custom typeface is set; the font loaded is always
    // R.font.bharati.
    if (!TextUtils.isEmpty(MisariaAssistant.fontPath)) {
      setTypeface(FontLoader.getFont(appContext, R.font.bharati));
    }
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
