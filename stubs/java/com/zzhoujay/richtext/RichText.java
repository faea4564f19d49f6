// Stand-in for RichText (not served by any registry): shows HTML as styled text in a TextView (images are not loaded).
package com.zzhoujay.richtext;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class RichText {

    public static Builder fromHtml(String source) {
        return new Builder(source);
    }

    public static class Builder {
        private final String source;

        Builder(String source) {
            this.source = source;
        }

        public void into(TextView textView) {
            textView.setText(source == null ? "" : HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
