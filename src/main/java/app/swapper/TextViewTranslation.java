/*
 * Writes a translated text into a TextView, as its text when kind is 0 and as its hint otherwise.
 * With HTML translation enabled and markup detected in the translation, the text is parsed with
 * Html.fromHtml, and a text size read from the markup is applied in pixels. The value shown is
 * then stored as the view's assigned translation, replacing the plain string that translateText
 * stored.
 */
package app.swapper;

import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import app.action.TextAction;
import app.html.HtmlHelper;
import app.translation.WovnViewManager;

public final class TextViewTranslation extends TextAction {
    public final int kind;
    public final TextView view;
    public final boolean htmlEnabled;

    public TextViewTranslation(boolean htmlEnabled, TextView view, int kind) {
        super();
        this.kind = kind;
        this.htmlEnabled = htmlEnabled;
        this.view = view;
    }

    private void writeText() {
        CharSequence translated = this.text;
        String source = translated.toString();
        // HTML is only parsed when the project setting allows it and the translated string is
        // detected as markup. Otherwise it is written as given.
        boolean isHtml = this.htmlEnabled && HtmlHelper.isHtml(source);

        CharSequence translatedHtml = translated;
        if (isHtml) {
            translatedHtml = Html.fromHtml(source);
        }

        if (isHtml) {
            int pixel = HtmlHelper.getTextSizePx(source);
            if (pixel > 0) {
                // The size read from the markup is applied in pixels. A value of zero or less
                // leaves the size unchanged.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
            }
        }

        ViewData viewData = ViewsData.getData(WovnViewManager.INSTANCE.getId(view));
        if (translatedHtml != null) {
            // The view reports the parsed text rather than the markup, so storing the parsed form
            // lets translateText later recognise this text as assigned.
            viewData.translations.put("text", translatedHtml);
        }
        view.setText(translatedHtml);
    }

    private void writeHint() {
        String translated = this.text.toString();
        boolean isHtml = this.htmlEnabled && HtmlHelper.isHtml(translated);

        CharSequence translatedHtml;
        if (isHtml) {
            translatedHtml = Html.fromHtml(translated);
        } else {
            translatedHtml = translated;
        }

        if (isHtml) {
            int pixel = HtmlHelper.getTextSizePx(translated);
            if (pixel > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
            }
        }

        // The hint text size is applied to the whole view, as for the text.
        view.setHint(translatedHtml);
        ViewData viewData = ViewsData.getData(WovnViewManager.INSTANCE.getId(view));
        if (translatedHtml != null) {
            viewData.translations.put("hint", translatedHtml);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.writeText();
                break;
            default:
                this.writeHint();
                break;
        }
    }
}
