package app.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Material's TextAppearanceFontCallback under the names the chip and dispatch code use.
 */
public abstract class FontCallback extends TextAppearanceFontCallback
{
    public abstract void onFontLoaded(Typeface typeface, boolean synchronous);

    public abstract void onFontFailed(int reason);

    // A font delivered asynchronously.
    public void onFontLoaded(Typeface typeface)
    {
        onFontLoaded(typeface, false);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous)
    {
        onFontLoaded(typeface, synchronous);
    }

    @Override
    public final void onFontRetrievalFailed(int reason)
    {
        onFontFailed(reason);
    }
}
