package richtext;

import android.text.style.ClickableSpan;

/**
 * A tappable text range; MyTagHandler subclasses it with the tap action. Being a ClickableSpan,
 * it gets taps through the LinkMovementMethod that RichText sets.
 */
public abstract class MyClickSpan extends ClickableSpan {
}
